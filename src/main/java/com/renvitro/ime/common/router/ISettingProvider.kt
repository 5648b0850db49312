/*
 * ARouter service opening keep-alive and security-lock screens.
 */
package com.renvitro.ime.common.router

import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.facade.template.IProvider

interface ISettingProvider : IProvider {
    fun gotoKeepAliveSetting(context: Context, clearTask: Boolean = false)
    fun gotoSecurityLockSetting(context: Context)
    fun gotoSecurityLockForgetPassword(context: Context)

    fun gotoSecurityLockCheck(context: Context)

    /**
     * Returns an Intent instead of starting a screen, so the caller launches it and handles the
     * result.
     */
    fun getPinLockIntentForResult(context: Context) : Intent

}
