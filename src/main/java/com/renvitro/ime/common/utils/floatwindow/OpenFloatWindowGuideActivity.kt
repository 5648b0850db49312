/*
 * Full-screen guide activity that hides the system bars and closes on a tap or after four seconds.
 * Because finish is overridden, every close shows a long toast and removes the task without an
 * exit animation.
 */
package com.renvitro.ime.common.utils.floatwindow

import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.renvitro.ime.base.extensions.toastLong
import com.renvitro.ime.common.R
import com.renvitro.ime.common.base.BaseViewInitActivity
import com.renvitro.ime.common.databinding.ActivityOpenFloatWindowGuideBinding
import com.renvitro.ime.common.extensions.singleClick
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class OpenFloatWindowGuideActivity : BaseViewInitActivity<ActivityOpenFloatWindowGuideBinding>() {

    override fun immersionBarEnabled(): Boolean {
        return false
    }

    override fun waterMarkEnabled(): Boolean {
        return false
    }

    override fun needCheckSecurityLock(): Boolean {
        return false
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .hideBar(BarHide.FLAG_HIDE_BAR)
            .transparentBar()
            .init()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Portrait is forced on every API level except 26 and 27 (O and O_MR1), and it is set
        // before super.onCreate runs the base setup.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        super.onCreate(savedInstanceState)
        // Clips the background content view to its outline shape.
        binding.ivBkgContent.clipToOutline = true

        binding.root.singleClick {
            finish()
        }
        // Close the guide automatically after a few seconds
        lifecycleScope.launch {
            // Waits 4000 ms; the coroutine belongs to lifecycleScope, so it is cancelled if the
            // activity is destroyed first.
            delay(4000)
            finish()
        }
    }

    override fun finish() {
        toastLong(R.string.settings_toast_openpermissionsreturntinyg)
        finishAndRemoveTask()
        overridePendingTransition(0, 0)
    }
}
