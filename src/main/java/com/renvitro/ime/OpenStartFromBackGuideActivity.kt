/*
 * Displays a full-screen guide for starting from the background, with the system bars hidden and
 * transparent. Tapping the root view shows a long toast and then finishes the activity. Watermark,
 * base immersion-bar handling and the security-lock check are all switched off through the
 * base-class hooks.
 */
package com.renvitro.ime

import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import com.renvitro.ime.base.extensions.toastLong
import com.renvitro.ime.common.base.BaseViewInitActivity
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.databinding.ActivityOpenStartFromBackGuideBinding
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar

class OpenStartFromBackGuideActivity :
    BaseViewInitActivity<ActivityOpenStartFromBackGuideBinding>() {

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
        // API 26–27 keep whatever orientation is declared, and every other level gets portrait,
        // set before super.onCreate.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            && (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1)
        ) {
            // API 26-27: orientation is left unchanged
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        super.onCreate(savedInstanceState)

        // The image is clipped so its content follows the background outline.
        binding.ivBkgContent.clipToOutline = true

        binding.root.singleClick {
            toastLong(R.string.settings_toast_openpermissionsreturntinyg)
            finish()
        }
    }

    /**
     * The whole task is removed, and the exit runs with no transition animation.
     */
    override fun finish() {
        finishAndRemoveTask()
        overridePendingTransition(0, 0)
    }
}
