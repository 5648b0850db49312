/*
 * Room DAO over the chat table, with two lookups on crypto_task_local_cache. It answers existence
 * and field queries, pages through a conversation by time, inserts records and contents, and moves
 * records through read, retraction and deletion states. readFlag carries the read state: 0 and 3
 * count as unread, 1 means read locally, and 2 means read on the client but not yet on the server.
 * The retraction and soft-deletion updates also set contentEncrypted = 1 and cryptoTaskState to
 * NULL.
 */
package com.renvitro.ime.data.chat.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.renvitro.ime.data.chat.entity.ChatContent
import com.renvitro.ime.data.chat.entity.ChatContentWithRawFileType
import com.renvitro.ime.data.chat.entity.ChatRecord
import com.renvitro.ime.data.chat.entity.InsertableChatRecord
import kotlinx.coroutines.flow.Flow

@Dao
interface ChatRecordDao {
    /**
     * COUNT(*) > 0 gives true when at least one row matches and false for an unknown index.
     */
    @Query("SELECT (COUNT(*) > 0) FROM chat WHERE `index` = :index")
    suspend fun isChatRecordExists(index: String): Boolean

    @Query("SELECT (COUNT(*) > 0) FROM chat WHERE cryptoTaskId = :taskId")
    suspend fun isChatRecordExists(taskId: Long): Boolean

    /**
     * Returns only the given indexes that have a row with flag = 1. Unknown indexes and flag = 0
     * rows are left out of the result.
     */
    @Query("SELECT `index` FROM chat WHERE `index` IN (:indexes) AND flag = 1")
    suspend fun existIn(indexes: List<String>): List<String>

    /**
     * When several rows share the task id, the index of the first row returned is used.
     */
    @Query("SELECT `index` FROM chat WHERE cryptoTaskId = :taskId")
    suspend fun getChatRecordIndex(taskId: Long): String

    @Query("SELECT flag FROM chat WHERE `index` = :index")
    suspend fun getChatRecordFlag(index: String): Int

    @Query("SELECT isDeleted FROM chat WHERE `index` = :index")
    suspend fun isChatRecordDeleted(index: String): Boolean

    /**
     * 是否客户端已读, 服务端未读
     */
    @Query("SELECT (COUNT(*) > 0) FROM chat WHERE `index` = :index AND readFlag = 2")
    suspend fun isReadRemote(index: String): Boolean

    /**
     * The Flow emits the full list again each time the chat table changes. Only undeleted rows
     * with flag = 1 are included, newest first.
     */
    @Query("SELECT * FROM chat WHERE other = :other AND isDeleted = 0 AND flag = 1 ORDER BY time DESC")
    fun getUndeletedChatRecordsByDescend(other: Long): Flow<List<ChatRecord>>

    /**
     * Pages backwards through a conversation: pass the oldest loaded time to get up to 20 older
     * records, newest first. The strict < excludes records at exactly that time, and isDeleted is
     * not filtered.
     */
    @Query("SELECT * FROM chat WHERE other = :other AND time < :time ORDER BY time DESC LIMIT 20")
    suspend fun getVisualizedChatRecord(other: Long, time: Long): List<ChatRecord>

    /**
     * Returns the single nearest record strictly before time, or null if there is none.
     */
    @Query("SELECT * FROM chat WHERE other = :other AND time < :time ORDER BY time DESC LIMIT 1")
    suspend fun getVisualizedChatRecordBefore(other: Long, time: Long): ChatRecord?

    @Query("SELECT * FROM chat WHERE other = :other AND time > :time ORDER BY time ASC LIMIT 1")
    suspend fun getVisualizedChatRecordAfter(other: Long, time: Long): ChatRecord?

    @Query("SELECT * FROM chat WHERE isDeleted = 0 AND time < :time")
    suspend fun getChatRecordsBefore(time: Long): List<ChatRecord>

    @Insert
    suspend fun addChatContents(chatContents: List<ChatContent>)

