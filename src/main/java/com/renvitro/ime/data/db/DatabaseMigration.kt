/*
 * Helper functions that reshape tables and views in the user database during Room migrations. Most
 * of them rebuild a table in the same order: create a `_new_` table with the target columns, copy
 * the rows across with a column mapping, drop the old table, rename the new one, then recreate its
 * indexes. createDatabaseView drops both views and recreates them, picking the column set by the
 * target schema version. Each function runs plain execSQL calls on the database it is given and
 * opens no transaction of its own.
 */
package com.renvitro.ime.data.db

import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Rebuilds contactable to add isMuteImMsg. The copy leaves that column out, so every existing row
 * gets the DEFAULT 0.
 */
internal fun addIsMuteImMsgToContactable(database: SupportSQLiteDatabase) {
    database.execSQL(
        "CREATE TABLE IF NOT EXISTS `_new_contactable` (" +
                "`id` TEXT NOT NULL, " +
                "`id2` TEXT NOT NULL, " +
                "`teamId` INTEGER NOT NULL, " +
                "`type` TEXT NOT NULL, " +
                "`activeTime` INTEGER NOT NULL, " +
                "`isMuteImMsg` INTEGER NOT NULL DEFAULT 0, " +
                "`number` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)"
    )
    // Copying `number` keeps the existing AUTOINCREMENT ids, so nothing that refers to a
    // contactable by number is broken.
    database.execSQL(
        "INSERT INTO `_new_contactable` (`number`,`id2`,`teamId`,`activeTime`,`id`,`type`) " +
                "SELECT `number`,`id2`,`teamId`,`activeTime`,`id`,`type` FROM `contactable`"
    )
    // The old table must be dropped first so its name is free for the rename.
    database.execSQL("DROP TABLE `contactable`")
    database.execSQL("ALTER TABLE `_new_contactable` RENAME TO `contactable`")
    // Dropping the old table also dropped its indexes, so they are created again on the renamed
    // table.
    database.execSQL("CREATE INDEX IF NOT EXISTS `index_contactable_id` ON `contactable` (`id`)")
    database.execSQL("CREATE INDEX IF NOT EXISTS `index_contactable_isMuteImMsg` ON `contactable` (`isMuteImMsg`)")
}

/**
 * Rebuilds chat_record to add isRead. The copy leaves it out, so migrated rows take DEFAULT 1 and
 * count as read.
 */
internal fun addIsReadToChatRecord(database: SupportSQLiteDatabase) {
    database.execSQL(
        "CREATE TABLE IF NOT EXISTS `_new_chat_record` (" +
                "`index` TEXT NOT NULL, " +
                "`other` INTEGER NOT NULL, " +
                "`sender` TEXT NOT NULL, " +
                "`time` INTEGER NOT NULL, " +
                "`loadTime` INTEGER NOT NULL, " +
                "`type` TEXT NOT NULL, " +
                "`expiration` INTEGER NOT NULL, " +
                "`strategy` TEXT NOT NULL, " +
                "`teamId` INTEGER NOT NULL, " +
                "`isRead` INTEGER NOT NULL DEFAULT 1, " +
                "`flag` INTEGER NOT NULL, " +
                "PRIMARY KEY(`index`))"
    )
    database.execSQL(
        "INSERT INTO `_new_chat_record` (`other`,`loadTime`,`flag`,`sender`,`teamId`,`index`,`expiration`,`time`,`type`,`strategy`) " +
                "SELECT `other`,`loadTime`,`flag`,`sender`,`teamId`,`index`,`expiration`,`time`,`type`,`strategy` FROM `chat_record`"
    )
    database.execSQL("DROP TABLE `chat_record`")
    database.execSQL("ALTER TABLE `_new_chat_record` RENAME TO `chat_record`")
    database.execSQL("CREATE INDEX IF NOT EXISTS `index_chat_record_other` ON `chat_record` (`other`)")
    database.execSQL("CREATE INDEX IF NOT EXISTS `index_chat_record_isRead` ON `chat_record` (`isRead`)")
}

/**
 * Rebuilds chat_record, moving strategy into metadata and expiration into attribute, and fills the
 * new indexFlag from bit 1 of flag. For example, flag 6 (binary 110) gives (6&2)>>1 = 1, and flag
 * 5 gives 0.
 */
