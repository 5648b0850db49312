/*
 * Presents a flow of number, raw chat records and contactable triples as one carrying
 * ChatRecordExtra lists. Each emission goes through a ContactableRecordsCollector built with the
 * downstream collector and the view model, created anew on every collect.
 */
package com.renvitro.ime.inputmethod.view.record

import com.renvitro.ime.data.chat.entity.ChatRecord
import com.renvitro.ime.data.contactable.entity.Contactable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ContactableRecordsFlow(
        private val upstream: Flow<Triple<Long, List<ChatRecord>, Contactable>>,
        private val model: ChatRecordViewModel
) : Flow<Triple<Long, List<ChatRecordExtra>, Contactable>> {

    override suspend fun collect(collector: FlowCollector<Triple<Long, List<ChatRecordExtra>, Contactable>>) {
        upstream.collect(ContactableRecordsCollector(collector, model))
    }
}
