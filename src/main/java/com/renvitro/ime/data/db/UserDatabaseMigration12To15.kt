/*
 * Migrates directly from 12 to 15. It runs the 12→13 steps without the crypto_task rebuild, then
 * the 13→14 and 14→15 actions in that order, and finally rebuilds the views for version 15.
 */
package com.renvitro.ime.data.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class UserDatabaseMigration12To15 : Migration(12, 15) {
    override fun migrate(database: SupportSQLiteDatabase) {
        UserDatabaseMigration12To13().actionWithoutCryptoTaskTable(database)
        UserDatabaseMigration13To14().action(database)
        UserDatabaseMigration14To15().action(database)
        createDatabaseView(database, 15)
    }
}
