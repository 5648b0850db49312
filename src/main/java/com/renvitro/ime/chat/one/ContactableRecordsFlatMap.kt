/*
 * Feeds a collector the undeleted records in descending order, rebuilt with shown info for the
 * given contactable.
 */
package com.renvitro.ime.chat.one

import com.renvitro.ime.data.contactable.entity.Contactable
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll

/**
 * Once both flows have emitted, combine rebuilds the list on each new value from either one.
 */
internal suspend fun ChatRecordViewModel.emitContactableRecords(
    collector: FlowCollector<List<ChatRecordExtra>>,
    contactable: Contactable?
) = collector.emitAll(
    chatRecordRepo.getUndeletedChatRecordsByDescend(ChatRecordViewModel.contactableNumber).combine(
        getContactShownInfoFlow(contactable)
    ) { list, shownMap -> updateChatRecordsWithShownInfo(list, shownMap) }
)
