/*
 * Rebuilds crypto_task and contact_cluster by copying each into a new table renamed over the old
 * one, and drops the clipboard table with its rows. contact_cluster gains a flag column. action
 * runs the table steps between turning foreign key enforcement off and on, and migrate follows it
 * with createDatabaseView for version 15.
 */
package com.renvitro.ime.data.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class UserDatabaseMigration14To15 : Migration(14, 15) {

    override fun migrate(database: SupportSQLiteDatabase) {
        action(database)
        createDatabaseView(database, 15)
    }

    fun action(database: SupportSQLiteDatabase) {
        database.execSQL("PRAGMA foreign_keys = OFF;")

        database.execSQL("CREATE TABLE IF NOT EXISTS `new_crypto_task` (`text` TEXT NOT NULL, `state` INTEGER NOT NULL, `teamId` INTEGER NOT NULL, `index` TEXT, `from` TEXT, `to` INTEGER NOT NULL, `attribute` INTEGER NOT NULL, `errorMsg` TEXT, `flag` INTEGER NOT NULL, `metadata` TEXT, `tag` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
        // Existing id values are copied rather than regenerated, so taskId values that chat_record
        // took from crypto_task.id keep pointing at the same tasks.
        database.execSQL("INSERT INTO `new_crypto_task` (`text`,`state`,`teamId`,`index`,`from`,`to`,`attribute`,`errorMsg`,`flag`,`metadata`,`tag`, `id`) SELECT `text`,`state`,`teamId`,`index`,`from`,`to`,`attribute`,`errorMsg`,`flag`,`metadata`,`tag`, `id` FROM `crypto_task`")
        database.execSQL("DROP TABLE `crypto_task`")
        database.execSQL("ALTER TABLE `new_crypto_task` RENAME TO `crypto_task`")
        // No IF NOT EXISTS is needed because dropping the old table also dropped its index.
        database.execSQL("CREATE INDEX `index_crypto_task_tag` ON `crypto_task` (`tag`)")

        database.execSQL("DROP TABLE `clipboard`")

        database.execSQL("CREATE TABLE IF NOT EXISTS `new_contact_cluster` (`id` INTEGER NOT NULL, `pid` INTEGER NOT NULL, `name` TEXT NOT NULL, `count` INTEGER NOT NULL, `level` INTEGER NOT NULL, `order` INTEGER NOT NULL, `teamId` INTEGER NOT NULL, `flag` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // Every existing cluster gets flag 1; OR ABORT stops the copy on a duplicate id.
        database.execSQL("INSERT OR ABORT INTO `new_contact_cluster` (`id`,`pid`,`name`,`count`,`level`,`order`,`teamId`,`flag`) SELECT `id`,`pid`,`name`,`count`,`level`,`order`,`teamId`,1 FROM `contact_cluster`")
        database.execSQL("DROP TABLE `contact_cluster`")
        database.execSQL("ALTER TABLE `new_contact_cluster` RENAME TO `contact_cluster`")

        database.execSQL("PRAGMA foreign_keys = ON;")
    }
}
