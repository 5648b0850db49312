/*
 * Reads AI chat records for one conversation through the ai_chat_record view and writes their
 * changes to the underlying tables. Every full-row read goes through toRecord, so each query
 * selects all columns. Content and state changes go to chat_content rows, while deletions only
 * flag chat_record rows.
 */
package com.renvitro.ime.data.ai.chat.local

import android.database.Cursor
import androidx.room.RoomDatabase
import com.renvitro.ime.data.ai.chat.entity.AIChatRecord
import com.renvitro.ime.data.db.DaoSupport
import com.renvitro.ime.data.db.int
import com.renvitro.ime.data.db.long
import com.renvitro.ime.data.db.roomNull
import com.renvitro.ime.data.db.str
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * [AIChatRecordDao] over the view `ai_chat_record` (a chat_record not deleted, with its content;
 * the record's metadata as `actionCode`, the content's flag as `state`); writes go to
 * `chat_content` and `chat_record`.
 */
class AIChatRecordDao_Impl(db: RoomDatabase) : AIChatRecordDao {
    private val d = DaoSupport(db)
    private val tables = arrayOf("ai_chat_record")

    /**
     * Columns are read by name, so any query passed here must return index, actionCode, content,
     * time, state, other and flag.
     */
    private fun toRecord(c: Cursor) = AIChatRecord(
        index = c.str("index"), actionCode = c.str("actionCode"), content = c.str("content"), time = c.long("time"),
        state = c.int("state"), other = c.long("other"), flag = c.int("flag"),
    )

    /**
     * Sorted oldest first, which is the opposite of getLatestRecords.
     */
    override fun getAllRecordsFlow(other: Long): Flow<List<AIChatRecord>> =
        d.flowList(tables, "SELECT * FROM ai_chat_record WHERE other = ? ORDER BY time", other, map = ::toRecord)

    /**
     * A missing index is not replaced by a default here; the result then comes from roomNull.
     */
    override suspend fun getNotDeletedAIChatRecord(index: String): AIChatRecord =
        d.first("SELECT * FROM ai_chat_record WHERE `index` = ? LIMIT 1", index, map = ::toRecord) ?: roomNull()

    /** The state of the latest record (0 while there is none). */
    override fun getLatestRecordStateFlow(other: Long): Flow<Int> =
        d.flowFirst(tables, "SELECT state FROM ai_chat_record WHERE other = ? ORDER BY time DESC LIMIT 1", other) { it.getInt(0) }
            .map { it ?: 0 }

    /**
     * Newest first, so a count of 3 gives the three latest records with the latest at the head. In
     * SQLite a negative LIMIT means no limit.
     */
    override suspend fun getLatestRecords(other: Long, count: Int): List<AIChatRecord> =
        d.list("SELECT * FROM ai_chat_record WHERE other = ? ORDER BY time DESC LIMIT ?", other, count, map = ::toRecord)

    /**
     * The state is stored in chat_content.flag, which the view reads back as state.
     */
    override suspend fun updateContent(index: String, content: String, state: Int) {
        d.exec("UPDATE chat_content SET content = ?, flag = ? WHERE `index` = ?", content, state, index)
    }

    /**
     * Unlike updateContent, this leaves the text as it is and only changes the flag.
     */
    override suspend fun terminalState(index: String, state: Int) {
        d.exec("UPDATE chat_content SET flag = ? WHERE `index` = ?", state, index)
    }

    /**
     * The row is kept and only indexFlag is set, so repeating the call changes nothing further.
     */
    override suspend fun markRecordAsDeleted(index: String) {
        d.exec("UPDATE chat_record SET indexFlag = 1 WHERE `index` = ?", index)
    }

    override suspend fun markAllRecordsAsDeleted(other: Long) {
        d.exec("UPDATE chat_record SET indexFlag = 1 WHERE other = ?", other)
    }

    /**
     * No type converters are listed, since every column is read by hand through the Cursor
     * helpers.
     */
    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