    /**
     * If the key already exists, the stored row is kept and no exception is thrown.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun addOrIgnoreChatRecord(chatRecord: InsertableChatRecord)

    @Insert
    suspend fun addChatRecord(chatRecord: InsertableChatRecord)

    @Insert
    suspend fun addRawChatContents(chatContents: List<ChatContentWithRawFileType>)

    /**
     * 本地已读
     */
    @Query("UPDATE chat SET readFlag = 1 WHERE other = :other")
    suspend fun localRead(other: Long)

    /**
     * 本地已读
     */
    @Query("UPDATE chat SET readFlag = 1 WHERE `index` = :index")
    suspend fun localRead(index: String)

    /**
     * True when any isAtMe record in the conversation has readFlag other than 1, so readFlag 2
     * also counts here.
     */
    @Query("SELECT (COUNT(*) > 0) FROM chat WHERE other = :other AND isAtMe = 1 AND readFlag != 1")
    suspend fun isAtMeUnread(other: Long): Boolean

    /**
     * 远程已读
     * @return 被修改的行数
     */
    @Query("UPDATE chat SET readFlag = 2 WHERE `index` IN (:indexes) AND flag = 1")
    suspend fun remoteRead(indexes: List<String>): Int

    /**
     * 远程snap
     * @return 被修改的行数
     */
    @Query("UPDATE chat SET snap = `index` WHERE `index` IN (:indexes)")
    suspend fun remoteSnap(indexes: List<String>): Int

    /**
     * Rows with readFlag 1 or 2 are not counted, and deleted rows are not excluded.
     */
    @Query("SELECT COUNT(*) FROM chat WHERE other = :other AND readFlag IN (0, 3)")
    suspend fun getUnreadMessageCount(other: Long): Int

    /**
     * The inner query filters to one teamId and groups by it, so it yields at most one row. SUM
     * returns NULL when nothing matches, hence Int?. Only rows whose other equals their own index
     * are counted.
     */
    @Query("SELECT SUM(a) FROM (SELECT COUNT(*) as a FROM chat WHERE teamId = :teamId AND other = `index` AND flag=1 AND readFlag IN (0, 3) GROUP BY teamId)")
    fun getTotalUnreadMessageCountFlow(teamId: Long): Flow<Int?>

    /**
     * Emits null while no row with this index exists.
     */
    @Query("SELECT * FROM chat WHERE `index` = :index LIMIT 1")
    fun getChatRecordFlow(index: String): Flow<ChatRecord?>

    @Query("SELECT * FROM chat WHERE `index` = :index LIMIT 1")
    suspend fun getChatRecord(index: String): ChatRecord?

    @Query("DELETE FROM crypto_task_local_cache WHERE `index` = :index")
    suspend fun deleteCryptoTaskChatContent(index: String)

    /**
     * EXISTS yields 1 or 0, which Room maps to Boolean.
     */
    @Query("SELECT EXISTS(SELECT * FROM crypto_task_local_cache WHERE `index` = :index)")
    suspend fun isCryptoTaskChatContentExists(index: String): Boolean

    /**
     * 更新聊天内容加密任务状态
     */
    @Query("UPDATE chat SET cryptoTaskState = :state WHERE `index` = :index")
    suspend fun updateChatContentCryptoTaskState(index: String, state: Int)

    /**
     * 别人是否通过 userId 的形式存为联系人
     */
    @Query("SELECT (COUNT(*) > 0) FROM chat WHERE `index` = :index AND isAContact = 1 AND identity = :userId")
    suspend fun isOtherAContactWithUserId(index: String, userId: String): Boolean

    /**
     * snap聊天记录关联
     */
    @Query("UPDATE chat SET snap = `index` WHERE `index` = :index")
    suspend fun snapChatRecord(index: String)

    /**
     * 将聊天记录标记为已删除
     */
    @Transaction
    @Query("UPDATE chat SET isDeleted = 1, contentEncrypted=1, cryptoTaskState = NULL WHERE `index` = :index")
    suspend fun markChatRecordAsDeleted(index: String)

    /**
     * Soft delete for a whole conversation. The rows stay in place, so queries that do not filter
     * isDeleted still return them.
     */
    @Transaction
    @Query("UPDATE chat SET isDeleted = 1, contentEncrypted=1, cryptoTaskState = NULL WHERE other = :other")
    suspend fun markAllChatRecordsAsDeletedWithOther(other: Long)

