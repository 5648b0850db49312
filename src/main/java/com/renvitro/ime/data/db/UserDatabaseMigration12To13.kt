/*
 * Migrates from 12 to 13. It first runs the steps that do not touch crypto_task: clearing
 * contact_cipher and creating crypto_nav and encrypted_file. It then rebuilds crypto_task with a
 * straight column copy and recreates the views for version 13. The two steps are split so
 * UserDatabaseMigration12To15 can reuse the first one without the crypto_task rebuild.
 */
package com.renvitro.ime.data.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class UserDatabaseMigration12To13 : Migration(12, 13) {
    override fun migrate(database: SupportSQLiteDatabase) {
        action(database)
        createDatabaseView(database, 13)
    }

    /**
     * The copy maps each column to the column of the same name, so the old table must already have
     * every listed column.
     */
    private fun action(database: SupportSQLiteDatabase) {
        actionWithoutCryptoTaskTable(database)
        database.execSQL("CREATE TABLE IF NOT EXISTS `new_crypto_task` (" +
                "`text` TEXT NOT NULL, `state` TEXT NOT NULL, `teamId` INTEGER NOT NULL, " +
                "`index` TEXT, `from` TEXT, `to` INTEGER NOT NULL, `attribute` INTEGER NOT NULL, " +
                "`errorMsg` TEXT, `flag` INTEGER NOT NULL, `metadata` TEXT, `tag` TEXT, " +
                "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
        database.execSQL("INSERT INTO `new_crypto_task` " +
                "(`text`,`state`,`teamId`,`index`,`from`,`to`,`attribute`,`errorMsg`,`flag`,`metadata`,`tag`, `id`) " +
                "SELECT `text`,`state`,`teamId`,`index`,`from`,`to`,`attribute`,`errorMsg`,`flag`,`metadata`,`tag`, `id` " +
                "FROM `crypto_task`")
        database.execSQL("DROP TABLE `crypto_task`")
        database.execSQL("ALTER TABLE `new_crypto_task` RENAME TO `crypto_task`")
        // The index was dropped together with the old table, so creating it without IF NOT EXISTS
        // does not clash.
        database.execSQL("CREATE INDEX `index_crypto_task_tag` ON `crypto_task` (`tag`)")
    }
    /**
     * Public so that other migrations can run these steps on their own.
     */
    fun actionWithoutCryptoTaskTable(
        database: SupportSQLiteDatabase,
    ) {
        // Deletes every stored contact cipher row. Nothing is kept across this migration.
        database.execSQL("DELETE FROM `contact_cipher`")
        // Each crypto_nav row is keyed by its cid, uri and name. It points at a crypto_task id and
        // is removed along with that task when foreign keys are enforced.
        database.execSQL("CREATE TABLE IF NOT EXISTS `crypto_nav` (" +
                "`cid` INTEGER NOT NULL, `uri` TEXT NOT NULL, `name` TEXT NOT NULL, `isSource` INTEGER NOT NULL, " +
                "`order` INTEGER NOT NULL, `metadata` TEXT, PRIMARY KEY(`cid`, `uri`, `name`), " +
                "FOREIGN KEY(`cid`) REFERENCES `crypto_task`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE)")
        database.execSQL("CREATE INDEX `index_crypto_nav_cid` ON `crypto_nav` (`cid`)")
        database.execSQL("CREATE TABLE IF NOT EXISTS `encrypted_file` (" +
                "`digest` TEXT NOT NULL, `uri` TEXT NOT NULL, PRIMARY KEY(`digest`))")
    }
}
