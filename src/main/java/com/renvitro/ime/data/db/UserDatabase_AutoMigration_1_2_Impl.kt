package com.renvitro.ime.data.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Room's auto migration 1→2, which UserDatabase_Impl lists. The schemas of versions 1 and 2
 * (Room's exported schema files, from which room-compiler writes these steps) are not in the
 * tree, so no statement is known for this step: it changes nothing, and a file still at version 1
 * then fails Room's schema check when it opens at the current version.
 */
internal class UserDatabase_AutoMigration_1_2_Impl : Migration(1, 2) {
    override fun migrate(db: SupportSQLiteDatabase) {
    }
}
