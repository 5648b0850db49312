/*
 * Builds a team's headline list from two database flows: each contact's latest chat record, and
 * the active contacts. Contacts already covered by a record are dropped, and the two lists are
 * merged by time, newest first. After both flows have emitted, each new emission from either
 * reruns the merge and sends the result on.
 */
package com.renvitro.ime.data.chat.local

import com.renvitro.ime.data.chat.entity.ContactHeadlineChatRecord
import com.renvitro.ime.data.chat.entity.HeadlineChatRecord
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll

suspend fun FlowCollector<List<HeadlineChatRecord>>.emitContactsHeadlineChatRecords(
    dataSource: ChatRecordLocalDataSourceImpl,
    teamIdValue: Any?,
    withDeletedContact: Boolean
) {
    // teamIdValue must be a Number; null or any other type throws here.
    val teamId = ((teamIdValue as Number).toLong())
    val concatFlow = dataSource.headlineChatRecordDao
        .getContactsHeadlineChatRecordFlow(teamId, withDeletedContact)
        .contactsHeadlineFlowMap()

    // 获取联系人集合
    val contactsFlow = dataSource.headlineChatRecordDao.getActiveContactsFlow(teamId, withDeletedContact)

    // The two-pointer merge keeps newest-first order only if both inputs arrive sorted by time
    // descending.
    val flow = concatFlow.combine(contactsFlow) { headlineChatRecords, contactableHeadlines ->
        // 重叠部分去掉
        val overlappingChatRecordContactSet =
            headlineChatRecords.map { headlineChatRecord ->
                headlineChatRecord.other
            }.toSet()
        // A contact whose other matches any record's other is removed, so that contact appears
        // once, through its record.
        val nonOverlappingContactableHeadlines =
            contactableHeadlines.filter { contactableHeadlineEntry ->
                !overlappingChatRecordContactSet.contains(contactableHeadlineEntry.other)
            }

        // 按时间从新到旧合并两个集合
        var i = 0; var j = 0
        val merged = mutableListOf<HeadlineChatRecord>()
        while (i < headlineChatRecords.size && j < nonOverlappingContactableHeadlines.size) {
            val record = headlineChatRecords[i]
            val contact = nonOverlappingContactableHeadlines[j]
            when {
                record.time > contact.time -> {
                    merged += record; i++
                }
                // On equal times the record goes first: a record and a contact both at time 500
                // give [record, contact].
                record.time == contact.time -> {
                    merged += record; merged += contact
                    i++; j++
                }
                else -> {
                    merged += contact; j++
                }
            }
        }
        // When the loop ends, at most one list still has elements; they are appended in their
        // existing order.
        if (i < headlineChatRecords.size) {
            merged += headlineChatRecords.subList(i, headlineChatRecords.size)
        }
        if (j < nonOverlappingContactableHeadlines.size) {
            merged += nonOverlappingContactableHeadlines.subList(
                j,
                nonOverlappingContactableHeadlines.size
            )
        }
        merged
    }
    // Suspends while collecting the combined flow, forwarding each merged list until the sources
    // complete.
    emitAll(flow)
}

/** The contacts' latest records, seen as headline records. */
private fun Flow<List<ContactHeadlineChatRecord>>.contactsHeadlineFlowMap(): Flow<List<HeadlineChatRecord>> =
    map { it }
