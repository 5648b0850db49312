/*
 * Backs a settings screen. It mirrors the stored selfie into live data, logs out with an optional
 * wipe of local user data, reads and writes a headphone audio preference, and fetches or updates
 * the current team's call config. Call config results go through a nullable state flow that is
 * filtered for nulls, so collectors receive nothing until a fetch emits. Logout reports its
 * outcome once through a single-event live data.
 */
package com.renvitro.ime.setting.vm

import androidx.lifecycle.MutableLiveData
import com.renvitro.ime.base.SingleLiveData
import com.renvitro.ime.common.base.BaseViewModel
import com.renvitro.ime.common.manager.CalleeRingtone
import com.renvitro.ime.data.call.domain.CallUseCase
import com.renvitro.ime.data.call.remote.CallConfigRes
import com.renvitro.ime.data.persistent.proto.Selfie
import com.renvitro.ime.datasource.preference.CommonPreference
import com.renvitro.ime.datasource.preference.UserMutablePreference
import com.renvitro.ime.datasource.repository.UserRepo
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class SettingViewModel(
    private val userRepo: UserRepo,
    private val userPref: UserMutablePreference,
    private val callUseCase: CallUseCase,
    private val commonPreference: CommonPreference
) : BaseViewModel() {

    val loginOutState = SingleLiveData<Boolean>()

    private val userData = MutableLiveData<Selfie>()

    private val _callConfigFlow = MutableStateFlow<CallConfigRes?>(null)
    /**
     * The flow starts at null, and filterNotNull holds collectors back until getCallConfig emits.
     * Because a state flow conflates values, an equal config fetched again is not delivered twice.
     */
    val callConfigFlow: Flow<CallConfigRes> = _callConfigFlow.filterNotNull()

    init {
        userInfoFlow()
    }

    private fun userInfoFlow() {
        userPref.selfieFlow
            .onEach {
                userData.value = it
            }
            .launchIn(viewModelScope)
    }

    fun loginOut(clearLocal: Boolean) {
        // If loginOut or the wipe throws, the error is logged and false is posted, so observers
        // still get an outcome.
        val exception = CoroutineExceptionHandler { _, throwable ->
            Timber.e(throwable)
            loginOutState.postValue(false)
        }
        viewModelScope.launch(exception) {
            val respond = withContext(Dispatchers.IO) {
                userRepo.loginOut().also {
                    // As log-off does: emptied before userLogout closes the user's database.
                    if (clearLocal && it.isSuccess()) userRepo.clearAllUserDbData()
                }
            }
            loginOutState.postValue(respond.isSuccess())
        }
    }


    fun setAudioUseHeadPhone(useHeadPhone: Boolean) {
        userPref.audioUseHeadPhone = useHeadPhone
    }

    fun getAudioUseHeadPhone() = userPref.audioUseHeadPhone

    fun getCallConfig() {
        launch {
            val teamId = commonPreference.currentTeamId

            // A team id of 0 skips the fetch and leaves the flow's last value in place.
            if (teamId == 0L) return@launch

            val response = callUseCase.getCallConfig(teamId)
            // On a MutableStateFlow, tryEmit always succeeds by replacing the current value.
            _callConfigFlow.tryEmit(response)
        }
    }

    fun updateCallConfig(
        callerType: Int?,
        startTime: String?,
        endTime: String?,
        timeLimit: Boolean?
    ) {
        launch {
            val teamId = commonPreference.currentTeamId
            // Null arguments are passed through as given. The flow is not refreshed here, so
            // getCallConfig must run again to reflect the update.
            callUseCase.updateCallConfig(
                teamId,
                callerType,
                startTime,
                endTime,
                timeLimit
            )
        }
    }

    suspend fun getCurrentRingtone(): CalleeRingtone {
        // A missing selfie or an empty ringtone id falls back to the default ringtone's id
        val selfie = userPref.getSelfie()
        val serverId = if (selfie?.calleeRingtone.isNullOrEmpty())
            CalleeRingtone.DEFAULT.serverId
        else
            selfie?.calleeRingtone
        // An id with no matching ringtone, such as an unknown server id, also resolves to DEFAULT.
        return CalleeRingtone.values().find { it.serverId == serverId } ?: CalleeRingtone.DEFAULT
    }
}
