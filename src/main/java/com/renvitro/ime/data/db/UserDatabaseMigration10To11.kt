/*
 * Migrates the user database from schema 10 to 11 by adding the vault table and then rebuilding
 * the views with the version-11 layout.
 */
package com.renvitro.ime.data.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class UserDatabaseMigration10To11 : Migration(10, 11) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // ossPath is the only column allowed to be NULL without being declared nullable elsewhere;
        // it defaults to NULL, so new rows may omit it.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `vault` (" +
                    "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`pid` INTEGER NOT NULL, " +
                    "`name` TEXT NOT NULL, " +
                    "`size` INTEGER NOT NULL, " +
                    "`path` TEXT, " +
                    "`keyPath` TEXT, " +
                    "`fileCount` INTEGER NOT NULL, " +
                    "`createTime` INTEGER NOT NULL, " +
                    "`teamId` INTEGER NOT NULL, " +
                    "`ossPath` TEXT DEFAULT NULL)"
        )
        // Uses the 1–11 branch, which splits isRead into separate isRead and isAtMeUnRead columns.
        createDatabaseView(database, 11)
    }
}
