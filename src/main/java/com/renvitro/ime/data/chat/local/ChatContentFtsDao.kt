/*
 * Room DAO that reads from the ChatContentFts table and writes chat records and contents. Each
 * read returns at most five rows. Inserts skip conflicting rows instead of failing, and deletes
 * act on the chat table.
 */
package com.renvitro.ime.data.chat.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.renvitro.ime.data.chat.entity.ChatContent
import com.renvitro.ime.data.chat.entity.ChatContentFts
import com.renvitro.ime.data.chat.entity.ChatContentWithRawFileType
import com.renvitro.ime.data.chat.entity.ChatRecord
import com.renvitro.ime.data.chat.entity.ChatRecordWithRawFileType

@Dao
interface ChatContentFtsDao {
    /**
     * MATCH treats keywords as a full-text query. The result is cut to five rows in no set order.
     */
    @Query("SELECT *FROM ChatContentFts WHERE ChatContentFts MATCH :keywords limit 5")
    fun getChatContentsByKeywords(keywords: String): List<ChatContentFts>

    @Query("SELECT * FROM ChatContentFts limit 5")
    fun getAllChatContentFts(): List<ChatContentFts>

    @Query("SELECT * FROM ChatContentFts limit 1")
    fun getFirstChatContentFts(): ChatContentFts?

    @Transaction
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun addChatRecord(chatRecord: ChatRecord)

    @Transaction
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun addChatRecords(chatRecords: List<ChatRecord>)

    @Transaction
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun addChatContents(chatContents: List<ChatContent>)

    /**
     * Room inserts both parameters inside one transaction. IGNORE skips any row whose key already
     * exists, so a duplicate raises no error.
     */
    @Transaction
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun addChatRecord(
        chatRecord: ChatRecordWithRawFileType,
        chatContents: List<ChatContentWithRawFileType>
    )

    /**
     * The row is deleted only when its sender is the index of a contact row with isAContact = 0.
     * Otherwise nothing changes.
     */
    @Transaction
    @Query("DELETE FROM chat WHERE `index` = :index AND sender IN (SELECT `index` FROM contact WHERE isAContact = 0)")
    fun deleteChatRecord(index: String)

    @Transaction
    @Query("DELETE FROM chat")
    fun clearChatRecord()
}
