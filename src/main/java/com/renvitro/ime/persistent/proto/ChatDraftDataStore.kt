/*
 * Declares chat drafts keyed by contact number: observe all drafts or one draft, update text, or
 * remove several.
 */
package com.renvitro.ime.persistent.proto

import kotlinx.coroutines.flow.Flow

interface ChatDraftDataStore {

    fun getAllChatDraftFlow(): Flow<Map<Long, String>>

    fun chatDraftFlowOf(contactableNumber: Long) : Flow<String>

    suspend fun updateChatDraft(contactableNumber: Long, content: String)

    suspend fun removeChatDraft(contactableNumbers: List<Long>)
}
