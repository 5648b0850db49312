/*
 * Keeps per-number chat drafts as strings in a ChatDraftMap proto held by a
 * ChatDraftPersistentDataStore. Reads map the store's data flow, and each emission carries the
 * latest stored map. Writes run inside updateData, copying the current map into a builder and
 * saving the rebuilt result as a single update.
 */
package com.renvitro.ime.persistent.proto

import com.renvitro.ime.data.persistent.proto.ChatDraftMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ChatDraftDataStoreImpl(
    private val dataStore: ChatDraftPersistentDataStore
) : ChatDraftDataStore {
    /**
     * Built once, so every call to getAllChatDraftFlow returns this same flow instance.
     */
    private val allChatDraftFlow = getChatDraftMapFlow().map { map -> map.chatDraftMap }

    private fun getChatDraftMapFlow(): Flow<ChatDraftMap> {
        return dataStore.data
    }

    override fun getAllChatDraftFlow(): Flow<Map<Long, String>> {
        return allChatDraftFlow
    }

    override fun chatDraftFlowOf(contactableNumber: Long): Flow<String> {
        // Emits an empty draft while none is stored for this number.
        return getChatDraftMapFlow().map { map -> map.getChatDraftOrDefault(contactableNumber, "") }
    }

    override suspend fun updateChatDraft(contactableNumber: Long, content: String) {
        dataStore.updateData { chatDraftMap ->
            // Empty or blank content clears the stored draft
            if (content.isEmpty() || content.isBlank()) {
                chatDraftMap.toBuilder().removeChatDraft(contactableNumber).build()
            } else {
                chatDraftMap.toBuilder().putChatDraft(contactableNumber, content).build()
            }
        }
    }

    /**
     * All listed numbers are dropped in one update; an empty list writes back an unchanged map.
     */
    override suspend fun removeChatDraft(contactableNumbers: List<Long>) {
        dataStore.updateData { chatDraftMap ->
            val builder = chatDraftMap.toBuilder()
            contactableNumbers.forEach { n ->
                builder.removeChatDraft(n)
            }
            builder.build()
        }
    }
}
