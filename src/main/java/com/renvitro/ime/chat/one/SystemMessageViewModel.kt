/*
 * Backs the system-message screen: on creation it marks that conversation read, loads its records
 * into state and syncs the mute state. Each call looks up the system-message number through the
 * use case inside its own viewModelScope coroutine, so none blocks the caller.
 */
package com.renvitro.ime.chat.one

import com.renvitro.ime.common.marvel.MarvelViewModel
import com.renvitro.ime.data.chat.domain.SystemMsgUseCase
import com.renvitro.ime.datasource.repository.ChatRecordRepo
import kotlinx.coroutines.launch

class SystemMessageViewModel(
    private val chatRecordRepo: ChatRecordRepo,
    private val systemMsgUseCase: SystemMsgUseCase
) : MarvelViewModel<SystemMessageState>(SystemMessageState()) {

    init {
        getSystemMessageRecords()
        syncSystemMessageMuteState()
    }

    private fun getSystemMessageRecords() {
        // This runs in a separate coroutine, so the read marking may finish before or after the
        // record list loads.
        markAllMessageAsRead()
        viewModelScope.launch {
            val number = systemMsgUseCase.getSystemMsgContactableNumber()
            // Keep the state's record list in step with the undeleted records, newest first
            chatRecordRepo.getUndeletedChatRecordsByDescend(number).execute {
                copy(chatRecords = it())
            }
        }
    }

    private fun syncSystemMessageMuteState() {
        viewModelScope.launch { systemMsgUseCase.syncSystemMsgMuteState() }
    }

    fun markAllMessageAsRead() {
        viewModelScope.launch {
            val number = systemMsgUseCase.getSystemMsgContactableNumber()
            chatRecordRepo.localRead(number)
        }
    }

    /**
     * The string goes to the repository unchanged as the record's key.
     */
    fun deleteMessageRecord(index: String) {
        viewModelScope.launch { chatRecordRepo.markChatRecordAsDeleted(index) }
    }

}
