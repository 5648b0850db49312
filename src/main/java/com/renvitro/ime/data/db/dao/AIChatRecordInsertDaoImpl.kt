/*
 * Redeclares the suspend operations of AIChatRecordInsertDao as abstract members, so an
 * implementer must supply chat content and record inserts plus the contactable lookup and insert.
 */
package com.renvitro.ime.data.db.dao

import com.renvitro.ime.data.ai.chat.entity.InsertableAIChatContent
import com.renvitro.ime.data.ai.chat.entity.InsertableAIChatRecord
import com.renvitro.ime.data.ai.chat.local.AIChatRecordInsertDao

interface AIChatRecordInsertDaoImpl : AIChatRecordInsertDao {
    override suspend fun addAIChatContent(chatContent: InsertableAIChatContent)

    override suspend fun addAIChatRecord(chatRecord: InsertableAIChatRecord)

    /**
     * Returns a nullable Long, unlike addAICharacterContactable, which returns a non-null Long.
     */
    override suspend fun getAICharacterContactable(characterCode: String): Long?

    override suspend fun addAICharacterContactable(characterCode: String): Long
}
