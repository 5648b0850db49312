/*
 * Declares app-level services fetched through ARouter: opening the input-method guide or the main
 * screen, the evaluation dialog, and the upgrade dialog, plus a query for whether that dialog is
 * showing.
 */
package com.renvitro.ime.common.router

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.alibaba.android.arouter.facade.template.IProvider
import com.renvitro.ime.data.config.remote.UpgradeInfo

interface IAppProvider : IProvider {
    fun startInputMethodGuide(context: Context)
    fun startMain(
        context: Context,
        clearTask: Boolean = false,
        defaultToPage: MainTab? = null,
        resetAutoLogin: Boolean = false
    )

    fun showAppEvaluateDialog(context: Context, lifecycle: LifecycleOwner)
    fun release()
    /**
     * forceShow and onDismiss default to false and a no-op, so callers pass them only when needed.
     */
    fun tryShowUpgradeDialog(
        context: Context,
        info: UpgradeInfo,
        outerView: View? = null,
        forceShow: Boolean = false,
        onDismiss: () -> Unit = {}

    )

    fun isShowingUpgradeDialog(): Boolean

}
