/*
 * Feeds a collector with the given contactable's undeleted chat records, in the repository's
 * descending order, tagged with its number and the contactable. Records are combined with the
 * shown-info flow, so nothing is emitted until both have produced a value, then each update on
 * either side re-emits.
 */
package com.renvitro.ime.inputmethod.view.record

import com.renvitro.ime.data.chat.entity.ChatRecord
import com.renvitro.ime.data.contactable.entity.Contactable
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll

internal suspend inline fun ChatRecordViewModel.currentContactableRecordsTransform(
        collector: FlowCollector<Triple<Long, List<ChatRecord>, Contactable>>,
        contactable: Contactable
) {
    // Looked up once per call; every later emission reuses this number.
    val targetContactableNumber = contactableRepo.getContactableNumber(contactable.toContactableId())

    val contactableRecordsFlow = chatRecordRepo
            .getUndeletedChatRecordsByDescend(targetContactableNumber)
    // Keeps the shown-info map up to date while forwarding the records
    val combinedFlow = contactableRecordsFlow.combine(
            getContactShownInfoFlow(contactable)
    ) { records, info ->
        contactShownMap = info
        Triple(targetContactableNumber, records, contactable)
    }
    // Suspends until the combined flow ends, so the collection runs inside this call.
    collector.emitAll(combinedFlow)
}
