/*
 * Keeps an AIChatState in step with the use case's chat records, actions, loading status and
 * usage, and with the repo's premium permission, then launches use-case calls on viewModelScope.
 * Only the send coroutine is held in messageJob, and sending, stopping or clearing cancels it
 * first.
 */
package com.renvitro.ime.inputmethod.view.ai

import com.airbnb.mvrx.withState
import com.renvitro.ime.data.ai.chat.domain.AIChatUseCase
import com.renvitro.ime.datasource.repository.RolePermissionRepo
import com.renvitro.ime.inputmethod.marvel.ExtensionAreaViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class AIChatViewModel(
    private val aiChatUseCase: AIChatUseCase,
    private val rolePermissionRepo: RolePermissionRepo,
) : ExtensionAreaViewModel<AIChatState>(AIChatState()) {
    private var messageJob: Job? = null

    init {
        getRecords()
    }

    private fun getRecords() {
        setOnEach(aiChatUseCase.getAllRecordsFlow()) { copy(records = it) }
        setOnEach(aiChatUseCase.availableAIChatActionsFlow) { copy(actions = it) }
        // A latest-record state of 1 counts as loading; any other value clears the flag.
        setOnEach(aiChatUseCase.getLatestRecordStateFlow()) { copy(messageIsLoading = it == 1) }
        setOnEach(rolePermissionRepo.hasPremiumPermissionFlow) { copy(hasPremiumPermission = it) }
        // Combining with this view model's own stateFlow recomputes usage on every state change,
        // hiding it (null) while a reply loads or premium is held.
        setOnEach(
            aiChatUseCase.aiChatUsageFlow.combine(stateFlow) { usage, state ->
                if (state.messageIsLoading || state.hasPremiumPermission) {
                    null
                } else {
                    usage
                }
            },
        ) { copy(usage = it) }
    }

    /**
     * Cancelling the earlier job leaves at most one tracked send running.
     */
    fun sendMessage(text: String, code: String) {
        messageJob?.cancel()
        messageJob =
            viewModelScope.launch {
                aiChatUseCase.sendMessage(text, code)
            }
    }

    fun stopLoadingMessage() {
        messageJob?.cancel()
        viewModelScope.launch {
            aiChatUseCase.stopLoadingMessage()
        }
    }

    fun clearChatRecord() {
        messageJob?.cancel()
        viewModelScope.launch {
            aiChatUseCase.markAllRecordsAsDeleted()
        }
    }

    /**
     * "chat" is always allowed, and premium allows every code. Otherwise the matching action's
     * free flag decides, giving false when actions is null or no code matches.
     */
    fun hasPermission(code: String) =
        withState(this) {
            when {
                code == "chat" -> true
                it.hasPremiumPermission -> true
                else -> {
                    it.actions?.find { item -> item.code == code }?.free ?: false
                }
            }
        }

    fun deleteChatRecord(index: String) {
        viewModelScope.launch {
            aiChatUseCase.markRecordAsDeleted(index)
        }
    }

    /**
     * super.onCleared is called inside the coroutine, after stopLoadingMessage returns.
     */
    override fun onCleared() {
        viewModelScope.launch {
            aiChatUseCase.stopLoadingMessage()
            super.onCleared()
        }
    }
}
