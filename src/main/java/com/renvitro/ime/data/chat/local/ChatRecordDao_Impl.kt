/*
 * Stores chat records and their contents, and answers reads by joining each record row with its
 * content rows. Most reads build records through records, which loads the matching rows and then
 * batch-loads their contents in one transaction. Read, snap and retract states are kept as bits
 * that are set with OR. Deleting a record only flags it, while retracting a record also drops its
 * crypto-task content.
 */
package com.renvitro.ime.data.chat.local

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import com.renvitro.ime.data.chat.entity.ChatContent
import com.renvitro.ime.data.chat.entity.ChatContentConstant
import com.renvitro.ime.data.chat.entity.ChatContentWithRawFileType
import com.renvitro.ime.data.chat.entity.ChatRecord
import com.renvitro.ime.data.chat.entity.ChatRecordConstant
import com.renvitro.ime.data.chat.entity.FileTypeConverter
import com.renvitro.ime.data.chat.entity.InsertableChatRecord
import com.renvitro.ime.data.cross.file.FileType
import com.renvitro.ime.data.db.DaoSupport
import com.renvitro.ime.data.db.int
import com.renvitro.ime.data.db.long
import com.renvitro.ime.data.db.roomNull
import com.renvitro.ime.data.db.str
import com.renvitro.ime.data.db.strOrNull
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.Callable

/**
 * [ChatRecordDao] on `chat_record` (written) and its view `chat_record_view` (read: `indexFlag`
 * as `isDeleted`, `isRead` as `readFlag`), each record with its `chat_content` rows. `isRead` holds
 * the read bits of ChatRecordConstant (remote read, local read, @me); `flag` holds from-others,
 * retracted and snapped; a crypto task's state is the low bits of the flag of the record's
 * CRYPTO_TASK content (ChatContentConstant.CRYPTO_TASK_STATE_MASK); `indexFlag` 1 marks a
 * record deleted while its row stays.
 */
class ChatRecordDao_Impl(db: RoomDatabase) : ChatRecordDao {
    private val d = DaoSupport(db)
    private val tables = arrayOf("chat_record", "chat_content")
    /**
     * A record counts as received when any bit of FROM_TO_MASK is set, and as sent when none is.
     */
    private val received = "(flag & ${ChatRecordConstant.FROM_TO_MASK}) != 0"
    private val sent = "(flag & ${ChatRecordConstant.FROM_TO_MASK}) = 0"
    private val localRead = ChatRecordConstant.LOCAL_READ_MASK
    private val cryptoContent = FileType.CRYPTO_TASK.number
    private val retracted = ChatRecordConstant.RETRACT_MASK
    private val snapped = ChatRecordConstant.SNAP_MASK

    /**
     * The stored integer type is mapped back to a FileType, and fileName and metadata may be null.
     */
    private fun toContent(c: Cursor) = ChatContent(
        index = c.str("index"), content = c.str("content"), type = FileTypeConverter.intToFileType(c.int("type")),
        fileName = c.strOrNull("fileName"), metadata = c.strOrNull("metadata"), flag = c.int("flag"),
    )

    /** The records of [sql] (over chat_record_view), each with its contents; run in a transaction. */
    private fun records(sql: String, vararg args: Any?): List<ChatRecord> = d.db.runInTransaction<List<ChatRecord>> {
        // The row query must run over chat_record_view, because isDeleted and readFlag exist only
        // there. Contents start empty and are filled in below.
        val rows = d.readAll(sql, args) { c ->
            ChatRecord(
                index = c.str("index"), other = c.long("other"), sender = c.str("sender"),
                type = FileTypeConverter.intToFileType(c.int("type")), time = c.long("time"),
                attribute = c.int("attribute"), metadata = c.str("metadata"), teamId = c.long("teamId"),
                flag = c.int("flag"), contents = emptyList(), isDeleted = c.int("isDeleted") != 0,
                readFlag = c.int("readFlag"), taskId = c.long("taskId"),
            )
        }
        // Groups the content rows by their record index.
        val contents = HashMap<String, MutableList<ChatContent>>()
        // Indexes are de-duplicated and loaded 900 at a time, which keeps each IN list under
        // SQLite's default limit of 999 host parameters. For example, 2000 distinct indexes take
        // three queries of 900, 900 and 200.
        rows.map { it.index }.distinct().chunked(900).forEach { keys ->
            d.readAll("SELECT * FROM chat_content WHERE `index` IN (?)", arrayOf(keys), ::toContent)
                .forEach { contents.getOrPut(it.index) { ArrayList() }.add(it) }
        }
        // The order of the rows returned by sql is kept. A record with no content rows gets an
        // empty list.
        rows.map { it.copy(contents = contents[it.index].orEmpty()) }
    }

