/*
 * Exposes the repository's full interface by passing every call to the injected
 * ChatRecordLocalRepository.
 */
package com.renvitro.ime.data.chat.domain

import com.renvitro.ime.data.chat.local.ChatRecordLocalRepository

class ChatRecordUseCase(
    private val chatRecordLocalRepository: ChatRecordLocalRepository
): ChatRecordLocalRepository by chatRecordLocalRepository {

}
