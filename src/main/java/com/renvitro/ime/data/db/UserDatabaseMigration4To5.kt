/*
 * Adds birthday, gender and district columns to group_member_x_ref; gender is NOT NULL, so SQLite
 * needs its default 0, which also fills it for every existing row.
 */
package com.renvitro.ime.data.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

internal class UserDatabaseMigration4To5 : Migration(4, 5) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE `group_member_x_ref`" +
                " ADD COLUMN `birthday` INTEGER DEFAULT NULL")
        database.execSQL("ALTER TABLE `group_member_x_ref`" +
                " ADD COLUMN `gender` INTEGER NOT NULL DEFAULT 0")
        database.execSQL("ALTER TABLE `group_member_x_ref`" +
                " ADD COLUMN `district` TEXT DEFAULT NULL")
    }
}