    /**
     * Runs in a transaction, so the records and their contents come from one consistent read.
     */
    private suspend fun recordList(sql: String, vararg args: Any?): List<ChatRecord> =
        CoroutinesRoom.execute(d.db, true, Callable { records(sql, *args) })

    /**
     * The flow is re-run whenever chat_record or chat_content changes, since both tables feed the
     * result.
     */
    private fun recordFlow(sql: String, vararg args: Any?): Flow<List<ChatRecord>> =
        CoroutinesRoom.createFlow(d.db, true, tables, Callable { records(sql, *args) })

    /**
     * Takes the first column of the first row as a boolean, and treats no row as false.
     */
    private fun bool(sql: String, vararg args: Any?) = Callable { d.readAll(sql, args) { it.getInt(0) != 0 }.firstOrNull() ?: false }

    override suspend fun isChatRecordExists(index: String): Boolean =
        CoroutinesRoom.execute(d.db, false, bool("SELECT COUNT(*) > 0 FROM chat_record WHERE `index` = ?", index))

    override suspend fun isChatRecordExists(taskId: Long): Boolean =
        CoroutinesRoom.execute(d.db, false, bool("SELECT COUNT(*) > 0 FROM chat_record WHERE taskId = ?", taskId))

    /**
     * Returns only the given indexes that exist as received records; sent records are left out.
     */
    override suspend fun existIn(indexes: List<String>): List<String> =
        d.list("SELECT `index` FROM chat_record WHERE `index` IN (?) AND $received", indexes) { it.getString(0) }

    /**
     * A taskId with no record is not mapped to a default here.
     */
    override suspend fun getChatRecordIndex(taskId: Long): String =
        d.first("SELECT `index` FROM chat_record WHERE taskId = ?", taskId) { it.getString(0) } ?: roomNull()

    /**
     * A missing record gives 0, which reads the same as a record with no flag bits set.
     */
    override suspend fun getChatRecordFlag(index: String): Int =
        d.first("SELECT flag FROM chat_record WHERE `index` = ?", index) { it.getInt(0) } ?: 0

    /**
     * An unknown index yields no row and therefore false.
     */
    override suspend fun isChatRecordDeleted(index: String): Boolean =
        CoroutinesRoom.execute(d.db, false, bool("SELECT isDeleted FROM chat_record_view WHERE `index` = ?", index))

    /** Read here but not yet reported read to the sender (local-read bit without remote-read bit). */
    override suspend fun isReadRemote(index: String): Boolean =
        CoroutinesRoom.execute(d.db, false, bool("SELECT COUNT(*) > 0 FROM chat_record_view WHERE `index` = ? AND (readFlag & 3) = 2", index))

    /**
     * Excludes records flagged deleted and lists them newest first.
     */
    override fun getUndeletedChatRecordsByDescend(other: Long): Flow<List<ChatRecord>> =
        recordFlow("SELECT * FROM chat_record_view WHERE other = ? AND isDeleted = 0 ORDER BY time DESC", other)

    /**
     * Pages backwards through the conversation: up to 20 records strictly older than time, newest
     * first. Deleted records are included here.
     */
    override suspend fun getVisualizedChatRecord(other: Long, time: Long): List<ChatRecord> =
        recordList("SELECT * FROM chat_record_view WHERE other = ? AND time < ? ORDER BY time DESC LIMIT 20", other, time)

    /**
     * The single nearest record strictly before time.
     */
    override suspend fun getVisualizedChatRecordBefore(other: Long, time: Long): ChatRecord? =
        recordList("SELECT * FROM chat_record_view WHERE other = ? AND time < ? ORDER BY time DESC LIMIT 1", other, time).firstOrNull()

    /**
     * The single nearest record strictly after time, found by sorting in ascending order.
     */
    override suspend fun getVisualizedChatRecordAfter(other: Long, time: Long): ChatRecord? =
        recordList("SELECT * FROM chat_record_view WHERE other = ? AND time > ? ORDER BY time ASC LIMIT 1", other, time).firstOrNull()

