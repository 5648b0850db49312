/*
 * Keeps the local data for chatting with the "bot" character: drafts, chat records and selfie
 * settings. Draft, query and state-update operations first resolve the character's contactable
 * number through getAICharacterContactableNumber, which creates the contactable on first use, and
 * then key the draft store or record DAO with that number. Flows put off that lookup until they
 * are collected, then switch to the keyed stream with flatMapLatest. Inserts go through the insert
 * DAO inside transactions, while queries and state updates use the record DAO, which the class
 * also exposes by delegation along with the selfie store.
 */
package com.renvitro.ime.data.ai.chat.local

import com.renvitro.ime.data.ai.chat.entity.AIChatRecord
import com.renvitro.ime.data.ai.chat.entity.toInsertableChatRecord
import com.renvitro.ime.data.cross.database.DatabaseTransaction
import com.renvitro.ime.persistent.proto.AIChatSelfieDataStore
import com.renvitro.ime.persistent.proto.ChatDraftDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * [AIChatLocalRepository] 的默认实现：AI 聊天本地仓库
 *
 * 统一管理与AI交互的本地数据，包括：
 * - 聊天记录的持久化与查询
 * - 聊天草稿的存储
 * - AI 自拍功能配置的持久化
 */
class AIChatLocalDataSourceImpl(
    private val aiChatSelfieDataStore: AIChatSelfieDataStore,
    private val chatDraftDataStore: ChatDraftDataStore,
    private val aiChatRecordDao: AIChatRecordDao,
    private val aiChatRecordInsertDao: AIChatRecordInsertDao,
    private val databaseTransaction: DatabaseTransaction,
    private val userCoroutineScope: CoroutineScope,
) : AIChatLocalDataSource,
    AIChatLocalRepository,
    AIChatSelfieDataStore by aiChatSelfieDataStore,
    AIChatRecordDao by aiChatRecordDao {

    override fun getChatDraftFlow(): Flow<String> {
        return flow {
            // The lookup, and any insert it needs, runs only when the flow is collected, so
            // nothing is written to the database until a collector subscribes.
            emit(getAICharacterContactableNumber("bot"))
        }.flatMapLatest { aiCharacterContactableNumber ->
            chatDraftDataStore.chatDraftFlowOf(aiCharacterContactableNumber)
        }
    }

    override fun updateChatDraft(content: String) {
        // The write happens later, in userCoroutineScope, so this method returns before the draft
        // is stored.
        userCoroutineScope.launch {
            val aiCharacterContactableNumber =
                getAICharacterContactableNumber("bot")
            chatDraftDataStore.updateChatDraft(aiCharacterContactableNumber, content)
        }
    }

    // Looks up the contactable for the character, creating it if it does not exist yet
    override suspend fun getAICharacterContactableNumber(aiCharacterCode: String) =
        databaseTransaction.withTransaction {
            // The lookup and the insert run in the same transaction.
            aiChatRecordInsertDao.getAICharacterContactable(aiCharacterCode)
                ?: aiChatRecordInsertDao.addAICharacterContactable(aiCharacterCode)
        }


    override suspend fun addAIChatRecord(aiChatRecord: AIChatRecord) {
        // The insertable form is split into a record and its content. Both are written in one
        // transaction, so a failure in either write rolls back both.
        aiChatRecord.toInsertableChatRecord().also { (record, content) ->
            databaseTransaction.withTransaction {
                aiChatRecordInsertDao.addAIChatRecord(record)
                aiChatRecordInsertDao.addAIChatContent(content)
            }
        }
    }

    override suspend fun stopLoadingMessage() {
        val aiCharacterContactableNumber =
            getAICharacterContactableNumber("bot")
        // Only the single newest record is fetched. If its state is 1, it is set to 3. If there
        // are no records, or the newest one has any other state, nothing changes.
        aiChatRecordDao.getLatestRecords(aiCharacterContactableNumber, 1)
            .firstOrNull { it.state == 1 }?.let {
                aiChatRecordDao.terminalState(it.index, 3)
            }
    }

    override suspend fun markAllRecordsAsDeleted() {
        val aiCharacterContactableNumber =
            getAICharacterContactableNumber("bot")
        aiChatRecordDao.markAllRecordsAsDeleted(aiCharacterContactableNumber)
    }

    override fun getLatestRecordStateFlow(): Flow<Int> {
        return flow {
            emit(getAICharacterContactableNumber("bot"))
        }.flatMapLatest { aiCharacterContactableNumber ->
            aiChatRecordDao.getLatestRecordStateFlow(aiCharacterContactableNumber)
        }
    }

    override fun getAllRecordsFlow(): Flow<List<AIChatRecord>> {
        return flow {
            emit(getAICharacterContactableNumber("bot"))
        }.flatMapLatest { aiCharacterContactableNumber ->
            aiChatRecordDao.getAllRecordsFlow(aiCharacterContactableNumber)
        }
    }

    override suspend fun accumulateAIChatTimes() {
        aiChatSelfieDataStore.accumulateAIChatTimes()
    }

    override suspend fun enableAIChatAction(code: String, enable: Boolean) {
        aiChatSelfieDataStore.enableAIChatAction(code, enable)
    }
}
