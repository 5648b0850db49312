/*
 * Keeps the chat_content_fts table of a WCDB database in step with chat messages so they can be
 * found by full-text keyword search. Text messages are indexed as their text with reply and
 * mention tags removed, and file messages as one row per file name, each keyed by the message
 * index. Other types are skipped. Each write and delete first returns silently if the database
 * reports itself corrupted, and the record-based writers skip records with a negative teamId.
 * Reads turn rows back into ChatContentFts values, and keyword search runs a MATCH on the content
 * column.
 */
package com.renvitro.ime.data.db.dao

import com.renvitro.ime.data.chat.entity.ChatContent
import com.renvitro.ime.data.chat.entity.ChatContentFts
import com.renvitro.ime.data.chat.entity.ChatContentFtsLocalEntity
import com.renvitro.ime.data.chat.entity.ChatContentWithRawFileType
import com.renvitro.ime.data.chat.entity.ChatRecord
import com.renvitro.ime.data.chat.entity.ChatRecordWithRawFileType
import com.renvitro.ime.data.chat.entity.DBChatContentFtsLocalEntity
import com.renvitro.ime.data.chat.local.ChatContentFtsDao
import com.renvitro.ime.data.cross.file.FileType
import com.tencent.wcdb.core.Database

class ChatContentFtsDaoImpl(
    val database: Database,
) : ChatContentFtsDao {
    override fun addChatRecord(chatRecord: ChatRecord) {
        // On a corrupted database the record is dropped with no error, not queued for later.
        if (database.checkIfIsAlreadyCorrupted()) {
            return
        }
        // Records with a negative teamId are not indexed.
        if (chatRecord.teamId < 0) {
            return
        }
        when (chatRecord.type) {
            FileType.TEXT -> {
                // An empty text writes no row.
                val text = chatRecord.text.takeIf { it.isNotEmpty() } ?: return
                database.insertOrReplaceObject(
                    ChatContentFtsLocalEntity(chatRecord.index, filterQuoteRecord(filterMentionRecord(text)).toString()),
                    DBChatContentFtsLocalEntity.allFields(),
                    "chat_content_fts"
                )
            }

            FileType.FILE -> {
                // Each file name becomes its own row with the same message index, so a record with
                // three files yields three rows, which deleteChatRecord later removes together.
                val rows = chatRecord.fileNames.map { ChatContentFtsLocalEntity(chatRecord.index, it) }
                if (rows.isEmpty()) {
                    return
                }
                database.insertOrReplaceObjects(
                    rows,
                    DBChatContentFtsLocalEntity.allFields(),
                    "chat_content_fts"
                )
            }

            else -> return
        }
    }

    /**
     * Overload for records that carry the type as a raw number. The text comes from the first
     * content whose type is pure text, and the file names come from the contents.
     */
    override fun addChatRecord(
        chatRecord: ChatRecordWithRawFileType,
        chatContents: List<ChatContentWithRawFileType>,
    ) {
        if (database.checkIfIsAlreadyCorrupted()) {
            return
        }
        if (chatRecord.teamId < 0) {
            return
        }

        // This when has no else branch, so types other than TEXT and FILE write nothing, as in the
        // other overload.
        when (chatRecord.type) {
            FileType.TEXT.number -> {
                val text =
                    chatContents.firstOrNull { FileType.fromNumber(it.type).isPureText }?.content
                        ?.takeIf { it.isNotEmpty() } ?: return
                database.insertOrReplaceObject(
                    ChatContentFtsLocalEntity(
                        chatRecord.index,
                        filterQuoteRecord(filterMentionRecord(text)).toString()
                    ),
                    DBChatContentFtsLocalEntity.allFields(),
                    "chat_content_fts"
                )
            }

            FileType.FILE.number -> {
                // Crypto task contents are left out. A content with no file name is indexed as an
                // empty string, whereas addChatContents drops such rows.
                val rows = chatContents.filter { it.type != FileType.CRYPTO_TASK.number }.map {
                    ChatContentFtsLocalEntity(chatRecord.index, it.fileName ?: "")
                }
                if (rows.isEmpty()) {
                    return
                }
                database.insertOrReplaceObjects(
                    rows,
                    DBChatContentFtsLocalEntity.allFields(),
                    "chat_content_fts"
                )
            }
        }
    }

    /**
     * Batch form of addChatRecord. Rows from all usable records are gathered and written in one
     * insertOrReplaceObjects call, and return@forEach skips only the current record.
     */
    override fun addChatRecords(chatRecords: List<ChatRecord>) {
        if (database.checkIfIsAlreadyCorrupted()) {
            return
        }

        val list = mutableListOf<ChatContentFtsLocalEntity>()
        chatRecords.forEach { chatRecord ->
            if (chatRecord.teamId < 0) {
                return@forEach
            }

            when (chatRecord.type) {
                FileType.TEXT -> {
                    val text = chatRecord.text.takeIf { it.isNotEmpty() } ?: return@forEach
                    list += ChatContentFtsLocalEntity(
                        chatRecord.index,
                        filterQuoteRecord(filterMentionRecord(text)).toString()
                    )
                }

                FileType.FILE -> {
                    val rows = chatRecord.fileNames.map { ChatContentFtsLocalEntity(chatRecord.index, it) }
                    if (rows.isEmpty()) {
                        return@forEach
                    }
                    list += rows
                }

                else -> return@forEach
            }
        }

        // No write call is made when no record produced a row.
        if (list.isEmpty()) {
            return
        }
        database.insertOrReplaceObjects(
            list,
            DBChatContentFtsLocalEntity.allFields(),
            "chat_content_fts"
        )
    }

    /**
     * Contents are chosen by their own type, with no teamId check.
     */
    override fun addChatContents(chatContents: List<ChatContent>) {
        if (database.checkIfIsAlreadyCorrupted()) {
            return
        }

        // After tag stripping, rows with empty content are dropped, so a text made only of mention
        // markup is not indexed.
        val list = chatContents.filter { it.type == FileType.TEXT || it.type == FileType.FILE }.map {
            if (it.type == FileType.TEXT) {
                ChatContentFtsLocalEntity(
                    it.index,
                    filterQuoteRecord(filterMentionRecord(it.content)).toString()
                )
            } else {
                ChatContentFtsLocalEntity(it.index, it.fileName ?: "")
            }
        }.filter { it.content.isNotEmpty() }

        if (list.isEmpty()) {
            return
        }

        database.insertOrReplaceObjects(
            list,
            DBChatContentFtsLocalEntity.allFields(),
            "chat_content_fts"
        )
    }

    /**
     * Returns null when the table has no rows.
     */
    override fun getFirstChatContentFts(): ChatContentFts? =
        database.getFirstObject(
            DBChatContentFtsLocalEntity.allFields(),
            "chat_content_fts"
        )?.let {
            ChatContentFts(it.chatIndex, it.content)
        }

    override fun getAllChatContentFts(): List<ChatContentFts> {
        // Reads columns by position, chatIndex then content, and turns SQL NULL into an empty
        // string. Unlike the writers, it has no corruption check.
        return database.getAllRowsFromSQL("SELECT chatIndex, content FROM chat_content_fts").map { row ->
            return@map ChatContentFts(row[0].text ?: "", row[1].text ?: "")
        }
    }

    /**
     * keywords is passed straight into a full-text MATCH condition, so its query syntax applies.
     */
    override fun getChatContentsByKeywords(keywords: String): List<ChatContentFts> =
        database.getAllObjects(
            DBChatContentFtsLocalEntity.allFields(),
            "chat_content_fts",
            DBChatContentFtsLocalEntity.content.match(keywords)
        ).map {
            ChatContentFts(it.chatIndex, it.content)
        }

    /**
     * Removes every row for the message index, including all file-name rows of a file record.
     */
    override fun deleteChatRecord(index: String) {
        if (database.checkIfIsAlreadyCorrupted()) {
            return
        }
        database.deleteObjects(
            "chat_content_fts",
            DBChatContentFtsLocalEntity.chatIndex.eq(index)
        )
    }

    /**
     * Deletes all rows with no condition.
     */
    override fun clearChatRecord() {
        if (database.checkIfIsAlreadyCorrupted()) {
            return
        }

        database.deleteObjects(
            "chat_content_fts"
        )
    }

    // Strips reply markup so it is not indexed for search.
    private fun filterQuoteRecord(str: CharSequence): CharSequence {
        // Each call site runs this on the output of filterMentionRecord, so mention tags are
        // removed first.
        return str.replace(REGEX_QUOTE, "")
    }

    // Strips mention markup so it is not indexed for search.
    private fun filterMentionRecord(str: CharSequence): CharSequence {
        return str.replace(REGEX_MENTION, "")
    }
}
