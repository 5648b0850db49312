package com.renvitro.ime.data.chat.local

import com.renvitro.ime.data.chat.entity.ChatContentFts
import com.renvitro.ime.data.chat.entity.HeadlineChatRecord
import kotlinx.coroutines.flow.Flow

/**
 * The chat records of the signed-in user: the local data source, plus what works on the current
 * team (headlines, unread count), retractions and the full-text index.
 */
interface ChatRecordLocalRepository : ChatRecordLocalDataSource {

    /** Unread received messages in the current team. */
    val totalUnreadMessageCountFlow: Flow<Int>

    /** Latest message per contact of the current team, merged with the contacts active lately. */
    fun getContactsHeadlineChatRecordFlow(withDeletedContact: Boolean): Flow<List<HeadlineChatRecord>>

    fun getGroupsHeadlineChatRecordFlow(withDeletedGroup: Boolean): Flow<List<HeadlineChatRecord>>

    suspend fun retractChatRecordFromLocal(index: String)

    /** Retracts what was sent to other before time. */
    suspend fun retractAllSentChatRecordsFromLocal(other: Long, time: Long)

    /** Retracts what came from other before time. */
    suspend fun retractAllReceivedChatRecordsFromLocal(other: Long, time: Long)

    suspend fun retractAllChatRecordsFromLocal(other: Long, time: Long)

    /** Indexes every stored text and file name once, the first time it runs for this user. */
    suspend fun syncChatContentFts()

    fun getChatContentsByKeywords(keywords: String): List<ChatContentFts>
}
