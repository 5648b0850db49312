package com.renvitro.ime.inputmethod.view.record

import com.renvitro.ime.data.chat.entity.ChatRecord
import com.renvitro.ime.data.contactable.entity.Contactable
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes each (contactable number, records, contactable) on with the records turned into list
 * items by the view model.
 */
class ContactableRecordsCollector(
    private val collector: FlowCollector<Triple<Long, List<ChatRecordExtra>, Contactable>>,
    private val model: ChatRecordViewModel
) : FlowCollector<Triple<Long, List<ChatRecord>, Contactable>> {
    override suspend fun emit(value: Triple<Long, List<ChatRecord>, Contactable>) {
        collector.emit(Triple(value.first, model.updateChatRecords(value.second), value.third))
    }
}
