/*
 * Keeps an AI chat screen's state in sync with use-case and permission flows, and passes user
 * actions on to the use case. Construction subscribes to records, actions, loading state, premium
 * flag, draft and usage, and picks a remote default engine while the current engine's id is 0.
 * Sending cancels any earlier send job, and stopping cancels it and asks the use case to stop
 * loading.
 */
package com.renvitro.ime.chat.one

import com.airbnb.mvrx.withState
import com.renvitro.ime.common.marvel.MarvelViewModel
import com.renvitro.ime.data.ai.chat.domain.AIChatUseCase
import com.renvitro.ime.datasource.repository.RolePermissionRepo
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class AIChatRecordViewModel(
    private val aiChatUseCase: AIChatUseCase,
    private val rolePermissionRepo: RolePermissionRepo
) : MarvelViewModel<AIChatState>(AIChatState()) {

    private var messageJob: Job? = null

    init {
        getRecords()
        getAIEngine()
    }

    private fun getRecords() = setOnEach(aiChatUseCase.getAllRecordsFlow()) {
        copy(records = it)
    }.also {
        setOnEach(aiChatUseCase.availableAIChatActionsFlow) {
            copy(actions = it)
        }
        setOnEach(aiChatUseCase.latestRecordStateFlow) {
            // Loading is true only when the latest record state equals 1, and any other value
            // clears it.
            copy(messageIsLoading = it == 1)
        }
        setOnEach(rolePermissionRepo.hasPremiumPermissionFlow) {
            copy(hasPremiumPermission = it)
        }
        setOnEach(aiChatUseCase.getChatDraftFlow()) {
            copy(draft = it)
        }
        // Usage is combined with this view model's own state, so it is worked out again whenever
        // loading or premium changes. For example, a premium user or a reply still loading gets
        // null usage.
        setOnEach(
            aiChatUseCase.aiChatUsageFlow.combine(stateFlow) { usage, state ->
                if (state.messageIsLoading || state.hasPremiumPermission) null else usage
            }
        ) {
            copy(usage = it)
        }
    }

    private fun getAIEngine() = setOnEach(aiChatUseCase.aiChatEngineFlow) {
        copy(currentEngine = it)
    }.also {
        onEach(AIChatState::currentEngine) { engine ->
            // No engine selected yet: pick the remote default one
            if (engine?.id == 0) {
                val res = aiChatUseCase.getAIChatEngineFromRemote().firstOrNull {
                    it.isDefault
                } ?: return@onEach

                aiChatUseCase.updateAIChatEngine(res.id, res.name, res.icon)
            }
        }
    }

    fun sendMessage(text: String, code: String) {
        // Only one send runs at a time, so a new message cancels the previous job.
        messageJob?.cancel()
        messageJob = viewModelScope.launch {
            aiChatUseCase.sendMessage(text, code)
        }
    }

    fun stopLoadingMessage() {
        messageJob?.cancel()
        viewModelScope.launch {
            aiChatUseCase.stopLoadingMessage()
        }
    }

    fun updateDraft(content: String) {
        aiChatUseCase.updateChatDraft(content)
    }

    fun hasPermission(code: String): Boolean {
        return withState(this) { state ->
            if (code == "chat" || state.hasPremiumPermission) return@withState true
            return@withState state.actions?.firstOrNull { it.code == code }?.free == true
        }
    }

    fun deleteRecord(index: String) {
        viewModelScope.launch {
            aiChatUseCase.markRecordAsDeleted(index)
        }
    }

    override fun onCleared() {
        viewModelScope.launch {
            aiChatUseCase.stopLoadingMessage()
            super.onCleared()
        }
    }
}
