/*
 * Rebuilds the extended record list from new records and a shown-info map, indexing each record by
 * its index and refreshing the quote and retract records.
 */
package com.renvitro.ime.chat.one

import com.renvitro.ime.data.chat.entity.ChatRecord
import com.renvitro.ime.datasource.db.entity.ContactShownInfo

internal suspend fun ChatRecordViewModel.updateChatRecordsWithShownInfo(
    list: List<ChatRecord>,
    shownMap: Map<String, ContactShownInfo>
): List<ChatRecordExtra> {
    contactShownMap = shownMap
    currentImageVideoRecords.clear()
    return updateChatRecords(list).apply {
        forEach {
            // Duplicate indexes keep the last record.
            chatRecordMap[it.chatRecord.index] = it
        }
        updateCurQuoteRecord()
        updateCurRetractRecord()
    }.updateChatRecordsQuote()
}
