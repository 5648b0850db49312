/*
 * Wraps a ChatRecordLocalRepository by delegation and forwards its members unchanged, except
 * markChatRecordAsDeleted. That call goes to DeleteChatRecordUseCase instead, as do two added
 * delete operations.
 */
package com.renvitro.ime.datasource.repository

import com.renvitro.ime.data.chat.domain.DeleteChatRecordUseCase
import com.renvitro.ime.data.chat.local.ChatRecordLocalRepository

class ChatRecordRepo(
    chatRecordLocalRepository: ChatRecordLocalRepository,
    private val deleteChatRecordUseCase: DeleteChatRecordUseCase
) : ChatRecordLocalRepository by chatRecordLocalRepository {

    /**
     * Replaces the delegated version, so calls through this class skip the wrapped repository's
     * own implementation.
     */
    override suspend fun markChatRecordAsDeleted(index: String) {
        deleteChatRecordUseCase.markChatRecordAsDeleted(index)
    }

    /**
     * The Long is passed through to the use case unchanged.
     */
    suspend fun clearAllRecords(other: Long) {
        deleteChatRecordUseCase.clearAllChatRecords(other)
    }

    suspend fun deleteChatEntry(other: Long) {
        deleteChatRecordUseCase.deleteChatEntry(other)
    }

}
