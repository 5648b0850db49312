/*
 * Combines both record DAOs and the selfie store into one local source, plus a lookup of
 * contactable numbers by character code.
 */
package com.renvitro.ime.data.ai.chat.local

import com.renvitro.ime.persistent.proto.AIChatSelfieDataStore

interface AIChatLocalDataSource : AIChatRecordDao, AIChatRecordCompositionDao,
    AIChatSelfieDataStore {
    suspend fun getAICharacterContactableNumber(
        aiCharacterCode: String
    ): Long
}
