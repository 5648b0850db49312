/*
 * Gives callers record, draft and selfie-store access without an other parameter, unlike
 * AIChatRecordDao, whose queries take one.
 */
package com.renvitro.ime.data.ai.chat.local

import com.renvitro.ime.data.ai.chat.entity.AIChatRecord
import com.renvitro.ime.persistent.proto.AIChatSelfieDataStore
import kotlinx.coroutines.flow.Flow

interface AIChatLocalRepository : AIChatRecordCompositionDao, AIChatSelfieDataStore {
    fun getChatDraftFlow(): Flow<String>

    fun updateChatDraft(content: String)

    fun getAllRecordsFlow(): Flow<List<AIChatRecord>>

    suspend fun markRecordAsDeleted(index: String)

    suspend fun markAllRecordsAsDeleted()

    /**
     * When callers pass no character code, it defaults to "bot".
     */
    suspend fun getAICharacterContactableNumber(aiCharacterCode: String = "bot"): Long
}
