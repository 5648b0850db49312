/*
 * Changes a device's Wi-Fi by sending a connect command, then polling the device's latest
 * connection record until it shows the new SSID and password, all within a 90-second limit.
 * Progress goes through one private state holder: LOADING when a call starts, then SUCCESS, FAIL
 * or TIMEOUT. The public state stream hides the initial null, and loadingState is true only while
 * LOADING is held.
 */
package com.renvitro.ime.deploy

import com.renvitro.ime.common.base.BaseViewModel
import com.renvitro.ime.datasource.repository.DeviceRepo
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import timber.log.Timber

class DeviceWifiModifyViewModel(private val deviceRepo: DeviceRepo) : BaseViewModel() {

    /**
     * Starts as null, so state emits nothing before the first modifyWifi call, while loadingState
     * emits false.
     */
    private val _state = MutableStateFlow<State?>(null)
    val state: Flow<State> = _state.filterNotNull().onEach { Timber.d("state: $it") }
    val loadingState: Flow<Boolean> = _state.map { it == State.LOADING }

    fun modifyWifi(sn: String, ssid: String, password: String) {
        // Empty input returns at once and emits no state.
        if (ssid.isEmpty() || password.isEmpty()) return

        viewModelScope.launch {
            _state.tryEmit(State.LOADING)
            val result = withTimeoutOrNull(CONNECTION_TIMEOUT) {
                val cmdResult = runCatching { deviceRepo.connect(sn, ssid, password) }
                if (cmdResult.isFailure) return@withTimeoutOrNull State.FAIL
                // Gives the device time to apply the settings before the first poll.
                delay(5000L)
                // Poll the latest connection record until it reflects the new Wi-Fi settings
                while (true) {
                    val record = runCatching { deviceRepo.latestRecord(sn) }.getOrNull()
                    when {
                        // A missing record or a failed fetch just waits for the next poll.
                        record == null -> Unit
                        record.status == 1 && record.ssid == ssid && record.password == password -> {
                            return@withTimeoutOrNull State.SUCCESS
                        }
                    }

                    // Ends the loop with TIMEOUT if the coroutine is cancelled.
                    if (!isActive) {
                        return@withTimeoutOrNull State.TIMEOUT
                    }
                    delay(ACTION_TIME_SPAN)
                }
            }
            _state.tryEmit((result ?: State.TIMEOUT) as State)
        }
    }

    companion object {
        private const val ACTION_TIME_SPAN = 3000L
        private const val CONNECTION_TIMEOUT = 90000L
    }

    enum class State {
        LOADING, SUCCESS, FAIL, TIMEOUT
    }
}