    /**
     * Returns undeleted records in no set order. Passing Long.MAX_VALUE returns all of them.
     */
    override suspend fun getChatRecordsBefore(time: Long): List<ChatRecord> =
        recordList("SELECT * FROM chat_record_view WHERE isDeleted = 0 AND time < ?", time)

    /**
     * OR ABORT means a conflicting row fails the statement instead of being skipped or replaced.
     */
    override suspend fun addChatContents(chatContents: List<ChatContent>) {
        d.insert("chat_content", "OR ABORT", chatContents.map {
            contentRow(it.index, it.content, it.type.number, it.fileName, it.metadata, it.flag)
        })
    }

    /**
     * A conflicting existing row is kept unchanged and the new one is dropped.
     */
    override suspend fun addOrIgnoreChatRecord(chatRecord: InsertableChatRecord) {
        d.insert("chat_record", "OR IGNORE", listOf(recordRow(chatRecord)))
    }

    override suspend fun addChatRecord(chatRecord: InsertableChatRecord) {
        d.insert("chat_record", "OR ABORT", listOf(recordRow(chatRecord)))
    }

    /**
     * The raw integer type is stored as given, with no FileType mapping.
     */
    override suspend fun addRawChatContents(chatContents: List<ChatContentWithRawFileType>) {
        d.insert("chat_content", "OR ABORT", chatContents.map {
            contentRow(it.index, it.content, it.type, it.fileName, it.metadata, it.flag)
        })
    }

    /**
     * OR sets only the local-read bit, so other read bits stay intact and repeated calls change
     * nothing further.
     */
    override suspend fun localRead(other: Long) {
        d.exec("UPDATE chat_record SET isRead = isRead | ? WHERE other = ?", localRead, other)
    }

    override suspend fun localRead(index: String) {
        d.exec("UPDATE chat_record SET isRead = isRead | ? WHERE `index` = ?", localRead, index)
    }

    /**
     * True when some record mentions the user and has not been read here: the @ bit is set while
     * the local-read bit is clear.
     */
    override suspend fun isAtMeUnread(other: Long): Boolean =
        CoroutinesRoom.execute(d.db, false, bool(
            "SELECT COUNT(*) > 0 FROM chat_record WHERE other = ? AND (isRead & ?) != 0 AND (isRead & ?) = 0",
            other, ChatRecordConstant.IS_AT_MASK, localRead,
        ))

    /**
     * Sets the remote-read bit for each listed index and returns the result of d.exec.
     */
    override suspend fun remoteRead(indexes: List<String>): Int =
        d.exec(
            "UPDATE chat_record SET isRead = isRead | ? WHERE `index` IN (?)",
            ChatRecordConstant.REMOTE_READ_MASK, indexes,
        )

    /**
     * Sets the snapped bit on each listed record.
     */
    override suspend fun remoteSnap(indexes: List<String>): Int =
        d.exec("UPDATE chat_record SET flag = flag | ? WHERE `index` IN (?)", snapped, indexes)

    /** Received, not deleted and not read here. */
    override suspend fun getUnreadMessageCount(other: Long): Int =
        d.first(
            "SELECT COUNT(*) FROM chat_record WHERE other = ? AND $received AND indexFlag = 0 AND (isRead & ?) = 0",
            other, localRead,
        ) { it.getInt(0) } ?: 0

    /**
     * Only chat_record feeds this count, so only that table is watched. Null values are mapped to
     * 0 by the local data source.
     */
    override fun getTotalUnreadMessageCountFlow(teamId: Long): Flow<Int?> =
        d.flowFirst(
            arrayOf("chat_record"),
            "SELECT COUNT(*) FROM chat_record WHERE teamId = ? AND $received AND indexFlag = 0 AND (isRead & ?) = 0",
            teamId, localRead,
        ) { it.getInt(0) }

    /**
     * Emits null while no record has this index, and re-queries when either table changes.
     */
    override fun getChatRecordFlow(index: String): Flow<ChatRecord?> =
        CoroutinesRoom.createFlow(d.db, true, tables, Callable {
            records("SELECT * FROM chat_record_view WHERE `index` = ? LIMIT 1", index).firstOrNull()
        })

    override suspend fun getChatRecord(index: String): ChatRecord? =
        recordList("SELECT * FROM chat_record_view WHERE `index` = ? LIMIT 1", index).firstOrNull()

