/*
 * Declares adding a record, stopping a loading message, and observing the latest record's state as
 * a flow.
 */
package com.renvitro.ime.data.ai.chat.local

import com.renvitro.ime.data.ai.chat.entity.AIChatRecord
import kotlinx.coroutines.flow.Flow

interface AIChatRecordCompositionDao {
    suspend fun addAIChatRecord(aiChatRecord: AIChatRecord)

    suspend fun stopLoadingMessage()

    fun getLatestRecordStateFlow(): Flow<Int>
}
