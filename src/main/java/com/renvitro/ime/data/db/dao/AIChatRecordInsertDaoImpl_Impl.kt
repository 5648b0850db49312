/*
 * Writes AI chat records, their contents and the character's contactable row through DaoSupport.
 * Each add inserts one row in its own transaction with OR ABORT, so a constraint conflict makes
 * the call throw and nothing from that call is written. The character's contactable is looked up
 * by code together with the AI character type number, which is read once when the DAO is built.
 */
package com.renvitro.ime.data.db.dao

import androidx.room.RoomDatabase
import com.renvitro.ime.data.ai.chat.entity.InsertableAIChatContent
import com.renvitro.ime.data.ai.chat.entity.InsertableAIChatRecord
import com.renvitro.ime.data.chat.local.contentRow
import com.renvitro.ime.data.cross.contactable.ContactableType
import com.renvitro.ime.data.db.DaoSupport

/**
 * [AIChatRecordInsertDaoImpl]: AI chat records and contents into `chat_record`/`chat_content`,
 * and the AI character as a `contactable` of type AI_CHARACTER (id: the character's code).
 */
class AIChatRecordInsertDaoImpl_Impl(db: RoomDatabase) : AIChatRecordInsertDaoImpl {
    private val d = DaoSupport(db)
    private val aiType = ContactableType.AI_CHARACTER.number

    /**
     * contentRow builds the column map. As with the other adds, insert wraps the single row in a
     * transaction.
     */
    override suspend fun addAIChatContent(chatContent: InsertableAIChatContent) {
        d.insert("chat_content", "OR ABORT", listOf(contentRow(
            chatContent.index, chatContent.content, chatContent.type.number, chatContent.fileName,
            chatContent.metadata, chatContent.flag,
        )))
    }

    /**
     * The column map lists the record's enum type by its number; every other field is passed as it
     * is.
     */
    override suspend fun addAIChatRecord(chatRecord: InsertableAIChatRecord) {
        d.insert("chat_record", "OR ABORT", listOf(linkedMapOf<String, Any?>(
            "index" to chatRecord.index, "other" to chatRecord.other, "sender" to chatRecord.sender,
            "time" to chatRecord.time, "loadTime" to chatRecord.loadTime, "type" to chatRecord.type.number,
            "attribute" to chatRecord.attribute, "metadata" to chatRecord.metadata, "teamId" to chatRecord.teamId,
            "taskId" to chatRecord.taskId, "isRead" to chatRecord.isRead, "flag" to chatRecord.flag,
            "indexFlag" to chatRecord.indexFlag,
        )))
    }

    /** The character's contactable number, null when it has none yet. */
    override suspend fun getAICharacterContactable(characterCode: String): Long? =
        d.first("SELECT number FROM contactable WHERE id = ? AND type = ? LIMIT 1", characterCode, aiType) { it.getLong(0) }

    /**
     * Gives the new row's id, the only element of the list insert returns. The row starts with
     * teamId -1, activeTime 0 and not muted, and `false` binds as 0.
     */
    override suspend fun addAICharacterContactable(characterCode: String): Long =
        d.insert("contactable", "OR ABORT", listOf(linkedMapOf<String, Any?>(
            "id" to characterCode, "id2" to "", "teamId" to -1L, "type" to aiType, "activeTime" to 0L,
            "isMuteImMsg" to false,
        ))).first()

    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
