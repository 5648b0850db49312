/*
 * Flow that re-emits only retracted chat records from the source flow, wrapping each downstream
 * collector in FilterRetracted and keeping the source order.
 */
package com.renvitro.ime.inputmethod.view.popup.decrypt

import com.renvitro.ime.data.chat.entity.ChatRecord
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RetractedChatRecordFlow(private val flow: Flow<ChatRecord>): Flow<ChatRecord> {
    override suspend fun collect(collector: FlowCollector<ChatRecord>) {
        flow.collect(FilterRetracted(collector))
    }
}