internal fun renameAndAddColumnToChatRecord(database: SupportSQLiteDatabase) {
    database.execSQL("CREATE TABLE IF NOT EXISTS `_new_chat_record` (" +
            "`index` TEXT NOT NULL, " +
            "`other` INTEGER NOT NULL, " +
            "`sender` TEXT NOT NULL, " +
            "`time` INTEGER NOT NULL, " +
            "`loadTime` INTEGER NOT NULL, " +
            "`type` TEXT NOT NULL, " +
            "`attribute` INTEGER NOT NULL, " +
            "`metadata` TEXT NOT NULL, " +
            "`teamId` INTEGER NOT NULL, " +
            "`isRead` INTEGER NOT NULL DEFAULT 1, " +
            "`flag` INTEGER NOT NULL, " +
            "`indexFlag` INTEGER NOT NULL, " +
            "PRIMARY KEY(`index`))")
    database.execSQL("INSERT INTO `_new_chat_record` (" +
            "`other`,`loadTime`,`metadata`,`flag`,`indexFlag`," +
            "`sender`,`teamId`,`isRead`,`index`,`attribute`," +
            "`time`,`type`) " +
            "SELECT `other`,`loadTime`,`strategy`,`flag`,(`flag`&2)>>1," +
            "`sender`,`teamId`,`isRead`,`index`,`expiration`," +
            "`time`,`type` FROM `chat_record`")
    database.execSQL("DROP TABLE `chat_record`")
    database.execSQL("ALTER TABLE `_new_chat_record` RENAME TO `chat_record`")
    database.execSQL("CREATE INDEX IF NOT EXISTS `index_chat_record_other` ON `chat_record` (`other`)")
    database.execSQL("CREATE INDEX IF NOT EXISTS `index_chat_record_isRead` ON `chat_record` (`isRead`)")
    database.execSQL("CREATE INDEX IF NOT EXISTS `index_chat_record_indexFlag` ON `chat_record` (`indexFlag`)")
    // Repacks flag on chat_content rows of type 14. The low 3 bits move up to bits 10–12 and the
    // remaining bits move from bit 3 up to bit 16. For example, flag 13 gives (5<<10) | (1<<16) =
    // 5120 | 65536 = 70656.
    database.execSQL("UPDATE chat_content SET flag = ((flag&7)<<10 | ((flag>>3)<<16)) WHERE type = 14")
}

/**
 * Rebuilds crypto_task. The new table gets originFileName and tag, expiration becomes attribute,
 * `to` becomes an INTEGER, state is shifted left 10 bits (3 becomes 3072), and flag keeps only its
 * low 31 bits through the 2147483647 mask. tag starts NULL for every row.
 */
internal fun renameAndAddColumnToCryptoTask(database: SupportSQLiteDatabase) {
    database.execSQL(
        "CREATE TABLE IF NOT EXISTS `_new_crypto_task` (" +
                "`text` TEXT NOT NULL, " +
                "`state` TEXT NOT NULL, " +
                "`teamId` INTEGER NOT NULL, " +
                "`index` TEXT, " +
                "`from` TEXT, " +
                "`to` INTEGER NOT NULL, " +
                "`attribute` INTEGER NOT NULL, " +
                "`errorMsg` TEXT, " +
                "`originFileName` TEXT, " +
                "`flag` INTEGER NOT NULL, " +
                "`metadata` TEXT, " +
                "`tag` TEXT, " +
                "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)"
    )
    // This must run before the copy. CAST(NULL AS INTEGER) stays NULL, which would break the NOT
    // NULL on the new `to` column and make the INSERT fail.
    database.execSQL("UPDATE crypto_task SET `to` = '0' WHERE `to` IS NULL")
    database.execSQL(
        "INSERT INTO `_new_crypto_task` (" +
                "`text`,`state`,`teamId`,`index`,`from`,`to`,`attribute`,`errorMsg`,`originFileName`,`flag`,`metadata`,`tag`,`id`) " +
                "SELECT `text`,(`state` << 10),`teamId`,`index`,`from`,CAST(`to` AS INTEGER),`expiration`,`errorMsg`,`originFileName`,`flag`&2147483647,`metadata`,NULL,`id` " +
                "FROM `crypto_task`"
    )
    database.execSQL("DROP TABLE `crypto_task`")
    database.execSQL("ALTER TABLE `_new_crypto_task` RENAME TO `crypto_task`")
    database.execSQL("CREATE INDEX IF NOT EXISTS `index_crypto_task_tag` ON `crypto_task` (`tag`)")
}

