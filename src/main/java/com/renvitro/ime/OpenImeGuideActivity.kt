/*
 * Presents the input-method guide as a full-screen layout with hidden system bars. A single tap
 * anywhere on the root view shows a long toast and closes the screen. The overrides disable the
 * watermark, the base bar handling and the security-lock check.
 */
package com.renvitro.ime

import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import com.renvitro.ime.base.extensions.toastLong
import com.renvitro.ime.common.base.BaseViewInitActivity
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.databinding.ActivityOpenImeGuideBinding
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar

class OpenImeGuideActivity : BaseViewInitActivity<ActivityOpenImeGuideBinding>() {

    override fun waterMarkEnabled(): Boolean {
        return false
    }

    override fun immersionBarEnabled(): Boolean {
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
        // Only on API 26 and 27 is the orientation request skipped, and elsewhere it is fixed to
        // portrait before super.onCreate.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            && (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1)
        ) {
            // API 26-27: orientation is left unchanged
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        super.onCreate(savedInstanceState)

        // The image is clipped to its background shape.
        binding.ivBkgContent.clipToOutline = true

        binding.root.singleClick {
            toastLong(R.string.settings_toast_openpermissionsreturntinyg)
            finish()
        }
    }

    /**
     * finishAndRemoveTask drops the task from recents, and the zero transition means the screen
     * disappears without animation.
     */
    override fun finish() {
        finishAndRemoveTask()
        overridePendingTransition(0, 0)
    }
}
