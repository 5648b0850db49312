/*
 * Upgrades version 5 to 10 with the same helpers and order as the 3-to-10 path, but moves history
 * out of ai_chat_record instead of assist_record. Each row becomes a chat_record row and a
 * chat_content row linked by an 'old-ai-chat-' index, all assigned to a newly inserted bot
 * contact, and ai_chat_record is dropped at the end.
 */
package com.renvitro.ime.data.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

internal class UserDatabaseMigration5To10 : Migration(5, 10) {

    override fun migrate(database: SupportSQLiteDatabase) {
        renameAndAddColumnToChatRecord(database)
        renameAndAddColumnToCryptoTask(database)
        renameAndAddColumnToGroupMember(database)
        addTypeToContactCipher(database)
        migrateAiChatRecordToChatRecord(database)
        createDatabaseView(database, 10)
        createDepartmentTable(database)
    }

    private fun migrateAiChatRecordToChatRecord(database: SupportSQLiteDatabase) {
        // code, already a text action code, becomes metadata; engine is shifted into bit 5 beside
        // the low two flag bits, so engine 1 with flag 5 gives flag 33 and indexFlag 0.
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
                "`code`," +
                "(`flag`&3)|(`engine`<<5)," +
                "(`flag`&2)>>1," +
                "''," +
                "-1," +
                "1," +
                "'old-ai-chat-'||`id`," +
                "0," +
                "`time`," +
                "0" +
                " FROM `ai_chat_record`")
        // The content flag keeps the bits above the low two, so flag 5 gives 1.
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
                " FROM `ai_chat_record`")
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
        // Must run after the bot insert: rows still at other 0 take the largest contactable
        // number, which is expected to be that new row.
        database.execSQL("UPDATE `chat_record` " +
                "SET `other`=" +
                "(SELECT MAX(`number`) FROM `contactable`) " +
                "WHERE `other`=0")
        database.execSQL("DROP TABLE `ai_chat_record`")
    }
}
