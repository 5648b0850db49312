/*
 * Upgrades a version 3 database straight to version 10, running shared helpers in a fixed order
 * and moving old assistant history into the chat tables, each assist_record row becoming one
 * chat_record row and one chat_content row attached to a new bot contact.
 */
package com.renvitro.ime.data.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.renvitro.ime.data.ai.chat.entity.OldAIChatType

internal class UserDatabaseMigration3To10 : Migration(3, 10) {

    override fun migrate(database: SupportSQLiteDatabase) {
        addIsReadToChatRecord(database)
        addIsMuteImMsgToContactable(database)
        renameAndAddColumnToChatRecord(database)
        renameAndAddColumnToCryptoTask(database)
        renameAndAddColumnToGroupMember(database)
        addTypeToContactCipher(database)
        migrateAssistRecordToChatRecord(database)
        createDatabaseView(database, 10)
        createDepartmentTable(database)
    }

    private fun migrateAssistRecordToChatRecord(database: SupportSQLiteDatabase) {
        val builder = StringBuilder()
        // Builds a SQL CASE mapping each OldAIChatType number to its actionCode, with 'chat' for
        // anything else; an entry with number 2 and actionCode 'x' would add " WHEN 2 THEN 'x'".
        builder.append(" CASE `type`")
        OldAIChatType.values().forEach {
            builder.append(" WHEN ${it.number} THEN '${it.actionCode}'")
        }
        builder.append(" ELSE 'chat' END")
        val old2new = builder.toString()
        // The mapped code lands in metadata; the old flag keeps its low two bits and gets bit 5
        // set, and bit 1 becomes indexFlag, so flag 6 gives flag 34 and indexFlag 1. The index
        // 'old-ai-chat-'||id, such as 'old-ai-chat-7', ties the row to its chat_content row.
        database.execSQL("INSERT INTO `chat_record` (" +
                "`other`," +
                "`loadTime`," +
                "`metadata`," +
                "`flag`," +
                "`indexFlag`," +
                "`sender`," +
                "`teamId`," +
                "`isRead`," +
                "`index`," +
                "`attribute`," +
                "`time`," +
                "`type`" +
                ") SELECT " +
                "0," +
                "`time`," +
                "$old2new," +
                "(`flag`&3)|(1<<5)," +
                "(`flag`&2)>>1," +
                "''," +
                "-1," +
                "1," +
                "'old-ai-chat-'||`id`," +
                "0," +
                "`time`," +
                "0" +
                " FROM `assist_record`")
        // The bits above the low two of the old flag move down into the content flag, so flag 6
        // gives 1.
        database.execSQL("INSERT INTO `chat_content` (" +
                "`index`," +
                "`content`," +
                "`flag`," +
                "`type`," +
                "`fileName`," +
                "`metadata`" +
                ") SELECT " +
                "'old-ai-chat-'||`id`," +
                "`content`," +
                "`flag`>>2," +
                "0," +
                "NULL," +
                "NULL" +
                " FROM `assist_record`")
        database.execSQL("INSERT INTO `contactable` (" +
                "`id`," +
                "`id2`," +
                "`teamId`," +
                "`type`," +
                "`activeTime`," +
                "`isMuteImMsg`," +
                "`number`" +
                ") VALUES (" +
                "'ai_character'," +
                "'bot'," +
                "-1," +
                "30," +
                "0," +
                "0," +
                "NULL" +
                ")")
        // Points every row whose other is still 0, including all migrated rows, at the highest
        // contactable number, which relies on the bot row inserted just above holding that
        // maximum.
        database.execSQL("UPDATE `chat_record` " +
                "SET `other`=" +
                "(SELECT MAX(`number`) FROM `contactable`) " +
                "WHERE `other`=0")
        // Dropped last because every insert above reads from it.
        database.execSQL("DROP TABLE `assist_record`")
    }
}
