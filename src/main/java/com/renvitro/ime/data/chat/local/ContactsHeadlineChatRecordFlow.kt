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
    prefix: Any?,
    withDeletedContact: Boolean
) {
    // prefix must be a Number; null or any other type throws here.
    val self = ((prefix as Number).toLong())
    val concatFlow = dataSource.headlineChatRecordDao
        .getContactsHeadlineChatRecordFlow(self, withDeletedContact)
        .contactsHeadlineFlowMap()

    // 获取联系人集合
    val contactsFlow = dataSource.headlineChatRecordDao.getActiveContactsFlow(self, withDeletedContact)

    // combine emits only after both flows have emitted once, then again whenever either one
    // changes.
    val flow = concatFlow.combine(contactsFlow) { headlineChatRecords, contactableHeadlines ->
        // 重叠部分去掉
        val overlappingChatRecordContactSet =
            headlineChatRecords.map { headlineChatRecord ->
                headlineChatRecord.other
            }.toSet()
        val nonOverlappingContactableHeadlines =
            contactableHeadlines.filter { contactableHeadlineEntry ->
                !overlappingChatRecordContactSet.contains(contactableHeadlineEntry.other)
            }

        // 按时间从新到旧合并两个集合
        var i = 0; var j = 0
        val ll = mutableListOf<HeadlineChatRecord>()
        // Merges two lists that are taken to be newest first. On equal time the chat record goes
        // first, e.g. times [5,3] and [4,3] give 5, 4, 3 (record), 3 (contact).
        while (i < headlineChatRecords.size && j < nonOverlappingContactableHeadlines.size) {
            val f = headlineChatRecords[i]
            val s = nonOverlappingContactableHeadlines[j]
            when {
                f.time > s.time -> {
                    ll += f; i++
                }
                f.time == s.time -> {
                    ll += f; ll += s
                    i++; j++
                }
                else -> {
                    ll += s; j++
                }
            }
        }
        // At most one list still has items left here, and its tail is already in order.
        if (i < headlineChatRecords.size) {
            ll += headlineChatRecords.subList(i, headlineChatRecords.size)
        }
        if (j < nonOverlappingContactableHeadlines.size) {
            ll += nonOverlappingContactableHeadlines.subList(
                j,
                nonOverlappingContactableHeadlines.size
            )
        }
        ll
    }
    emitAll(flow)
}

/** The contacts' latest records, seen as headline records. */
private fun Flow<List<ContactHeadlineChatRecord>>.contactsHeadlineFlowMap(): Flow<List<HeadlineChatRecord>> =
    map { it }
