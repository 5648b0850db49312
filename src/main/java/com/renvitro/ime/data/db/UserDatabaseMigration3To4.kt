/*
 * Upgrades version 3 to 4: after the shared isRead and mute helpers it builds ai_chat_record with
 * two indexes, fills it from assist_record, drops the old table and resets the personal contacts
 * group version.
 */
package com.renvitro.ime.data.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.renvitro.ime.data.ai.chat.entity.OldAIChatType

internal class UserDatabaseMigration3To4 : Migration(3, 4) {

    override fun migrate(database: SupportSQLiteDatabase) {
        addIsReadToChatRecord(database)
        addIsMuteImMsgToContactable(database)

        // 添加`ai_chat_record`表
        database.execSQL("CREATE TABLE IF NOT EXISTS `ai_chat_record`" +
                " (" +
                "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                " `engine` INTEGER NOT NULL," +
                " `code` TEXT NOT NULL," +
                " `content` TEXT NOT NULL," +
                " `time` INTEGER NOT NULL," +
                " `metadata` TEXT," +
                " `flag` INTEGER NOT NULL" +
                ")")
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_ai_chat_record_engine`" +
                " ON `ai_chat_record` (`engine`)")
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_ai_chat_record_code`" +
                " ON `ai_chat_record` (`code`)")

        // 移动`assist_record`到`ai_chat_record`
        migrateAssistRecordToAiChatRecord(database)

        // 重置个人联系人群组的版本
        database.execSQL("UPDATE `chat_group` SET `version`=0 WHERE `id`='personal_contacts'")
    }

    /**
     * Copies each assist_record row keeping its id, content, time, metadata and flag unchanged,
     * sets engine to 1, and turns the numeric type into a text code through a CASE over
     * OldAIChatType, unknown types becoming 'chat'.
     */
    private fun migrateAssistRecordToAiChatRecord(database: SupportSQLiteDatabase) {
        val builder = StringBuilder()
        builder.append(" CASE `type`")
        OldAIChatType.values().forEach {
            builder.append(" WHEN ${it.number} THEN '${it.actionCode}'")
        }
        builder.append(" ELSE 'chat' END")
        val old2new = builder.toString()
        // Engine 1 is what the 5-to-10 step later shifts into bit 5 of the chat flag, giving the
        // same 32 that the direct 3-to-10 path sets with 1<<5.
        database.execSQL("INSERT INTO `ai_chat_record` (" +
                "`id`," +
                "`engine`," +
                "`code`," +
                "`content`," +
                "`time`," +
                "`metadata`," +
                "`flag`" +
                ") SELECT " +
                "`id`," +
                "1," +
                "$old2new," +
                "`content`," +
                "`time`," +
                "`metadata`," +
                "`flag`" +
                " FROM `assist_record`")
        // Dropped only after the copy, which reads from it.
        database.execSQL("DROP TABLE `assist_record`")
    }
}
