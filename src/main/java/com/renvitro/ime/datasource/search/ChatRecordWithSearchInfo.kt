/*
 * Wraps a chat record with its contact and optional sender name as a searchable item whose matched
 * text is the record text, ordered by match type and detail, then by time.
 */
package com.renvitro.ime.datasource.search

import com.renvitro.ime.data.chat.entity.ChatRecord
import com.renvitro.ime.data.contactable.entity.Contactable

data class ChatRecordWithSearchInfo(
    val chatRecord: ChatRecord,
    val contactable: Contactable,
    val senderShownName: String? = null
) : ChatRecordSearchable(), Comparable<ChatRecordWithSearchInfo> {

    override val nameForSearch: String
        get() = chatRecord.text

    private val hitSortKey: Int
        get() = hitPoint * 100 + hitDetailPoint

    /**
     * Lower hitSortKey sorts first: hitPoint 1 with detail 3 gives 103, ahead of hitPoint 2 with
     * detail 1 at 201.
     */
    override operator fun compareTo(other: ChatRecordWithSearchInfo): Int {

        var ret = hitSortKey - other.hitSortKey

        if (ret != 0) return ret

        // The comparison is negated, so on a tie the larger time comes first.
        ret = -chatRecord.time.compareTo(other.chatRecord.time)

        return ret
    }
}
