/*
 * Runs a scan-to-authorise login: each request sends this device's SM2 public key, Base64 encoded,
 * together with the scanned token to PreLoginRepo, and publishes the outcome as a UIState on a
 * single state flow. authScan turns response code 2050 into Expired. Any other code becomes
 * Success. authScanConfirm passes the raw response through. A separate 60-second timer also emits
 * Expired, whatever the server returns.
 */
package com.renvitro.ime.user.login.pc

import android.util.Base64
import androidx.lifecycle.viewModelScope
import com.renvitro.ime.cipher.Guardian
import com.renvitro.ime.cipher.ISmCipher
import com.renvitro.ime.common.base.BaseViewModel
import com.renvitro.ime.datasource.repository.PreLoginRepo
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class LoginPCViewModel(
    private val preLoginRepo: PreLoginRepo,
    private val smCipher: ISmCipher
) : BaseViewModel() {
    // 过期的错误码
    private val codeExpired: Int = 2050

    /**
     * Starts at Init; as a StateFlow it skips an emission equal to the current value, so a second
     * Expired reaches no collector.
     */
    private val _uiStateFlow = MutableStateFlow<UIState>(UIState.Init)
    val uiStateFlow = _uiStateFlow.asStateFlow()

    /**
     * A key exists only when smCipher is a Guardian; NO_WRAP keeps the Base64 text on one line.
     */
    private fun getPubKey(): String? {
        val pubKey = (smCipher as? Guardian)?.getOrGenerateSm2PubKey()
        return Base64.encodeToString(pubKey, Base64.NO_WRAP)
    }

    fun authScan(token: String) {
        launchLoading {
            val resp = preLoginRepo.authScan(getPubKey() ?: "", token)
            // For example, code 2050 gives Expired, while any other code, even a failure, gives
            // Success, with newDevice null when the response has no data.
            val uiState = if (resp.code == codeExpired) {
                UIState.AuthScan.Expired
            } else {
                UIState.AuthScan.Success(resp.data?.newDevice)
            }
            _uiStateFlow.emit(uiState)
        }
    }

    fun authScanCancel(token: String) {
        // The response is discarded and no UI state is emitted.
        launch {
            preLoginRepo.authScanCancel(getPubKey() ?: "", token)
        }
    }

    fun authScanConfirm(token: String) {
        launchLoading {
            val resp = preLoginRepo.authScanConfirm(getPubKey() ?: "", token)
            _uiStateFlow.emit(UIState.AuthScanConfirm(resp))
        }
    }

    private var countDownJob: Job? = null

    fun startCountDown() {
        countDownJob = viewModelScope.launch {
            // Waits 60,000 ms once and then emits Expired.
            delay(60 * 1000)
            _uiStateFlow.emit(UIState.AuthScan.Expired)
        }
    }

    override fun onCleared() {
        countDownJob?.cancel()
        super.onCleared()
    }

}
