/*
 * Logs in with a quick token and feeds each async state of that login into the screen state, then
 * refreshes the signed-in user's profile. Before the request, a Guardian cipher checks its cached
 * serial. The request sends the token, the device id and the force-upload flag.
 */
package com.renvitro.ime.user.login

import android.content.Context
import com.renvitro.ime.base.utils.DeviceUtil
import com.renvitro.ime.cipher.Guardian
import com.renvitro.ime.cipher.ISmCipher
import com.renvitro.ime.common.marvel.MarvelViewModel
import com.renvitro.ime.datasource.di.DataSourceManager
import com.renvitro.ime.datasource.network.service.getResponseData
import com.renvitro.ime.datasource.preference.CommonMutablePreference
import com.renvitro.ime.datasource.repository.PreLoginRepo
import kotlinx.coroutines.launch

class QuickLoginViewModel(
    private val preLoginRepo: PreLoginRepo,
    private val commonMutablePreference: CommonMutablePreference,
    private val smCipher: ISmCipher,
) : MarvelViewModel<QuickLoginState>(QuickLoginState()) {

    fun quickLogin(context: Context, quickToken: String, isForceUploadPubKey: Boolean = false) {
        // The block's value is the extracted login data, and execute copies each async state of it
        // into both loginAsync and loading.
        suspend {
            (smCipher as? Guardian)?.checkSnConsistent(true)
            val id = DeviceUtil.getDeviceId(context)
            val response = preLoginRepo.quickLogin(quickToken, isForceUploadPubKey, id)
            val data = response.getResponseData()
            // Written only after the request and getResponseData return, so if either throws, the
            // stored country code stays unchanged.
            commonMutablePreference.countryCode = "+86"
            data
        }.execute { copy(loginAsync = it, loading = it) }
    }

    /**
     * Like the check in quickLogin, this does nothing unless the cipher is a Guardian.
     */
    fun clearGuardianSN() {
        (smCipher as? Guardian)?.clearCachedSN()
    }

    fun updateUser() {
        // The login replaced the user scope this view model was built in, and the screen closes
        // right after, so the update runs on the signed-in user's scope with that user's repo.
        val userComponent = DataSourceManager.userComponent
        userComponent.userCoroutineScope.launch {
            userComponent.userRepo.updateUser()
        }
    }
}
