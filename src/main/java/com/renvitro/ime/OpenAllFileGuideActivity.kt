/*
 * Shows a full-screen guide layout, and any tap on it shows a long toast and closes the screen.
 * The base-class hooks are overridden to turn off the watermark, the base immersion-bar handling
 * and the security-lock check. The custom bar setup hides the system bars over a transparent
 * background.
 */
package com.renvitro.ime

import android.content.pm.ActivityInfo
import android.os.Bundle
import com.renvitro.ime.base.extensions.toastLong
import com.renvitro.ime.common.base.BaseViewInitActivity
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.databinding.ActivityAllFileGuideBinding
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar

class OpenAllFileGuideActivity : BaseViewInitActivity<ActivityAllFileGuideBinding>() {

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
        // Portrait is forced on every API level except 26 and 27, and it is set before
        // super.onCreate runs.
        if ((android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O)
            && (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.O_MR1)
        ) {
            // API 26-27: orientation is left unchanged
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        super.onCreate(savedInstanceState)

        // The image is clipped to its background outline, so rounded shapes also cut its corners.
        binding.ivBkgContent.clipToOutline = true

        binding.root.singleClick {
            toastLong(R.string.settings_toast_openpermissionsreturntinyg)
            finish()
        }
    }

    /**
     * Closing removes the whole task, not just this activity, and the (0, 0) transition suppresses
     * the exit animation.
     */
    override fun finish() {
        finishAndRemoveTask()
        overridePendingTransition(0, 0)
    }
}
