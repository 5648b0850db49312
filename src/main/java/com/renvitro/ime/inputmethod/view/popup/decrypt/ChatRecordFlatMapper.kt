/*
 * Pushes every value of the use case's chat record flow for one index into the given collector,
 * suspending until that flow completes; null records pass through as they are.
 */
package com.renvitro.ime.inputmethod.view.popup.decrypt

import com.renvitro.ime.data.chat.domain.ChatRecordUseCase
import com.renvitro.ime.data.chat.entity.ChatRecord
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class ChatRecordFlatMapper(private val chatRecordUseCase: ChatRecordUseCase) {
    suspend fun invoke(collector: FlowCollector<ChatRecord?>, index: String) {
        collector.emitAll(chatRecordUseCase.getChatRecordFlow(index))
    }
}
