/*
 * Base bottom-sheet dialog that applies privacy rules and appearance when it is created. For a
 * logged-in user in ENCRYPT_MODE it may mark the window secure and draws a watermark over the
 * decor view, built from the stored user profile; in any other case it clears the watermark. It
 * also tints the navigation bar with a color chosen by the subclass and makes the sheet container
 * transparent. Each time content is set, it attaches a callback that snaps any drag back to
 * expanded, then passes the dialog to the onViewCreated hook. Preferences and the coroutine scope
 * are looked up from DataSourceManager on every access.
 */
package com.renvitro.ime.common.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager.LayoutParams.FLAG_SECURE
import android.widget.FrameLayout
import com.renvitro.ime.common.R
import com.renvitro.ime.common.utils.NavBarUtils
import com.renvitro.ime.common.utils.WatermarkUtils
import com.renvitro.ime.datasource.di.DataSourceManager
import com.renvitro.ime.datasource.preference.CommonPreference
import com.renvitro.ime.datasource.preference.UserPreference
import com.renvitro.ime.persistent.map.ImeMode
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

open class BaseBottomDialog @JvmOverloads constructor(
    context: Context,
    theme: Int = R.style.bottom_dialog_with_navbar
) : BottomSheetDialog(context, theme) {
    /**
     * Read from the component on each access rather than cached, so login and mode state are
     * current whenever onCreate runs.
     */
    private val commonConf: CommonPreference
        get() = DataSourceManager.dataSourceComponent.commonPreference


    private val userPreference: UserPreference
        get() = DataSourceManager.userComponent.userPreference

    /**
     * Only read inside initWatermark during onCreate, so it must be set before the dialog is
     * created to have any effect.
     */
    open var waterMarkEnabled = true
    /**
     * Returns a color resource id, not a color value; onCreate resolves it through
     * context.getColor. Subclasses override it to change the navigation bar tint.
     */
    protected open fun navigationColor(): Int {
        return R.color.white
    }

    private val globalCoroutineScope: CoroutineScope
        get() = DataSourceManager.dataSourceComponent.globalCoroutineScope

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE is added only when the user is logged in, the mode is ENCRYPT_MODE and
        // noScreenshot is set; nothing here ever removes it.
        if (commonConf.isLogin) {
            if (commonConf.imeMode == ImeMode.ENCRYPT_MODE && commonConf.noScreenshot) {
                window?.addFlags(FLAG_SECURE)
            }
        }

        initWatermark()
        NavBarUtils.setNavBarColor(window, context.getColor(navigationColor()))
        // design_bottom_sheet is the Material sheet container; clearing its background leaves only
        // the dialog content's own background drawn.
        findViewById<View>(R.id.design_bottom_sheet)?.setBackgroundResource(android.R.color.transparent)
    }

    private fun initWatermark() {
        // If the decor view is not a FrameLayout, no watermark is set or cleared.
        val decorView =
            window?.decorView as? FrameLayout ?: return
        if (commonConf.isLogin) {
            if (commonConf.imeMode == ImeMode.ENCRYPT_MODE && waterMarkEnabled) {
                // The profile lookup runs in the global scope, so the watermark is applied
                // asynchronously after onCreate returns.
                globalCoroutineScope.launch {
                    userPreference.getSelfie()?.let { userSelfie ->
                        if (userSelfie.phone.isNotEmpty()) {
                            WatermarkUtils.setWatermark(
                                WatermarkUtils.getFormattedWatermarkStr(
                                    userSelfie.nickname,
                                    userSelfie.phone.takeLast(4)
                                ),
                                decorView
                            )
                        } else if (userSelfie.email.isNotEmpty()) {
                            WatermarkUtils.setWatermark(
                                WatermarkUtils.getFormattedWatermarkStr(
                                    userSelfie.nickname,
                                    userSelfie.email.substringBefore('@')
                                ),
                                decorView
                            )
                        } else {
                            WatermarkUtils.setWatermark(
                                userSelfie.nickname,
                                decorView
                            )
                        }
                    }
                }
            } else {
                // Logged in but not in ENCRYPT_MODE, or with waterMarkEnabled false: any existing
                // watermark is removed.
                WatermarkUtils.clearWatermark(decorView)
            }
        } else {
            WatermarkUtils.clearWatermark(decorView)
        }
    }

    override fun onContentChanged() {
        super.onContentChanged()
        // Runs on every content change, so the callback is attached and onViewCreated is invoked
        // each time content is set, in that order.
        behavior.addBottomSheetCallback(mBottomSheetCallback)
        onViewCreated(this)
    }

    /**
     * Hook that receives the dialog after its content is set; the default does nothing.
     */
    var onViewCreated: (BottomSheetDialog) -> Unit = {

    }

    // Keeps the sheet expanded instead of letting the user drag it down
    private val mBottomSheetCallback: BottomSheetBehavior.BottomSheetCallback =
        object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Only STATE_DRAGGING is intercepted; other states, such as settling or hidden
                // ones set by code, pass through unchanged.
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        }

    /**
     * Member extension, so it can only be called inside this class or its subclasses. It reads the
     * window attributes, sets the width (pixels or a LayoutParams constant) and writes them back
     * so the window applies the change. It does nothing when window is null.
     */
    fun Dialog.setWidth(width: Int) {
        window?.run {
            val layoutParams = this.attributes
            layoutParams?.width = width
            this.attributes = layoutParams
        }
    }
}
