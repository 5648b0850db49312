/*
 * Base plain dialog that applies the same privacy rules as the bottom-sheet base. For a logged-in
 * user in ENCRYPT_MODE it may mark the window secure at creation. After show it watermarks the
 * dialog with a label taken from the user profile, or clears the watermark in any other case. The
 * target view is the only child of the content frame when there is exactly one, otherwise the
 * decor view, and it is passed to doOnLayoutChange with initWatermark as the callback. Each back
 * press consults interceptBack first, which can swallow it.
 */
package com.renvitro.ime.common.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager.LayoutParams.FLAG_SECURE
import android.widget.FrameLayout
import com.renvitro.ime.common.extensions.doOnLayoutChange
import com.renvitro.ime.common.utils.WatermarkUtils
import com.renvitro.ime.datasource.di.DataSourceManager
import com.renvitro.ime.datasource.preference.CommonPreference
import com.renvitro.ime.datasource.preference.UserPreference
import com.renvitro.ime.persistent.map.ImeMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

open class BaseDialog @JvmOverloads constructor(
    context: Context,
    themeResId: Int = 0
) : Dialog(context, themeResId) {

    /**
     * Read each time initWatermark runs, so a change takes effect on the next call.
     */
    open var waterMarkEnabled = true

    /**
     * Return true to consume the back press; the default false keeps normal dismissal.
     */
    var interceptBack: () -> Boolean = { false }
    private val commonConf: CommonPreference
        get() = DataSourceManager.dataSourceComponent.commonPreference

    private val userPreference: UserPreference
        get() = DataSourceManager.userComponent.userPreference

    private val globalCoroutineScope: CoroutineScope
        get() = DataSourceManager.dataSourceComponent.globalCoroutineScope

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (commonConf.isLogin) {
            // The secure flag is set only here and is never cleared, even when the watermark is
            // cleared later.
            if (commonConf.imeMode == ImeMode.ENCRYPT_MODE && commonConf.noScreenshot) {
                window?.addFlags(FLAG_SECURE)
            }
        }
    }

    override fun show() {
        super.show()
        // The lookup happens after super.show(), once the window and its content exist; if no view
        // is found, nothing is set or cleared.
        getWatermarkView()?.doOnLayoutChange(::initWatermark)
    }

    private fun initWatermark(view: View) {
        if (commonConf.isLogin) {
            if (commonConf.imeMode == ImeMode.ENCRYPT_MODE && waterMarkEnabled) {
                // Applied asynchronously from the global scope, so the watermark appears after the
                // callback returns.
                globalCoroutineScope.launch {
                    // Label rules: the last four phone digits, else the email part before '@' (the
                    // whole email if it has no '@'), else the nickname alone. A null profile
                    // changes nothing.
                    userPreference.getSelfie()?.let { userSelfie ->
                        if (userSelfie.phone.isNotEmpty()) {
                            WatermarkUtils.setWatermark(
                                WatermarkUtils.getFormattedWatermarkStr(
                                    userSelfie.nickname,
                                    userSelfie.phone.takeLast(4)
                                ),
                                view
                            )
                        } else if (userSelfie.email.isNotEmpty()) {
                            WatermarkUtils.setWatermark(
                                WatermarkUtils.getFormattedWatermarkStr(
                                    userSelfie.nickname,
                                    userSelfie.email.substringBefore('@')
                                ),
                                view
                            )
                        } else {
                            WatermarkUtils.setWatermark(
                                userSelfie.nickname,
                                view
                            )
                        }
                    }
                }
            } else {
                // Not in ENCRYPT_MODE, or waterMarkEnabled is false: any watermark on the view is
                // removed.
                WatermarkUtils.clearWatermark(view)
            }
        } else {
            WatermarkUtils.clearWatermark(view)
        }
    }


    // The single child of the content frame if there is exactly one, otherwise the decor view
    private fun getWatermarkView(): View? {
        val view: View? =
            window?.decorView as? FrameLayout
        val vg = view?.findViewById<View>(android.R.id.content) as? FrameLayout
        // One inflated root in the content frame means that root is used. Zero or several
        // children, or a content view that is not a FrameLayout, fall back to the decor view,
        // which is null if the decor is not a FrameLayout.
        if (vg?.childCount == 1) {
            return vg.getChildAt(0)
        }
        return view
    }

    override fun onBackPressed() {
        // Called on every back press; returning true skips super, so the dialog stays open.
        if (!interceptBack()) {
            super.onBackPressed()
        }
    }
}
