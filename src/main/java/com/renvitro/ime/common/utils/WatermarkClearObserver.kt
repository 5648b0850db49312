/*
 * Ties the host activity's watermark to a fragment's lifecycle. The watermark is cleared while the
 * fragment is started and restored when it stops, only if the activity is a BaseActivity.
 */
package com.renvitro.ime.common.utils

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.renvitro.ime.common.base.BaseActivity

class WatermarkClearObserver(val fragment: Fragment) : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        (fragment.activity as? BaseActivity)?.clearWatermark()
    }
    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        (fragment.activity as? BaseActivity)?.initWatermark()
    }
}
