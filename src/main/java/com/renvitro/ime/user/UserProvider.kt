/*
 * Builds the login-related navigation for the user feature and supplies its Koin module. toLogin,
 * toInitPassword and toLoginPC each build an explicit Intent for a login screen, add
 * FLAG_ACTIVITY_NEW_TASK when the caller's Context is not an Activity, and start it from that
 * context. Only toLogin throttles repeated calls. It also redirects to the guardian route when no
 * serial number is cached, and picks a LoginType from two preference flags. The preferences and
 * the cipher are looked up through DataSourceManager on every access rather than held.
 */
package com.renvitro.ime.user

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.inputmethodservice.InputMethodService
import com.renvitro.ime.cipher.Guardian
import com.renvitro.ime.cipher.ISmCipher
import com.renvitro.ime.common.router.DIModuleProvider
import com.renvitro.ime.common.router.IUserProvider
import com.renvitro.ime.common.router.withRoute
import com.renvitro.ime.common.utils.ActivityContainer
import com.renvitro.ime.datasource.di.DataSourceManager
import com.renvitro.ime.datasource.preference.CommonMutablePreference
import com.renvitro.ime.user.di.userFeatureModule
import com.renvitro.ime.user.login.LoginActivity
import com.renvitro.ime.user.login.LoginType
import com.renvitro.ime.user.login.pc.LoginPCActivity
import org.koin.core.component.KoinScopeComponent
import org.koin.core.module.Module

class UserProvider : IUserProvider, DIModuleProvider {
    /**
     * Time in milliseconds of the last toLogin call that got past the throttle; the starting zero
     * always lets the first call through.
     */
    private var lastToLoginTime = 0L

    override val koinModule: Module = userFeatureModule

    private val commonPreference: CommonMutablePreference
        get() = DataSourceManager.dataSourceComponent.commonMutablePreference

    private val smCipher: ISmCipher
        get() = DataSourceManager.dataSourceComponent.run {
            // A component with its own Koin scope resolves the cipher there; otherwise the cipher
            // comes from Koin's root scope.
            if (this is KoinScopeComponent)
                scope.get<ISmCipher>()
            else
                getKoin().scopeRegistry.rootScope.get<ISmCipher>()
        }

    override fun toLogin(context: Context) {
        //1s之内调用的toLogin方法会直接被忽略
        if (System.currentTimeMillis() - lastToLoginTime < 1000) {
            return
        }
        lastToLoginTime = System.currentTimeMillis()
        // Only a Guardian exposes cachedSN, so any other ISmCipher gives null and is handled like
        // a missing serial.
        val serialNumber = (smCipher as? Guardian)?.cachedSN
        if (serialNumber.isNullOrEmpty()) {
            withRoute("/guardian/guardianActivity")
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation()
            return
        }
        // A private server with SMS gives PHONE_PRIVATE, and a private server without SMS gives
        // PHONE_PASSWORD_PRIVATE. Whenever isTguardPrivate is false the result is PHONE, whatever
        // the SMS flag says.
        val type = if (commonPreference.isTguardPrivate && commonPreference.isSMSEnable) {
            LoginType.PHONE_PRIVATE
        } else if (commonPreference.isTguardPrivate && !commonPreference.isSMSEnable) {
            LoginType.PHONE_PASSWORD_PRIVATE
        } else {
            LoginType.PHONE
        }
        // Removes any existing LoginActivity first, so only the one started below remains.
        if (ActivityContainer.getInstance().isExist(LoginActivity::class.java)) {
            ActivityContainer.getInstance().removeActivity(LoginActivity::class.java)
        }
        val intent = Intent()
        intent.setClass(context, LoginActivity::class.java)
        if (context !is Activity)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // The type is sent as its ordinal, so reordering LoginType changes what the receiver
        // reads.
        intent.putExtra("login_type", type.ordinal)
        intent.putExtra("login_from_ime", context is InputMethodService)
        context.startActivity(intent)
    }

    override fun toInitPassword(context: Context) {
        val intent = Intent()
        intent.setClass(context, LoginActivity::class.java)
        if (context !is Activity)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // Unlike toLogin, this has no throttle, no serial check and no removal of an existing
        // LoginActivity.
        intent.putExtra("login_type", LoginType.INIT_PASSWORD.ordinal)
        context.startActivity(intent)
    }

    override fun toLoginPC(context: Context, token: String) {
        val intent = Intent()
        intent.setClass(context, LoginPCActivity::class.java)
        if (context !is Activity) {
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        intent.putExtra("token", token)
        context.startActivity(intent)
    }

    override fun init(context: Context) {}
}
