/*
 * Combines the chat DAOs and the draft store: most calls pass straight through by delegation. The
 * overrides add three things. Writes run inside databaseTransaction and then update the full-text
 * index. Team-scoped flows switch to whichever team is current in userPref. Retractions also
 * remove the affected records from the index.
 */
package com.renvitro.ime.data.chat.local

import com.renvitro.ime.data.chat.entity.ChatContentFts
import com.renvitro.ime.data.chat.entity.ChatContentWithRawFileType
import com.renvitro.ime.data.chat.entity.ChatRecord
import com.renvitro.ime.data.chat.entity.ChatRecordWithRawFileType
import com.renvitro.ime.data.chat.entity.HeadlineChatRecord
import com.renvitro.ime.data.cross.crypto.CryptoTaskState
import com.renvitro.ime.data.cross.database.DatabaseTransaction
import com.renvitro.ime.persistent.map.UserMutablePref
import com.renvitro.ime.persistent.proto.ChatDraftDataStore
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

/**
 * The chat DAOs and the draft store behind one object; writes of a record and its contents run in
 * one transaction and are then added to the full-text index.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class ChatRecordLocalDataSourceImpl(
    internal val chatRecordDao: ChatRecordDao,
    internal val headlineChatRecordDao: HeadlineChatRecordDao,
    chatDraftDataStore: ChatDraftDataStore,
    private val chatContentFtsDao: ChatContentFtsDao,
    private val databaseTransaction: DatabaseTransaction,
    private val userPref: UserMutablePref,
) : ChatRecordLocalRepository,
    ChatRecordDao by chatRecordDao,
    HeadlineChatRecordDao by headlineChatRecordDao,
    ChatDraftDataStore by chatDraftDataStore {

    /**
     * The timestamp passed is the current wall-clock time in milliseconds. The full-text update
     * happens only when the transaction block returns true, and it runs after the block, outside
     * it. The old index is removed before the new record is added.
     */
    override suspend fun addChatRecord(chatRecord: ChatRecord, oldChatRecordIndex: String): Boolean =
        databaseTransaction.withTransaction {
            addChatRecordIsSuccessExisting(chatRecord, oldChatRecordIndex, System.currentTimeMillis())
        }.also {
            if (it) {
                chatContentFtsDao.deleteChatRecord(oldChatRecordIndex)
                chatContentFtsDao.addChatRecord(chatRecord)
            }
        }

    /**
     * The full-text add runs after the transaction block returns, outside it.
     */
    override suspend fun addChatRecord(
        chatRecord: ChatRecordWithRawFileType,
        chatContents: List<ChatContentWithRawFileType>
    ): Boolean = databaseTransaction.withTransaction {
        addChatRecordIsSuccessNew(chatRecord, chatContents)
    }.also { chatContentFtsDao.addChatRecord(chatRecord, chatContents) }

    /**
     * The existence check comes first because getChatRecordIndex has no default for a taskId
     * without a record. The two reads do not share a transaction.
     */
    override suspend fun updateChatContentCryptoTaskState(taskId: Long, cryptoTaskState: CryptoTaskState) {
        if (chatRecordDao.isChatRecordExists(taskId)) {
            chatRecordDao.updateChatContentCryptoTaskState(
                chatRecordDao.getChatRecordIndex(taskId),
                cryptoTaskState.number
            )
        }
    }

    /**
     * flatMapLatest drops the previous team's count whenever the team changes. A null count
     * becomes 0.
     */
    override val totalUnreadMessageCountFlow: Flow<Int>
        get() = userPref.currentTeamIdFlow.flatMapLatest { teamId ->
            chatRecordDao.getTotalUnreadMessageCountFlow(teamId).map { it ?: 0 }
        }

    /**
     * transformLatest cancels a running emission for the old team as soon as a new team id
     * arrives.
     */
    override fun getContactsHeadlineChatRecordFlow(withDeletedContact: Boolean): Flow<List<HeadlineChatRecord>> =
        userPref.currentTeamIdFlow.transformLatest { teamId ->
            emitContactsHeadlineChatRecords(this@ChatRecordLocalDataSourceImpl, teamId, withDeletedContact)
        }

    /**
     * Switches to the new team's group headlines on every team change.
     */
    override fun getGroupsHeadlineChatRecordFlow(withDeletedGroup: Boolean): Flow<List<HeadlineChatRecord>> =
        userPref.currentTeamIdFlow.flatMapLatest { teamId ->
            headlineChatRecordDao.getGroupsHeadlineChatRecordFlow(teamId, withDeletedGroup)
        }

    /**
     * The database retract runs first, then the record leaves the full-text index.
     */
    override suspend fun retractChatRecordFromLocal(index: String) {
        chatRecordDao.retractChatRecord(index)
        chatContentFtsDao.deleteChatRecord(index)
    }

    /**
     * After retracting, the index removal covers every retracted record of this conversation
     * before time. This includes records retracted earlier and records sent the other way.
     */
    override suspend fun retractAllSentChatRecordsFromLocal(other: Long, time: Long) {
        chatRecordDao.retractAllSentChatRecords(other, time)
        chatRecordDao.getRetractedChatRecordIndexes(other, time).forEach(chatContentFtsDao::deleteChatRecord)
    }

    override suspend fun retractAllReceivedChatRecordsFromLocal(other: Long, time: Long) {
        chatRecordDao.retractAllReceivedChatRecords(other, time)
        chatRecordDao.getRetractedChatRecordIndexes(other, time).forEach(chatContentFtsDao::deleteChatRecord)
    }

    override suspend fun retractAllChatRecordsFromLocal(other: Long, time: Long) {
        chatRecordDao.retractAllChatRecords(other, time)
        chatRecordDao.getRetractedChatRecordIndexes(other, time).forEach(chatContentFtsDao::deleteChatRecord)
    }

    /**
     * The flag skips any work after the first run. The index is filled only when it is empty, with
     * every undeleted record via Long.MAX_VALUE, and the flag is set even when the index already
     * had rows. If the fill throws, the flag stays unset and the next call tries again.
     */
    override suspend fun syncChatContentFts() {
        if (userPref.isSyncedChatContentFTS) return
        if (chatContentFtsDao.getFirstChatContentFts() == null) {
            chatContentFtsDao.addChatRecords(chatRecordDao.getChatRecordsBefore(Long.MAX_VALUE))
        }
        userPref.isSyncedChatContentFTS = true
    }

    override fun getChatContentsByKeywords(keywords: String): List<ChatContentFts> =
        chatContentFtsDao.getChatContentsByKeywords(keywords)
}
