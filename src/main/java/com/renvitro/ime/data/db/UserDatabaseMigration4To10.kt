/*
 * Upgrades version 4 directly to 10 by running the same steps as UserDatabaseMigration5To10 on the
 * database.
 */
package com.renvitro.ime.data.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

internal class UserDatabaseMigration4To10 : Migration(4, 10) {

    override fun migrate(database: SupportSQLiteDatabase) {
        UserDatabaseMigration5To10().migrate(database)
    }
}
