/*
 * Rebuilds chat_record with a new taskId column, filled from the id of the crypto_task row sharing
 * the same index, or 0 when none does. The migrate override runs action and then
 * createDatabaseView for version 14; action is public, so its table steps can also be called
 * alone.
 */
package com.renvitro.ime.data.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class UserDatabaseMigration13To14 : Migration(13, 14) {

    override fun migrate(database: SupportSQLiteDatabase) {
        action(database)
        createDatabaseView(database, 14)
    }

    fun action(database: SupportSQLiteDatabase) {
        // Both views are dropped first so nothing refers to chat_record while it is dropped and
        // replaced below.
        database.execSQL("DROP VIEW IF EXISTS chat_record_view")
        database.execSQL("DROP VIEW IF EXISTS ai_chat_record")
        database.execSQL("CREATE TABLE IF NOT EXISTS `chat_record_task_id` (`index` TEXT NOT NULL, `other` INTEGER NOT NULL, `sender` TEXT NOT NULL, `time` INTEGER NOT NULL, `loadTime` INTEGER NOT NULL, `type` TEXT NOT NULL, `attribute` INTEGER NOT NULL, `metadata` TEXT NOT NULL, `teamId` INTEGER NOT NULL, `taskId` INTEGER NOT NULL, `isRead` INTEGER NOT NULL DEFAULT 1, `flag` INTEGER NOT NULL, `indexFlag` INTEGER NOT NULL, PRIMARY KEY(`index`))")
        // LEFT JOIN keeps every chat_record row even without a task; each index must match at most
        // one crypto_task row, since a second match would insert the same primary key twice and
        // abort the copy.
        database.execSQL("INSERT INTO `chat_record_task_id` (`index`,`other`,`loadTime`,`metadata`,`flag`,`indexFlag`,`sender`,`teamId`,`taskId`,`isRead`,`attribute`,`time`,`type`) SELECT `chat_record`.`index`,`chat_record`.`other`,`chat_record`.`loadTime`,`chat_record`.`metadata`,`chat_record`.`flag`,`chat_record`.`indexFlag`,`chat_record`.`sender`,`chat_record`.`teamId`,COALESCE(`crypto_task`.`id`, 0),`chat_record`.`isRead`,`chat_record`.`attribute`,`chat_record`.`time`,`chat_record`.`type` FROM `chat_record` LEFT JOIN `crypto_task` ON `chat_record`.`index`=`crypto_task`.`index`")
        database.execSQL("DROP TABLE `chat_record`")
        database.execSQL("ALTER TABLE `chat_record_task_id` RENAME TO `chat_record`")
        // Dropping the old table removed its indexes, so each is created again on the renamed
        // table, plus the new one on taskId.
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_chat_record_other` ON `chat_record` (`other`)")
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_chat_record_isRead` ON `chat_record` (`isRead`)")
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_chat_record_indexFlag` ON `chat_record` (`indexFlag`)")
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_chat_record_teamId` ON `chat_record` (`teamId`)")
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_chat_record_taskId` ON `chat_record` (`taskId`)")
    }
}
