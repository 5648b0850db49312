/*
 * Exposes the settings screens to other modules through ISettingProvider and hands over its Koin
 * module through DIModuleProvider. The lock-check methods all build their intent with
 * SecurityLockCheckActivity.getIntent and differ only by Action: Normal and ForgetPassword start
 * it at once, while ForResult returns the intent for the caller to launch.
 */
package com.renvitro.ime.setting

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.renvitro.ime.common.router.DIModuleProvider
import com.renvitro.ime.common.router.ISettingProvider
import com.renvitro.ime.setting.di.settingFeatureModule
import org.koin.core.module.Module

class SettingProvider : ISettingProvider, DIModuleProvider {

    override val koinModule: Module = settingFeatureModule

    override fun gotoKeepAliveSetting(context: Context, clearTask: Boolean) {
        KeepAliveSettingActivity.start(context, clearTask)
    }

    override fun gotoSecurityLockCheck(context: Context) {
        context.startActivity(SecurityLockCheckActivity.getIntent(context, Action.Normal))
    }

    override fun gotoSecurityLockForgetPassword(context: Context) {
        context.startActivity(SecurityLockCheckActivity.getIntent(context, Action.ForgetPassword))
    }

    override fun getPinLockIntentForResult(context: Context): Intent {
        return SecurityLockCheckActivity.getIntent(context, Action.ForResult)
    }

    override fun gotoSecurityLockSetting(context: Context) {
        context.startActivity(Intent().apply {
            setClass(context, SecurityLockSettingActivity::class.java)
            // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity
            // context, such as a service, and throws without it.
            if (context !is Activity) {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
        })
    }

    /**
     * Nothing to initialise here.
     */
    override fun init(context: Context) {}
}
