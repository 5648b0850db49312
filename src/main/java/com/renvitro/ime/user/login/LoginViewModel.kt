/*
 * Drives the login screen's state. Each public action wraps a PreLoginRepo call in a suspend block
 * and hands it to execute, which writes the loading, success or failure result into one or more
 * LoginState fields for the screen to observe. The companion captures a launch flag and a
 * formatted country code before the ViewModel is built, and init copies them into state, so
 * initialState must run first. Several actions share the same state fields (loading, smsCodeAsync,
 * checkCodeAsync, initPasswordAsync), so the screen can only tell results apart by which action it
 * last started.
 */
package com.renvitro.ime.user.login

import android.content.Context
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.ViewModelContext
import com.airbnb.mvrx.withState
import com.renvitro.ime.base.extensions.getCurrentTimeMills
import com.renvitro.ime.base.utils.DeviceUtil
import com.renvitro.ime.base.utils.PhoneNumberUtils
import com.renvitro.ime.cipher.Guardian
import com.renvitro.ime.cipher.ISmCipher
import com.renvitro.ime.common.marvel.MarvelViewModel
import com.renvitro.ime.data.config.local.BaseServerAddressDao
import com.renvitro.ime.datasource.di.DataSourceManager
import com.renvitro.ime.datasource.network.service.ResetPasswordReq
import com.renvitro.ime.datasource.network.service.checkResponseCode
import com.renvitro.ime.datasource.network.service.getResponseData
import com.renvitro.ime.datasource.network.service.getResponseDataOrNull
import com.renvitro.ime.datasource.preference.CommonMutablePreference
import com.renvitro.ime.datasource.repository.PreLoginRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import timber.log.Timber