    /**
     * Only the record's CRYPTO_TASK content row is removed; its other contents stay.
     */
    override suspend fun deleteCryptoTaskChatContent(index: String) {
        d.exec("DELETE FROM chat_content WHERE `index` = ? AND type = ?", index, cryptoContent)
    }

    override suspend fun isCryptoTaskChatContentExists(index: String): Boolean =
        CoroutinesRoom.execute(d.db, false, bool(
            "SELECT EXISTS(SELECT * FROM chat_content WHERE `index` = ? AND type = ?)", index, cryptoContent,
        ))

    /**
     * Clears the mask bits and then ORs in state limited to the mask. Flag bits outside the mask
     * are kept, and bits of state outside it are dropped, so the state cannot overwrite other flag
     * bits.
     */
    override suspend fun updateChatContentCryptoTaskState(index: String, state: Int) {
        d.exec(
            "UPDATE chat_content SET flag = (flag & ~?) | (? & ?) WHERE `index` = ? AND type = ?",
            ChatContentConstant.CRYPTO_TASK_STATE_MASK, state, ChatContentConstant.CRYPTO_TASK_STATE_MASK,
            index, cryptoContent,
        )
    }

    /** The record [index] came from [userId]. */
    override suspend fun isOtherAContactWithUserId(index: String, userId: String): Boolean =
        CoroutinesRoom.execute(d.db, false, bool(
            "SELECT COUNT(*) > 0 FROM chat_record WHERE `index` = ? AND sender = ?", index, userId,
        ))

    /**
     * The same snapped bit that remoteSnap sets, here for a single record.
     */
    override suspend fun snapChatRecord(index: String) {
        d.exec("UPDATE chat_record SET flag = flag | ? WHERE `index` = ?", snapped, index)
    }

    /** Marks records deleted and drops their crypto-task state. */
    private suspend fun markDeleted(where: String, vararg args: Any?) = d.tx {
        // The where clause is spliced into both statements, and args are bound to each one
        // separately. cryptoContent goes first because type = ? comes before the where clause.
        // Both statements run in one d.tx.
        d.execNow("DELETE FROM chat_content WHERE type = ? AND `index` IN (SELECT `index` FROM chat_record WHERE $where)", cryptoContent, *args)
        // The row stays and is only flagged. Its content rows other than the crypto task remain.
        d.execNow("UPDATE chat_record SET indexFlag = 1 WHERE $where", *args)
    }

    /**
     * Flags the one record with this index.
     */
    override suspend fun markChatRecordAsDeleted(index: String) {
        markDeleted("`index` = ?", index)
    }

    /**
     * Flags every record of the conversation.
     */
    override suspend fun markAllChatRecordsAsDeletedWithOther(other: Long) {
        markDeleted("other = ?", other)
    }

    /**
     * Unlike markChatRecordAsDeleted, this removes the record row itself.
     */
    override suspend fun deleteChatRecord(index: String) {
        d.exec("DELETE FROM chat_record WHERE `index` = ?", index)
    }

    /**
     * Marks the records of [where] retracted and drops their crypto-task state; with
     * [blank] their contents are emptied too.
     */
    private suspend fun retract(where: String, blank: Boolean, vararg args: Any?): Int = d.tx {
        // Selects the content rows belonging to the records that match where. The same args fill
        // the where placeholders in every statement.
        val ofRecords = "`index` IN (SELECT `index` FROM chat_record WHERE $where)"
        // cryptoContent must come first, because its placeholder comes before the spliced where
        // clause.
        d.execNow("DELETE FROM chat_content WHERE type = ? AND $ofRecords", cryptoContent, *args)
        // Blanking covers all contents of the matched records. The JSON variants pass blank as
        // false: their where tests the content, and blanking it first would leave the flag update
        // below matching nothing.
        if (blank) d.execNow("UPDATE chat_content SET content = '' WHERE $ofRecords", *args)
        // Sets the retracted bit. The result of this last statement is what retract returns.
        d.execNow("UPDATE chat_record SET flag = flag | ? WHERE $where", retracted, *args)
    }