/**
 * Unlike the other helpers, this writes straight into a new table named group_member and then
 * drops group_member_x_ref, so no rename is needed. indexFlag is taken from bit 0 of flag: flag 3
 * gives 1, flag 2 gives 0.
 */
internal fun renameAndAddColumnToGroupMember(database: SupportSQLiteDatabase) {
    database.execSQL("CREATE TABLE IF NOT EXISTS `group_member` (" +
            "`userId` TEXT NOT NULL, " +
            "`groupId` TEXT NOT NULL, " +
            "`phone` TEXT, " +
            "`name` TEXT NOT NULL, " +
            "`avatar` TEXT, " +
            "`memberType` INTEGER NOT NULL, " +
            "`remark` TEXT, " +
            "`order` INTEGER NOT NULL, " +
            "`topOrder` INTEGER NOT NULL, " +
            "`activeTime` INTEGER NOT NULL, " +
            "`teamId` INTEGER NOT NULL, " +
            "`metadata` TEXT, " +
            "`flag` INTEGER NOT NULL, " +
            "`indexFlag` INTEGER NOT NULL, " +
            "PRIMARY KEY(`userId`, `groupId`), " +
            "FOREIGN KEY(`groupId`) REFERENCES `chat_group`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )")
    database.execSQL("INSERT INTO `group_member` (" +
            "`userId`,`groupId`,`phone`,`name`,`avatar`," +
            "`memberType`,`remark`,`order`,`topOrder`,`activeTime`," +
            "`teamId`,`metadata`,`flag`,`indexFlag`) " +
            "SELECT `userId`,`groupId`,`phone`,`name`,`avatar`," +
            "`memberType`,`remark`,`order`,`topOrder`,`activeTime`," +
            "`teamId`,`metadata`,`flag`,(`flag` & 1) " +
            "FROM `group_member_x_ref`")
    // Dropping the source table last keeps the rows available until the copy has finished.
    database.execSQL("DROP TABLE `group_member_x_ref`")
    database.execSQL("CREATE INDEX IF NOT EXISTS `index_group_member_userId` ON `group_member` (`userId`)")
    database.execSQL("CREATE INDEX IF NOT EXISTS `index_group_member_groupId` ON `group_member` (`groupId`)")
    database.execSQL("CREATE INDEX IF NOT EXISTS `index_group_member_indexFlag` ON `group_member` (`indexFlag`)")
}

/**
 * The views are dropped first because CREATE VIEW IF NOT EXISTS would otherwise keep any older
 * definition. For versions 1–11, isRead is split into its bits: isRead is bit 0 (0 or 1) and
 * isAtMeUnRead is bit 1 (0 or 2). Versions 12 and 13 expose the raw value as readFlag. Version 14
 * and every other value, including values below 1, also select taskId, so chat_record must already
 * have that column.
 */