class LoginViewModel(
    private val preLoginRepo: PreLoginRepo,
    private val commonMutablePreference: CommonMutablePreference,
    private val smCipher: ISmCipher,
    private val baseServerAddressDao: BaseServerAddressDao,
) : MarvelViewModel<LoginState>(LoginState()) {

    companion object : MavericksViewModelFactory<LoginViewModel, LoginState> {

        /**
         * Kept in the companion, so every instance shares it, and it holds the value from the
         * latest initialState call until the next call overwrites it.
         */
        private var showBackQuick = false

        private var countryCode = ""

        /**
         * Returns a default LoginState, so its real work is the side effect of filling the two
         * companion fields that init reads afterwards. The flag is false when the launching intent
         * has no from_quick_login extra.
         */
        override fun initialState(viewModelContext: ViewModelContext): LoginState {
            showBackQuick =
                viewModelContext.activity.intent.getBooleanExtra("from_quick_login", false)
            countryCode = PhoneNumberUtils.formatCountryCode(
                DataSourceManager.dataSourceComponent.commonPreference.countryCode
            )
            return LoginState()
        }
    }

    init {
        // 使用 initialState 中记录的返回入口和国家码
        val showBackQuick = Companion.showBackQuick
        val countryCode = Companion.countryCode
        setState {
            copy(
                showBackQuick = showBackQuick,
                countryCode = countryCode
            )
        }
    }

    fun updateCountryCode(code:String){
        setState { copy(countryCode = code) }
    }

    /**
     * Moving loading back to Uninitialized clears a spinner or error left by any of the actions
     * that share the loading field.
     */
    fun resetLoading() {
        setState { copy(loading = Uninitialized) }
    }

    /**
     * Reads the current state synchronously, so a caller sees any updateCountryCode made before
     * the read.
     */
    val countryCode: String get() = withState(this) { it.countryCode }

    fun getVerifyCode(phone: String) {
        suspend {
            preLoginRepo.getVerifyCode(phone).getResponseDataOrNull()?.code
        }.execute { copy(loading = it, smsCodeAsync = it) }
    }

    fun getEmailVerifyCode(email: String) {
        suspend {
            preLoginRepo.getEmailVerifyCode(email).getResponseDataOrNull()?.code
        }.execute { copy(loading = it, smsCodeAsync = it) }
    }

    /**
     * Unlike getVerifyCode, only smsCodeAsync is updated, so loading is left unchanged while the
     * forgot-password code is requested.
     */
    fun getVerifyCodeByForget(phone: String) {
        suspend {
            preLoginRepo.getVerifyCodeByForget(phone).getResponseDataOrNull()?.code
        }.execute { copy(smsCodeAsync = it) }
    }

    fun checkVerifyCodeByForget(phone: String, code: String) {
        suspend {
            // The result of checkResponseCode becomes the success value of checkCodeAsync. If it
            // throws, execute records a Fail instead.
            preLoginRepo.checkVerifyCodeByForget(phone, code).checkResponseCode()
        }.execute { copy(checkCodeAsync = it) }
    }

    fun getEmailVerifyCodeByForget(email: String) {
        suspend {
            preLoginRepo.getEmailVerifyCodeByForget(email).getResponseDataOrNull()?.code
        }.execute { copy(smsCodeAsync = it) }
    }

    fun checkEmailVerifyCodeByForget(email: String, code: String) {
        suspend {
            preLoginRepo.checkEmailVerifyCodeByForget(email, code).checkResponseCode()
        }.execute { copy(checkCodeAsync = it) }
    }


    //登录
    fun login(
        context: Context,
        phone: String,
        smsCode: String,
        isForceUploadPubKey: Boolean = false
    ) {
        suspend {
            //是否加密检查
            (smCipher as? Guardian)?.checkSnConsistent(true)
            val deviceId = DeviceUtil.getDeviceId(context)
            preLoginRepo.login(phone, smsCode, isForceUploadPubKey, deviceId).getResponseData()
                .apply {
                    // Inside apply, countryCode binds to a member of the response object if it has
                    // one, otherwise to this ViewModel's getter, which reads state at this moment.
                    // This step runs only when getResponseData returns. If it throws, execute
                    // records a Fail and nothing is stored.
                    commonMutablePreference.countryCode = countryCode
                }
        }.execute { copy(loading = it, loginAsync = it) }
    }

    //登录
    fun loginEmail(
        context: Context,
        email: String,
        smsCode: String,
        isForceUploadPubKey: Boolean = false
    ) {
        suspend {
            val deviceId = DeviceUtil.getDeviceId(context)
            val info = preLoginRepo.loginEmail(email, smsCode, isForceUploadPubKey, deviceId)
                .getResponseData()
            info.apply {
                commonMutablePreference.countryCode = countryCode
                // Stores the email as the last login name only after the server accepts the login.
                Timber.d("最近登录 $email")
                commonMutablePreference.lastLoginPhone = email
            }
        }.execute { copy(loading = it, loginAsync = it) }
    }

    //密码登录
    fun loginPassword(
        context: Context,
        phoneOrEmail: String,
        password: String,
        isForceUploadPubKey: Boolean = false
    ) {
        // Only loginAsync is updated here, so loading is left as is, unlike in login and
        // loginEmail.
        suspend {
            val deviceId = DeviceUtil.getDeviceId(context)
            val info = preLoginRepo.loginPassword(
                phoneOrEmail,
                password,
                isForceUploadPubKey,
                deviceId
            ).getResponseData()

            info.apply {
                commonMutablePreference.countryCode = countryCode
                Timber.d("最近登录 $phoneOrEmail")
                commonMutablePreference.lastLoginPhone = phoneOrEmail

            }

        }.execute { copy(loginAsync = it) }
    }

    fun updateLocalServerAddressTime() {
        // GlobalScope keeps the write running even after this ViewModel is cleared. If no stored
        // record matches the current display address, the chain stops at null and nothing is
        // written.
        GlobalScope.launch(Dispatchers.IO) {
            // 更新当前服务器地址的登录时间
            baseServerAddressDao.loadServerAddressByAddress(commonMutablePreference.customBSServerDisplay)
                ?.apply {
                    this.loginTime = getCurrentTimeMills()
                }
                ?.also { baseServerAddressDao.updateServerAddress(it) }
        }
    }

    fun initPassword(password: String, passwordRepeat: String) {
        suspend {
            // Only the Boolean from isSuccess reaches initPasswordAsync, so the screen learns pass
            // or fail, not the response body.
            preLoginRepo.initPassword(password, passwordRepeat).isSuccess()
        }.execute { copy(loading = it, initPasswordAsync = it) }
    }

    fun resetPassword(
        phoneOrEmail: String,
        code: String,
        password: String,
        passwordRepeat: String,
        loginType: LoginType
    ) {
        // Writes into initPasswordAsync, the same field initPassword uses, so one observer handles
        // both the set-password and reset-password flows.
        suspend {
            preLoginRepo.resetPassword(
                ResetPasswordReq(
                    phoneOrEmail,
                    code,
                    password,
                    passwordRepeat,
                    loginType.getServerType()
                )
            )
        }.execute { copy(loading = it, initPasswordAsync = it) }
    }



    /**
     * Returns null when the cipher is not a Guardian, and clearGuardianSN below does the same.
     */
    fun getCachedSN() = (smCipher as? Guardian)?.cachedSN

    fun clearGuardianSN() = (smCipher as? Guardian)?.clearCachedSN()


    fun updateUser() {
        // The result is dropped. A login replaces the user scope this ViewModel was built in, and
        // the screen closes right after, so the update runs on the signed-in user's scope with
        // that user's repo.
        val userComponent = DataSourceManager.userComponent
        userComponent.userCoroutineScope.launch {
            userComponent.userRepo.updateUser()
        }
    }

    /**
     * Reuses smsCodeAsync and loading, so the screen treats this like the other code requests.
     */
    fun clearKeyVerifyCode(phone: String) {
        suspend {
            preLoginRepo.clearKeyVerifyCode(phone).getResponseDataOrNull()?.code
        }.execute { copy(loading = it, smsCodeAsync = it) }
    }

    fun clearUserKey(code: String, phone: String) {
        suspend {
            // The whole response data, not its code, becomes the success value. It goes into
            // checkCodeAsync, which is shared with the forgot-password checks.
            preLoginRepo.clearUserKey(code, phone).getResponseDataOrNull()
        }.execute { copy(loading = it, checkCodeAsync = it) }
    }


}
