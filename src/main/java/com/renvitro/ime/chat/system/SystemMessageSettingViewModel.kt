/*
 * Drives the system message settings. On creation it looks up the system message peer and copies
 * that peer's mute state from a flow into isMute. Its two actions turn muting on or off and clear
 * that peer's chat records. Each step runs in a coroutine on viewModelScope.
 */
package com.renvitro.ime.chat.system

import com.renvitro.ime.common.marvel.MarvelViewModel
import com.renvitro.ime.data.chat.domain.SystemMsgUseCase
import com.renvitro.ime.datasource.repository.ChatRecordRepo
import com.renvitro.ime.datasource.repository.ContactableRepo
import kotlinx.coroutines.launch

class SystemMessageSettingViewModel(
    private val chatRecordRepo: ChatRecordRepo,
    private val contactableRepo: ContactableRepo,
    private val systemMsgUseCase: SystemMsgUseCase
) : MarvelViewModel<SystemMessageSettingState>(SystemMessageSettingState()) {

    /**
     * Subscribing at construction makes isMute follow the stored value before the user does
     * anything.
     */
    init {
        getSystemMuteState()
    }

    private fun getSystemMuteState() {
        viewModelScope.launch {
            systemMsgUseCase.getSystemMsgContactableNumber()
                .let { systemMsgPeer ->
                    // Keep the current mute state until the flow delivers a value
                    execute(contactableRepo.getContactableMuteStateFlow(systemMsgPeer)) {
                        copy(isMute = it() ?: isMute)
                    }
                }
        }
    }

    /**
     * This only writes through the use case; isMute changes only through the flow subscribed in
     * init.
     */
    fun setSystemMsgMuteState(isMute: Boolean) {
        viewModelScope.launch {
            systemMsgUseCase.muteSystemMsg(isMute)
        }
    }

    fun deleteAllSystemMessage() {
        viewModelScope.launch {
            // The peer is looked up again on each call, not cached from init.
            val systemMsgPeer = systemMsgUseCase.getSystemMsgContactableNumber()
            chatRecordRepo.clearAllRecords(systemMsgPeer)
        }
    }
}
