package com.renvitro.ime.data.ai.chat.domain

import com.renvitro.ime.data.ai.chat.entity.AIChatRecord
import com.renvitro.ime.data.ai.chat.repository.AIChatRepository
import kotlinx.coroutines.flow.Flow

/**
 * Every AIChatRepository method is forwarded unchanged to the given repository.
 */
class AIChatUseCase(aiChatRepository: AIChatRepository) :
    AIChatRepository by aiChatRepository {

    /** The AI character's records and latest record state, read as properties by the AI panels. */
    @get:JvmName("allRecordsFlowProperty")
    val allRecordsFlow: Flow<List<AIChatRecord>> get() = getAllRecordsFlow()

    @get:JvmName("latestRecordStateFlowProperty")
    val latestRecordStateFlow: Flow<Int> get() = getLatestRecordStateFlow()
}
