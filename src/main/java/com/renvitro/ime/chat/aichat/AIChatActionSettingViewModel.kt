/*
 * Keeps the state's action list in step with the use case's actions flow, starts a sync when
 * created, and writes reordered lists back through the use case.
 */
package com.renvitro.ime.chat.aichat

import com.renvitro.ime.common.marvel.MarvelViewModel
import com.renvitro.ime.data.ai.chat.domain.AIChatUseCase
import com.renvitro.ime.data.persistent.proto.AIChatAction

import kotlinx.coroutines.launch

class AIChatActionSettingViewModel(private val aiChatUseCase: AIChatUseCase) :
    MarvelViewModel<AIChatActionSettingState>(AIChatActionSettingState()) {

    init {
        aiChatUseCase.aiChatActionsFlow.execute {
            // When the async carries no value, it() is null, so the previous list is kept.
            copy(actions = it() ?: actions)
        }
        updateActions()
    }

    private fun updateActions() {
        suspend { aiChatUseCase.syncAIChatActions(true) }.execute {
            copy(initAsync = it)
        }
    }

    fun move(actions: List<AIChatAction>) {
        viewModelScope.launch {
            aiChatUseCase.updateAIChatActions(actions)
        }
    }

}