internal fun createDatabaseView(
    database: SupportSQLiteDatabase,
    endVersion: Int
) {
    database.execSQL("DROP VIEW IF EXISTS chat_record_view")
    database.execSQL("DROP VIEW IF EXISTS ai_chat_record")
    when(endVersion) {
        in 1..11 -> {
            database.execSQL("CREATE VIEW IF NOT EXISTS `chat_record_view` AS " +
                    "SELECT `index`, other, sender, time, type, teamId, flag, " +
                    "attribute, metadata, indexFlag AS isDeleted, " +
                    "isRead & 1 AS isRead, isRead & 2 AS isAtMeUnRead FROM chat_record")
        }
        12,13 -> {
            database.execSQL("CREATE VIEW IF NOT EXISTS `chat_record_view` AS " +
                    "SELECT `index`, other, sender, time, type, teamId, flag, " +
                    "attribute, metadata, indexFlag AS isDeleted, " +
                    "isRead AS readFlag FROM chat_record")
        }
        14 -> {
            database.execSQL("CREATE VIEW IF NOT EXISTS `chat_record_view` AS " +
                    "SELECT `index`, other, sender, time, type, teamId, flag, " +
                    "attribute, metadata, taskId, indexFlag AS isDeleted, " +
                    "isRead AS readFlag FROM chat_record")
        }
        else -> {
            database.execSQL("CREATE VIEW IF NOT EXISTS `chat_record_view` AS " +
                    "SELECT `index`, other, sender, time, type, teamId, flag, " +
                    "attribute, metadata, taskId, indexFlag AS isDeleted, " +
                    "isRead AS readFlag FROM chat_record")
        }
    }
    // Recreated for every version. Only chat_record rows with indexFlag 0 that have a matching
    // chat_content row on `index` appear in this view.
    database.execSQL("CREATE VIEW IF NOT EXISTS `ai_chat_record` AS SELECT " +
            "chat_record.`index`, chat_record.metadata AS actionCode, " +
            "chat_record.time, chat_record.other, chat_record.flag, " +
            "chat_content.content, chat_content.flag AS state " +
            "FROM chat_record JOIN chat_content ON chat_record.`index` = chat_content.`index` " +
            "WHERE chat_record.indexFlag = 0")
}

/**
 * Rebuilds contact_cipher. Each row's old symCipher value moves into the new type column, and the
 * new symCipher starts NULL.
 */
internal fun addTypeToContactCipher(database: SupportSQLiteDatabase) {
    database.execSQL("CREATE TABLE IF NOT EXISTS `_new_contact_cipher` (" +
            "`userId` TEXT NOT NULL, " +
            "`pubKey` TEXT, " +
            "`version` INTEGER NOT NULL, " +
            "`symCipher` TEXT, " +
            "`type` TEXT, " +
            "PRIMARY KEY(`userId`))")
    // Rows holding this exact value are cleared before the copy, so after the move they end up
    // with type NULL rather than that value.
    database.execSQL("UPDATE `contact_cipher` SET `symCipher`=NULL WHERE `symCipher`='SM4/CTR/NoPadding'")
    database.execSQL("INSERT INTO `_new_contact_cipher` (`userId`,`pubKey`,`version`,`symCipher`,`type`) SELECT `userId`,`pubKey`,`version`,NULL,`symCipher` FROM `contact_cipher`")
    database.execSQL("DROP TABLE `contact_cipher`")
    database.execSQL("ALTER TABLE `_new_contact_cipher` RENAME TO `contact_cipher`")
}

/**
 * Creates contact_cluster and its membership table. When SQLite foreign-key enforcement is on,
 * deleting a cluster also deletes its contact_cluster_x_ref rows through ON DELETE CASCADE.
 */
internal fun createDepartmentTable(database: SupportSQLiteDatabase) {
    database.execSQL("CREATE TABLE IF NOT EXISTS `contact_cluster` (" +
            "`id` INTEGER NOT NULL, " +
            "`pid` INTEGER NOT NULL, " +
            "`name` TEXT NOT NULL, " +
            "`count` INTEGER NOT NULL, " +
            "`level` INTEGER NOT NULL, " +
            "`order` INTEGER NOT NULL, " +
            "`teamId` INTEGER NOT NULL, " +
            "PRIMARY KEY(`id`))")
    database.execSQL("CREATE TABLE IF NOT EXISTS `contact_cluster_x_ref` (" +
            "`id` INTEGER NOT NULL, " +
            "`userId` TEXT NOT NULL, " +
            "PRIMARY KEY(`id`, `userId`), " +
            "FOREIGN KEY(`id`) REFERENCES `contact_cluster`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
    database.execSQL("CREATE INDEX IF NOT EXISTS `index_contact_cluster_x_ref_id` ON `contact_cluster_x_ref` (`id`)")
}

/**
 * These string constants carry their own single quotes, so they can be spliced into SQL as
 * literals.
 */
private const val AI_CHARACTER = "'ai_character'"
private const val DEFAULT_AI_CHARACTER = "'bot'"
private const val OLD_AI_CHAT_PREFIX = "'old-ai-chat-'"
private const val AI_TYPE = 0x1E // 30
