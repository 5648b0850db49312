/*
 * Migrates from 11 to 12 by adding chat_group.imId, shifting every isRead value left one bit (1
 * becomes 2), then exposing the raw value as readFlag in the rebuilt view.
 */
package com.renvitro.ime.data.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class UserDatabaseMigration11To12 : Migration(11, 12) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // 群信息添加群聊id
        database.execSQL("ALTER TABLE `chat_group` ADD COLUMN `imId` TEXT DEFAULT NULL")
        // 聊天记录未读位移
        database.execSQL("UPDATE `chat_record` SET isRead = isRead<<1")
        createDatabaseView(database, 12)
    }
}
