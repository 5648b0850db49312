/*
 * Declares record queries and updates keyed by a record index or by the other id, and builds the
 * list snapshot from the flow.
 */
package com.renvitro.ime.data.ai.chat.local

import com.renvitro.ime.data.ai.chat.entity.AIChatRecord
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

interface AIChatRecordDao {
    fun getAllRecordsFlow(other: Long): Flow<List<AIChatRecord>>

    /**
     * Takes only the first emission, so it suspends until one list arrives and ignores later
     * changes; an empty flow makes first throw NoSuchElementException.
     */
    suspend fun getAllRecordsWith(other: Long): List<AIChatRecord> =
        getAllRecordsFlow(other).first()

    suspend fun getNotDeletedAIChatRecord(index: String): AIChatRecord

    fun getLatestRecordStateFlow(other: Long): Flow<Int>

    suspend fun getLatestRecords(other: Long, count: Int): List<AIChatRecord>

    suspend fun updateContent(index: String, content: String, state: Int)

    suspend fun terminalState(index: String, state: Int)

    suspend fun markRecordAsDeleted(index: String)

    /**
     * Covers every record of the given other id, whereas markRecordAsDeleted covers one index.
     */
    suspend fun markAllRecordsAsDeleted(other: Long)
}
