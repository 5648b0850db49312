/*
 * Declares suspending operations for storing AI chat records and chat contents, and for adding or
 * looking up the contactable linked to a character code.
 */
package com.renvitro.ime.data.ai.chat.local

import com.renvitro.ime.data.ai.chat.entity.InsertableAIChatContent
import com.renvitro.ime.data.ai.chat.entity.InsertableAIChatRecord

interface AIChatRecordInsertDao {

    suspend fun addAIChatRecord(chatRecord: InsertableAIChatRecord)


    suspend fun addAIChatContent(chatContent: InsertableAIChatContent)


    suspend fun addAICharacterContactable(characterCode: String): Long


    suspend fun getAICharacterContactable(characterCode: String): Long?
}
