/*
 * Starts screens from the keyboard only when the app may launch activities from the background.
 * Each entry point goes ahead when there is no input view or that permission is granted. Otherwise
 * it only shows a guide dialog anchored to the input view. toLogin and toPlan first finish every
 * app task and then route through a provider looked up by path. A null provider turns the route
 * into a no-op.
 */
package com.renvitro.ime.inputmethod.utils

import android.app.ActivityManager
import android.content.Context
import android.view.View
import com.renvitro.ime.base.extensions.dp
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.router.IPlanProvider
import com.renvitro.ime.common.router.IUserProvider
import com.renvitro.ime.common.router.toRoute
import com.renvitro.ime.common.utils.permission.StartFromBackPermissionUtils
import com.renvitro.ime.inputmethod.R
import com.renvitro.ime.inputmethod.view.popup.ImeDialog

object NavigationHelper {

    fun navigate(context: Context, inputView: View?, onRoute: () -> Unit) {
        // A null inputView skips the permission check entirely, because the guide dialog would
        // have no view to attach to.
        if (inputView == null || StartFromBackPermissionUtils.hasPermission(context)) {
            onRoute.invoke()
        } else {
            showBackActivityPermissionDialog(context, inputView)
        }
    }

    fun toLogin(context: Context, inputView: View?) {
        if (inputView == null || StartFromBackPermissionUtils.hasPermission(context)) {
            clearAllTask(context)
            toRoute<IUserProvider>("/user/default")?.toLogin(context)
        } else {
            showBackActivityPermissionDialog(context, inputView)
        }
    }

    fun toPlan(context: Context, inputView: View?, disableHint: Int) {
        if (inputView == null || StartFromBackPermissionUtils.hasPermission(context)) {
            clearAllTask(context)
            toRoute<IPlanProvider>("/plan/default")?.startPlan(context, disableHint)
        } else {
            showBackActivityPermissionDialog(context, inputView)
        }
    }

    private fun showBackActivityPermissionDialog(context: Context, inputView: View) {
        ImeDialog(context, inputView)
            .setOutSideCancelable(true)
            .setHorizontalMargin(dp(context, 30))
            .setContentView(R.layout.ime_dialog_back_activity_guide) { rootView, dialog ->
                val confirmTv = rootView.findViewById<View>(R.id.confirmTv)
                // The confirm button only closes the guide; it does not request the permission.
                confirmTv.singleClick {
                    dialog.dismiss()
                }
            }
            .withDim(true, 0.5f)
            .show()
    }

    /**
     * as? gives null when the service is not an ActivityManager, and the method then does nothing.
     * Otherwise each of the app's tasks is finished and removed from recents.
     */
    fun clearAllTask(context: Context) {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        am?.appTasks?.forEach {
            it.finishAndRemoveTask()
        }
    }

}