    /**
     * Hard delete, unlike markChatRecordAsDeleted, which only flags the row.
     */
    @Transaction
    @Query("DELETE FROM chat WHERE `index` = :index")
    suspend fun deleteChatRecord(index: String)

    /**
     * Empties content and marks every record before timestamp in the conversation as retracted,
     * whatever its flag or JSON type.
     */
    @Transaction
    @Query("UPDATE chat SET content = '', isRetracted = 1, contentEncrypted=1, cryptoTaskState = NULL WHERE other = :other AND time < :timestamp")
    suspend fun retractAllChatRecords(other: Long, timestamp: Long)

    /**
     * Includes records retracted by earlier calls, not only by the latest retract.
     */
    @Query("SELECT `index` FROM chat WHERE other = :other AND time < :timestamp AND isRetracted = 1")
    suspend fun getRetractedChatRecordIndexes(other: Long, timestamp: Long): List<String>

    /**
     * Sent variant: only flag = 0 rows whose isChatTypeJson = 0 are changed, and their content is
     * emptied.
     */
    @Transaction
    @Query("UPDATE chat SET content = '', isRetracted = 1, contentEncrypted=1, cryptoTaskState = NULL WHERE other = :other AND time < :timestamp AND flag = 0 AND isChatTypeJson = 0")
    suspend fun retractAllSentChatRecords(other: Long, timestamp: Long)

    /**
     * JSON variant: content is kept, and only rows whose content is valid JSON holding the key are
     * marked. For example, prefix "image" builds the path '$.image'. The CASE passes NULL for
     * invalid JSON so JSON_EXTRACT does not fail on it.
     */
    @Transaction
    @Query("UPDATE chat SET isRetracted = 1, contentEncrypted=1, cryptoTaskState = NULL WHERE other = :other AND time < :timestamp AND JSON_EXTRACT(CASE WHEN JSON_VALID(content) THEN content ELSE NULL END, '$.' || :jsonContentPrefix) IS NOT NULL AND flag = 0")
    suspend fun retractAllSentJsonChatRecords(
        other: Long,
        timestamp: Long,
        jsonContentPrefix: String,
    )

    /**
     * Received counterpart of the sent variant, limited to flag = 1 rows.
     */
    @Transaction
    @Query("UPDATE chat SET content = '', isRetracted = 1, contentEncrypted=1, cryptoTaskState = NULL WHERE other = :other AND time < :timestamp AND flag = 1 AND isChatTypeJson = 0")
    suspend fun retractAllReceivedChatRecords(other: Long, timestamp: Long)

    @Transaction
    @Query("UPDATE chat SET isRetracted = 1, contentEncrypted=1, cryptoTaskState = NULL WHERE other = :other AND time < :timestamp AND JSON_EXTRACT(CASE WHEN JSON_VALID(content) THEN content ELSE NULL END, '$.' || :jsonContentPrefix) IS NOT NULL AND flag = 1")
    suspend fun retractAllReceivedJsonChatRecords(
        other: Long,
        timestamp: Long,
        jsonContentPrefix: String,
    )

    /**
     * 撤回聊天记录
     */
    @Transaction
    @Query("UPDATE chat SET isRetracted = 1, contentEncrypted=1, cryptoTaskState = NULL WHERE `index` = :index")
    suspend fun retractChatRecord(index: String): Int

    /**
     * 获取全局远程已读的index列表
     */
    @Query("SELECT `index` from chat WHERE readFlag = 2")
    suspend fun getRemoteReadIndexes(): List<String>

    /**
     * Clears the "read here, not yet reported" mark by setting the remote-read bit; the row stays.
     */
    @Query("UPDATE chat SET readFlag = readFlag | 1 WHERE `index` = :index")
    suspend fun deleteRemoteReadIndex(index: String)

    /**
     *  删除团队下的所有消息
     */
    @Transaction
    @Query("DELETE FROM chat WHERE teamId = :teamId")
    suspend fun deleteChatRecordInTeam(teamId: Long)
}
