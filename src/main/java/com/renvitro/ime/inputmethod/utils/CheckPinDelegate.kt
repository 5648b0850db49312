/*
 * Runs a caller's action behind a PIN check shown in a keyboard dialog. checkPin calls onSuccess
 * at once unless the user is logged in, has a PIN key set, has enabled the lock for the requested
 * Func, and the check period has passed since the last successful entry. Otherwise
 * checkPinInternal shows a PinLockCheckView in an ImeDialog. A correct PIN stores the current time
 * before the action runs, so later checks inside the period skip the prompt. The dialog field is
 * shared, so cancel() and any new check can dismiss the dialog left open.
 */
package com.renvitro.ime.inputmethod.utils

import android.app.Activity
import android.content.Context
import android.graphics.Color
import com.renvitro.ime.base.extensions.getCurrentTimeMills
import com.renvitro.ime.datasource.di.DataSourceManager
import com.renvitro.ime.datasource.lock.SecurityLockManager
import com.renvitro.ime.datasource.preference.CommonPreference
import com.renvitro.ime.datasource.preference.UserMutablePreference
import com.renvitro.ime.inputmethod.view.InputView
import com.renvitro.ime.inputmethod.view.lock.PinLockCheckView
import com.renvitro.ime.inputmethod.view.popup.ImeDialog
import com.gyf.immersionbar.ImmersionBar

class CheckPinDelegate(
    private val context: Context,
    private val getInputView: () -> InputView?
) {

    private val commonPreference: CommonPreference get() = DataSourceManager.dataSourceComponent.commonPreference

    private val userPreference: UserMutablePreference get() = DataSourceManager.userComponent.userMutablePreference

    private var dialog: ImeDialog? = null

    fun checkPin(func: Func, onSuccess: () -> Unit) {
        // If the user is not logged in or has no PIN key, there is nothing to check, and the
        // action runs without a prompt.
        if (commonPreference.isLogin && userPreference.pinLockKey.isNotEmpty()) {
            when (func) {
                Func.ViewVault -> {
                    if (userPreference.securityLockScenarioViewVault && isExceedIMECheckPeriod()) {
                        // The time is saved before onSuccess runs. Both funcs use the same
                        // timestamp, so unlocking one also skips the prompt for the other until
                        // the period runs out.
                        checkPinInternal {
                            updateIMELastTime()
                            onSuccess()
                        }
                    } else {
                        onSuccess()
                    }
                }
                Func.ViewChatRecord -> {
                    if (userPreference.securityLockScenarioViewChatRecords && isExceedIMECheckPeriod()) {
                        checkPinInternal {
                            updateIMELastTime()
                            onSuccess()
                        }
                    } else {
                        onSuccess()
                    }
                }
            }
        } else {
            onSuccess()
        }
    }

    fun cancel() {
        dialog?.dismiss()
    }

    private fun updateIMELastTime() {
        userPreference.securityLockIMELastSuccessTime = getCurrentTimeMills()
    }

    /**
     * The comparison is strict. With period P and a last success at t0, a call at exactly t0 + P
     * still skips the prompt; only t0 + P + 1 prompts.
     */
    private fun isExceedIMECheckPeriod(): Boolean {
        return getCurrentTimeMills() - userPreference.securityLockIMELastSuccessTime > SecurityLockManager.PIN_LOCK_IME_CHECK_PERIOD
    }

    private fun checkPinInternal(onSuccess: () -> Unit) {
        // Any dialog still showing is closed before the field is replaced, so it is not left open
        // without a reference.
        dialog?.takeIf { it.isShowing() }?.dismiss()
        var activity: Activity? = null
        val view = PinLockCheckView(context)
        dialog = ImeDialog(context, getInputView())
            .setWaterMarkEnabled(false)
            .setShowListener {
                // ImmersionBar needs an Activity, so the dialog's window is wrapped in a
                // FakeActivity. That instance is kept so the dismiss listener destroys the same
                // one.
                it.window?.let { window ->
                    activity = FakeActivity(context, window)
                    ImmersionBar.with(activity!!, it)
                        .fitsSystemWindows(false)
                        .statusBarDarkFont(false)
                        .navigationBarEnable(false)
                        .titleBar(view.titleBar)
                        .init()
                }
            }
            .setDismissListener {
                // If the window was null or the dialog was never shown, activity stays null and
                // there is nothing to destroy.
                activity?.let { activity ->
                    ImmersionBar.destroy(activity, it)
                }
            }
            .setContentView(view, true)
            .setStatusBarColor(Color.BLACK)
        // The dialog closes whether or not the PIN was correct. On failure nothing is recorded and
        // the callback is never called.
        view.onClose = { isSuccess ->
            dialog?.dismiss()
            if (isSuccess) {
                onSuccess()
            }
        }
        dialog?.show()
    }

}