    /**
     * Selects only records whose type is not JSON.
     */
    private val notJson = "type != ${FileType.JSON.number}"
    /**
     * Matches a record that has a content parsed as JSON and holding the bound value as a
     * top-level key; for example, a bound hint builds the path $.hint. Invalid JSON is turned into
     * NULL first, because JSON_EXTRACT raises an error on malformed text. The clause names
     * chat_record, so it only works where chat_record is the table of the statement, as in both
     * uses inside retract.
     */
    private val jsonWithKey = "EXISTS (SELECT 1 FROM chat_content cc WHERE cc.`index` = chat_record.`index` AND " +
        "JSON_EXTRACT(CASE WHEN JSON_VALID(cc.content) THEN cc.content ELSE NULL END, '$.' || ?) IS NOT NULL)"

    /**
     * Covers both directions and every type before timestamp, and blanks the contents.
     */
    override suspend fun retractAllChatRecords(other: Long, timestamp: Long) {
        retract("other = ? AND time < ?", true, other, timestamp)
    }

    /**
     * Also returns records that were retracted before this call, since the test is only on the
     * retracted bit.
     */
    override suspend fun getRetractedChatRecordIndexes(other: Long, timestamp: Long): List<String> =
        d.list("SELECT `index` FROM chat_record WHERE other = ? AND time < ? AND (flag & ?) != 0", other, timestamp, retracted) { it.getString(0) }

    /**
     * Sent non-JSON records before timestamp, with their contents blanked.
     */
    override suspend fun retractAllSentChatRecords(other: Long, timestamp: Long) {
        retract("other = ? AND time < ? AND $sent AND $notJson", true, other, timestamp)
    }

    /**
     * Sent JSON records carrying the key, with their contents kept.
     */
    override suspend fun retractAllSentJsonChatRecords(other: Long, timestamp: Long, jsonContentPrefix: String) {
        retract("other = ? AND time < ? AND $jsonWithKey AND $sent", false, other, timestamp, jsonContentPrefix)
    }

    /**
     * Received non-JSON records before timestamp, with their contents blanked.
     */
    override suspend fun retractAllReceivedChatRecords(other: Long, timestamp: Long) {
        retract("other = ? AND time < ? AND $received AND $notJson", true, other, timestamp)
    }

    /**
     * Received JSON records carrying the key, with their contents kept.
     */
    override suspend fun retractAllReceivedJsonChatRecords(other: Long, timestamp: Long, jsonContentPrefix: String) {
        retract("other = ? AND time < ? AND $jsonWithKey AND $received", false, other, timestamp, jsonContentPrefix)
    }

    /**
     * Retracts a single record without blanking its contents.
     */
    override suspend fun retractChatRecord(index: String): Int = retract("`index` = ?", false, index)

    /**
     * Matches when the low two bits equal 2: readFlag 6 gives 6 & 3 = 2 and is listed, while 3 is
     * not.
     */
    override suspend fun getRemoteReadIndexes(): List<String> =
        d.list("SELECT `index` FROM chat_record_view WHERE (readFlag & 3) = 2") { it.getString(0) }

    /**
     * Nothing is deleted. Setting the remote-read bit makes (readFlag & 3) no longer 2, so the
     * index drops out of getRemoteReadIndexes.
     */
    override suspend fun deleteRemoteReadIndex(index: String) {
        d.exec("UPDATE chat_record SET isRead = isRead | ? WHERE `index` = ?", ChatRecordConstant.REMOTE_READ_MASK, index)
    }

    /**
     * Removes the rows outright for every record of the team.
     */
    override suspend fun deleteChatRecordInTeam(teamId: Long) {
        d.exec("DELETE FROM chat_record WHERE teamId = ?", teamId)
    }

    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}

/**
 * The keys are the chat_content column names. linkedMapOf keeps them in the order written here.
 */
internal fun contentRow(index: String, content: String, type: Int, fileName: String?, metadata: String?, flag: Int): Map<String, Any?> =
    linkedMapOf(
        "index" to index, "content" to content, "type" to type, "fileName" to fileName, "metadata" to metadata,
        "flag" to flag,
    )

/**
 * The keys are the chat_record column names. isRead and indexFlag are written directly, and the
 * view exposes them as readFlag and isDeleted.
 */
internal fun recordRow(r: InsertableChatRecord): Map<String, Any?> = linkedMapOf(
    "index" to r.index, "other" to r.other, "sender" to r.sender, "time" to r.time, "loadTime" to r.loadTime,
    "type" to r.type, "attribute" to r.attribute, "metadata" to r.metadata, "teamId" to r.teamId, "taskId" to r.taskId,
    "isRead" to r.isRead, "flag" to r.flag, "indexFlag" to r.indexFlag,
)
