/*
 * Sets up and runs a Room-backed SQLite database at schema version 15. It creates fifteen tables
 * and two views, checks on open that an existing file still matches that schema, and tells change
 * tracking which tables each view reads. It also hands out one DAO instance per DAO type, built
 * the first time it is asked for. Room calls createOpenHelper and createInvalidationTracker while
 * building the database; the helper's delegate then runs createAllTables for a new file, runs
 * migrations followed by onValidateSchema for an older one, and runs onOpen every time. The DAO
 * getters share this object and its lock, and each DAO receives this database so its queries go
 * through the same helper and tracker. clearAllTables empties every table in one transaction but
 * keeps the schema and the cached DAOs.
 */
package com.renvitro.ime.data.db;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.ViewInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.renvitro.ime.data.ai.chat.local.AIChatRecordDao;
import com.renvitro.ime.data.ai.chat.local.AIChatRecordDao_Impl;
import com.renvitro.ime.data.chat.local.ChatRecordDao;
import com.renvitro.ime.data.chat.local.ChatRecordDao_Impl;
import com.renvitro.ime.data.chat.local.HeadlineChatRecordDao;
import com.renvitro.ime.data.chat.local.HeadlineChatRecordDao_Impl;
import com.renvitro.ime.data.contact.local.ContactCipherDao;
import com.renvitro.ime.data.contact.local.ContactCipherDao_Impl;
import com.renvitro.ime.data.contact.local.ContactDao;
import com.renvitro.ime.data.contact.local.ContactDao_Impl;
import com.renvitro.ime.data.contactable.local.ContactableDao;
import com.renvitro.ime.data.contactable.local.ContactableDao_Impl;
import com.renvitro.ime.data.cryptotask.local.CryptoNavDao;
import com.renvitro.ime.data.cryptotask.local.CryptoNavDao_Impl;
import com.renvitro.ime.data.cryptotask.local.CryptoTaskDao;
import com.renvitro.ime.data.cryptotask.local.CryptoTaskDao_Impl;
import com.renvitro.ime.data.cryptotask.local.EncryptedFileDao;
import com.renvitro.ime.data.cryptotask.local.EncryptedFileDao_Impl;
import com.renvitro.ime.data.db.dao.AIChatRecordInsertDaoImpl;
import com.renvitro.ime.data.db.dao.AIChatRecordInsertDaoImpl_Impl;
import com.renvitro.ime.data.db.dao.ContactGroupDaoImpl;
import com.renvitro.ime.data.db.dao.ContactGroupDaoImpl_Impl;
import com.renvitro.ime.data.db.dao.TeamMemberInsertDaoImpl;
import com.renvitro.ime.data.db.dao.TeamMemberInsertDaoImpl_Impl;
import com.renvitro.ime.data.group.local.GroupDao;
import com.renvitro.ime.data.group.local.GroupDao_Impl;
import com.renvitro.ime.data.team.local.DepartmentDao;
import com.renvitro.ime.data.team.local.DepartmentDao_Impl;
import com.renvitro.ime.data.team.local.TeamDao;
import com.renvitro.ime.data.team.local.TeamDao_Impl;
import com.renvitro.ime.data.team.local.TeamInvitationDao;
import com.renvitro.ime.data.team.local.TeamInvitationDao_Impl;
import com.renvitro.ime.data.team.local.TeamMemberDao;
import com.renvitro.ime.data.team.local.TeamMemberDao_Impl;
import com.renvitro.ime.data.team.local.TeamPendingMemberDao;
import com.renvitro.ime.data.team.local.TeamPendingMemberDao_Impl;
import com.renvitro.ime.data.vault.local.VaultDao;
import com.renvitro.ime.data.vault.local.VaultDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Answers every DAO accessor and Room hook that UserDatabase declares. The CREATE statements, the
 * validation tables, the tracked table list and the clear list each name the same fifteen tables
 * and two views. A schema change has to touch all four together, or opening, observing or clearing
 * goes out of step.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDatabase_Impl extends UserDatabase {
  // Each DAO field starts null and is set once, by its getter, while holding the lock on this
  // object. Volatile lets the getter's first, unlocked read see a fully built instance that
  // another thread stored.
  private volatile TeamDao _teamDao;

  private volatile TeamMemberDao _teamMemberDao;

  private volatile TeamMemberInsertDaoImpl _teamMemberInsertDaoImpl;

  private volatile TeamInvitationDao _teamInvitationDao;

  private volatile TeamPendingMemberDao _teamPendingMemberDao;

  private volatile GroupDao _groupDao;

  private volatile ContactDao _contactDao;

  private volatile ContactGroupDaoImpl _contactGroupDaoImpl;

  private volatile ContactCipherDao _contactCipherDao;

  private volatile ChatRecordDao _chatRecordDao;

  private volatile HeadlineChatRecordDao _headlineChatRecordDao;

  private volatile CryptoTaskDao _cryptoTaskDao;

  private volatile CryptoNavDao _cryptoNavDao;

  private volatile EncryptedFileDao _encryptedFileDao;

  private volatile ContactableDao _contactableDao;

  private volatile AIChatRecordDao _aIChatRecordDao;

  private volatile AIChatRecordInsertDaoImpl _aIChatRecordInsertDaoImpl;

  private volatile DepartmentDao _departmentDao;

  private volatile VaultDao _vaultDao;

  // Builds the SQLite open helper Room uses for its connections. The RoomOpenHelper callback below
  // carries the whole schema, and the factory taken from the configuration creates the helper
  // around that callback using the configured context and file name.
  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration configuration) {
    // The delegate version 15 is compared with the version stored in the file to choose between
    // creating, migrating or simply opening. The first string passed after the delegate is the
    // identity hash, the same text written into room_master_table below. The second is another
    // hash that RoomOpenHelper also accepts when it checks an existing file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(15) {
      // Runs only for a brand-new file and creates every table, index and view plus Room's master
      // table. Tables that others point at by foreign key (chat_record, chat_group, crypto_task,
      // contact_cluster) are created before the tables that reference them, and both views come
      // after all the tables they read.
      @Override
      public void createAllTables(@NonNull SupportSQLiteDatabase db) {
        // One row per userId. The names, types, NOT NULL flags, defaults, keys and indices written
        // in these statements must match the TableInfo built in onValidateSchema exactly, or
        // validation of a migrated file fails.
        db.execSQL("CREATE TABLE IF NOT EXISTS `contact_cipher` (`userId` TEXT NOT NULL, `pubKey` TEXT, `version` INTEGER NOT NULL, `symCipher` TEXT, `type` TEXT, PRIMARY KEY(`userId`))");
        // number is an AUTOINCREMENT key, so SQLite never hands out a number again even after its
        // row is deleted. id is only indexed, not unique, so several rows may share one id. An
        // insert that omits isMuteImMsg stores 0.
        db.execSQL("CREATE TABLE IF NOT EXISTS `contactable` (`id` TEXT NOT NULL, `id2` TEXT NOT NULL, `teamId` INTEGER NOT NULL, `type` TEXT NOT NULL, `activeTime` INTEGER NOT NULL, `isMuteImMsg` INTEGER NOT NULL DEFAULT 0, `number` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_contactable_id` ON `contactable` (`id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_contactable_isMuteImMsg` ON `contactable` (`isMuteImMsg`)");
        // The text column index is the primary key and is quoted with backticks because INDEX is
        // an SQL keyword. An insert that omits isRead stores 1. Five single-column indices follow,
        // on other, teamId, taskId, isRead and indexFlag.
        db.execSQL("CREATE TABLE IF NOT EXISTS `chat_record` (`index` TEXT NOT NULL, `other` INTEGER NOT NULL, `sender` TEXT NOT NULL, `time` INTEGER NOT NULL, `loadTime` INTEGER NOT NULL, `type` TEXT NOT NULL, `attribute` INTEGER NOT NULL, `metadata` TEXT NOT NULL, `teamId` INTEGER NOT NULL, `taskId` INTEGER NOT NULL, `isRead` INTEGER NOT NULL DEFAULT 1, `flag` INTEGER NOT NULL, `indexFlag` INTEGER NOT NULL, PRIMARY KEY(`index`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_chat_record_other` ON `chat_record` (`other`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_chat_record_teamId` ON `chat_record` (`teamId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_chat_record_taskId` ON `chat_record` (`taskId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_chat_record_isRead` ON `chat_record` (`isRead`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_chat_record_indexFlag` ON `chat_record` (`indexFlag`)");
        // The composite key (index, content) allows several content rows for one chat record, but
        // never the same content twice for that record. ON DELETE CASCADE removes a record's
        // content rows when the record is deleted, but only while foreign_keys is ON, which onOpen
        // sets.
        db.execSQL("CREATE TABLE IF NOT EXISTS `chat_content` (`index` TEXT NOT NULL, `content` TEXT NOT NULL, `type` TEXT NOT NULL, `fileName` TEXT, `metadata` TEXT, `flag` INTEGER NOT NULL, PRIMARY KEY(`index`, `content`), FOREIGN KEY(`index`) REFERENCES `chat_record`(`index`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_chat_content_index` ON `chat_content` (`index`)");
        // imId is the only nullable column with an explicit DEFAULT NULL, and validation expects
        // that default as the text "NULL".
        db.execSQL("CREATE TABLE IF NOT EXISTS `chat_group` (`id` TEXT NOT NULL, `teamId` INTEGER NOT NULL, `name` TEXT NOT NULL, `avatar` TEXT, `key` TEXT NOT NULL, `version` INTEGER NOT NULL, `owner` TEXT NOT NULL, `count` INTEGER NOT NULL, `capacity` INTEGER NOT NULL, `type` INTEGER NOT NULL, `activeTime` INTEGER NOT NULL, `flag` INTEGER NOT NULL, `imId` TEXT DEFAULT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_chat_group_teamId` ON `chat_group` (`teamId`)");
        // Keyed by (userId, groupId), so a user appears at most once per group. Because the
        // foreign key to chat_group uses NO ACTION, a chat_group row cannot be deleted while
        // enforced foreign keys still find member rows pointing at it.
        db.execSQL("CREATE TABLE IF NOT EXISTS `group_member` (`userId` TEXT NOT NULL, `groupId` TEXT NOT NULL, `phone` TEXT, `name` TEXT NOT NULL, `avatar` TEXT, `memberType` INTEGER NOT NULL, `remark` TEXT, `order` INTEGER NOT NULL, `topOrder` INTEGER NOT NULL, `activeTime` INTEGER NOT NULL, `teamId` INTEGER NOT NULL, `metadata` TEXT, `flag` INTEGER NOT NULL, `indexFlag` INTEGER NOT NULL, PRIMARY KEY(`userId`, `groupId`), FOREIGN KEY(`groupId`) REFERENCES `chat_group`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_group_member_userId` ON `group_member` (`userId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_group_member_groupId` ON `group_member` (`groupId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_group_member_indexFlag` ON `group_member` (`indexFlag`)");
        // id is the AUTOINCREMENT key that crypto_nav.cid refers to. Of the other columns, only
        // tag is indexed; index, from, errorMsg, metadata and tag may be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `crypto_task` (`text` TEXT NOT NULL, `state` INTEGER NOT NULL, `teamId` INTEGER NOT NULL, `index` TEXT, `from` TEXT, `to` INTEGER NOT NULL, `attribute` INTEGER NOT NULL, `errorMsg` TEXT, `flag` INTEGER NOT NULL, `metadata` TEXT, `tag` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_crypto_task_tag` ON `crypto_task` (`tag`)");
        // Keyed by the three columns (cid, uri, name), and its rows go away with their crypto_task
        // row through ON DELETE CASCADE. The separate cid index must stay, because validation
        // expects it by name.
        db.execSQL("CREATE TABLE IF NOT EXISTS `crypto_nav` (`cid` INTEGER NOT NULL, `uri` TEXT NOT NULL, `name` TEXT NOT NULL, `isSource` INTEGER NOT NULL, `order` INTEGER NOT NULL, `metadata` TEXT, PRIMARY KEY(`cid`, `uri`, `name`), FOREIGN KEY(`cid`) REFERENCES `crypto_task`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_crypto_nav_cid` ON `crypto_nav` (`cid`)");
        // Maps each digest to a single uri; inserting a second row with the same digest breaks the
        // primary key unless the insert resolves conflicts itself.
        db.execSQL("CREATE TABLE IF NOT EXISTS `encrypted_file` (`digest` TEXT NOT NULL, `uri` TEXT NOT NULL, PRIMARY KEY(`digest`))");
        // groupId here is plain text with no foreign key to chat_group, so SQLite does not check
        // that it names an existing group. The owner columns owner_userId and owner_nickname may
        // not be null; owner_avatar and owner_phone may.
        db.execSQL("CREATE TABLE IF NOT EXISTS `team` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `shortName` TEXT, `avatar` TEXT, `expiration` INTEGER NOT NULL, `memberCapacity` INTEGER NOT NULL, `memberCount` INTEGER NOT NULL, `isJoined` INTEGER NOT NULL, `groupId` TEXT NOT NULL, `flag` INTEGER NOT NULL, `owner_userId` TEXT NOT NULL, `owner_avatar` TEXT, `owner_nickname` TEXT NOT NULL, `owner_phone` TEXT, PRIMARY KEY(`id`))");
        // teamId in this and the other tables is an integer with no foreign key to team, so rows
        // can name a team id that is not stored locally.
        db.execSQL("CREATE TABLE IF NOT EXISTS `team_invitation` (`id` INTEGER NOT NULL, `inviteTime` INTEGER NOT NULL, `expiration` INTEGER NOT NULL, `isRead` INTEGER NOT NULL, `teamId` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `team_pending_member` (`id` INTEGER NOT NULL, `userId` TEXT NOT NULL, `avatar` TEXT, `joinState` INTEGER NOT NULL, `joinType` INTEGER NOT NULL, `nickname` TEXT NOT NULL, `phone` TEXT, `createTime` INTEGER NOT NULL, `teamId` INTEGER NOT NULL, `flag` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // pid is a plain integer without a foreign key, so any parent link between rows of
        // contact_cluster is left unenforced by SQLite.
        db.execSQL("CREATE TABLE IF NOT EXISTS `contact_cluster` (`id` INTEGER NOT NULL, `pid` INTEGER NOT NULL, `name` TEXT NOT NULL, `count` INTEGER NOT NULL, `level` INTEGER NOT NULL, `order` INTEGER NOT NULL, `teamId` INTEGER NOT NULL, `flag` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Holds one row per (cluster id, userId) pair, and deleting a contact_cluster row cascades
        // to its pairs. The id index is required by validation even though id also leads the
        // primary key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `contact_cluster_x_ref` (`id` INTEGER NOT NULL, `userId` TEXT NOT NULL, PRIMARY KEY(`id`, `userId`), FOREIGN KEY(`id`) REFERENCES `contact_cluster`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_contact_cluster_x_ref_id` ON `contact_cluster_x_ref` (`id`)");
        // id is AUTOINCREMENT, so ids of deleted vault rows are never reused. ossPath defaults to
        // NULL, which validation checks as the text "NULL".
        db.execSQL("CREATE TABLE IF NOT EXISTS `vault` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pid` INTEGER NOT NULL, `name` TEXT NOT NULL, `size` INTEGER NOT NULL, `path` TEXT, `keyPath` TEXT, `fileCount` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `teamId` INTEGER NOT NULL, `ossPath` TEXT DEFAULT NULL)");
        // Reads chat_record without loadTime and renames indexFlag to isDeleted and isRead to
        // readFlag. Validation compares this SQL text as written, so it must stay identical to the
        // string given to ViewInfo in onValidateSchema.
        db.execSQL("CREATE VIEW `chat_record_view` AS SELECT `index`, other, sender, time, type, teamId, flag, attribute, metadata, taskId, indexFlag AS isDeleted, isRead AS readFlag FROM chat_record");
        // The inner join returns one row for each chat_content row of a chat_record whose
        // indexFlag is 0. For example, a record with indexFlag 0 and two content rows appears
        // twice, while a record with no content rows, or with indexFlag 1, does not appear.
        db.execSQL("CREATE VIEW `ai_chat_record` AS SELECT chat_record.`index`, chat_record.metadata AS actionCode, chat_record.time, chat_record.other, chat_record.flag, chat_content.content, chat_content.flag AS state FROM chat_record JOIN chat_content ON chat_record.`index` = chat_content.`index` WHERE chat_record.indexFlag = 0");
        // Room's bookkeeping table. Later opens compare the hash stored here with the one passed
        // to RoomOpenHelper.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row at this fixed id and overwrites it instead of
        // failing when the row already exists.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'dc8790759e0384c7df241f08aeb5748f')");
      }

      // Used when the file is rebuilt instead of migrated. It drops every table and both views,
      // then notifies each registered callback through onDestructiveMigration. IF EXISTS lets it
      // run on a file where some of these objects are missing.
      @Override
      public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `contact_cipher`");
        db.execSQL("DROP TABLE IF EXISTS `contactable`");
        db.execSQL("DROP TABLE IF EXISTS `chat_record`");
        db.execSQL("DROP TABLE IF EXISTS `chat_content`");
        db.execSQL("DROP TABLE IF EXISTS `chat_group`");
        db.execSQL("DROP TABLE IF EXISTS `group_member`");
        db.execSQL("DROP TABLE IF EXISTS `crypto_task`");
        db.execSQL("DROP TABLE IF EXISTS `crypto_nav`");
        db.execSQL("DROP TABLE IF EXISTS `encrypted_file`");
        db.execSQL("DROP TABLE IF EXISTS `team`");
        db.execSQL("DROP TABLE IF EXISTS `team_invitation`");
        db.execSQL("DROP TABLE IF EXISTS `team_pending_member`");
        db.execSQL("DROP TABLE IF EXISTS `contact_cluster`");
        db.execSQL("DROP TABLE IF EXISTS `contact_cluster_x_ref`");
        db.execSQL("DROP TABLE IF EXISTS `vault`");
        db.execSQL("DROP VIEW IF EXISTS `chat_record_view`");
        db.execSQL("DROP VIEW IF EXISTS `ai_chat_record`");
        // The null check covers a database that has no callback list. Callbacks run in list order,
        // and the list size is read once before the loop.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      // Runs after createAllTables for a new file and only forwards the event to the registered
      // callbacks, in list order.
      @Override
      public void onCreate(@NonNull SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      // Runs on every open, whether the file was just created, migrated or already current.
      @Override
      public void onOpen(@NonNull SupportSQLiteDatabase db) {
        // mDatabase is stored first so that the invalidation tracker setup and the callbacks that
        // follow work against the connection that has just opened.
        mDatabase = db;
        // SQLite starts each connection with foreign-key enforcement off, so it is switched on at
        // every open. Without it, the cascades into chat_content, crypto_nav and
        // contact_cluster_x_ref and the group_member check would not take place.
        db.execSQL("PRAGMA foreign_keys = ON");
        // Prepares the change-tracking state that the InvalidationTracker from
        // createInvalidationTracker needs before it can notice writes to the listed tables.
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // Removes Room's FTS sync triggers before migration steps change the tables.
      @Override
      public void onPreMigrate(@NonNull SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Nothing runs after the migration steps here; onValidateSchema checks their outcome.
      @Override
      public void onPostMigrate(@NonNull SupportSQLiteDatabase db) {
      }

      // For each table and view, builds the shape it is expected to have, reads the actual shape
      // from the file, and returns an invalid result with an Expected and Found message at the
      // first mismatch. Anything after the failing entry is left unchecked. A valid result comes
      // only after all fifteen tables and both views match, and RoomOpenHelper turns an invalid
      // result into an exception.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull SupportSQLiteDatabase db) {
        // Column arguments are the name, the SQL type, NOT NULL, the position in the primary key
        // (0 when the column is not part of it) and the default as SQL text. userId has position 1
        // and is the only key column of contact_cipher.
        final HashMap<String, TableInfo.Column> _columnsContactCipher = new HashMap<String, TableInfo.Column>(5);
        _columnsContactCipher.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactCipher.put("pubKey", new TableInfo.Column("pubKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactCipher.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactCipher.put("symCipher", new TableInfo.Column("symCipher", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactCipher.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets mean the file may have no foreign keys and no explicitly created indices on
        // contact_cipher; an index created on this table outside Room would count as a mismatch.
        final HashSet<TableInfo.ForeignKey> _foreignKeysContactCipher = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContactCipher = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContactCipher = new TableInfo("contact_cipher", _columnsContactCipher, _foreignKeysContactCipher, _indicesContactCipher);
        // TableInfo.read inspects the table as it exists in the open file, and equals compares its
        // name, columns, foreign keys and indices with the expected description.
        final TableInfo _existingContactCipher = TableInfo.read(db, "contact_cipher");
        if (!_infoContactCipher.equals(_existingContactCipher)) {
          // The message names the table and its entity class, then prints both descriptions so the
          // differing column, key or index can be spotted by comparing them.
          return new RoomOpenHelper.ValidationResult(false, "contact_cipher(com.renvitro.ime.data.contact.entity.ContactCipherLocalEntity).\n"
                  + " Expected:\n" + _infoContactCipher + "\n"
                  + " Found:\n" + _existingContactCipher);
        }
        final HashMap<String, TableInfo.Column> _columnsContactable = new HashMap<String, TableInfo.Column>(7);
        _columnsContactable.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactable.put("id2", new TableInfo.Column("id2", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactable.put("teamId", new TableInfo.Column("teamId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactable.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactable.put("activeTime", new TableInfo.Column("activeTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The default is given as the SQL text "0" to match DEFAULT 0 in the CREATE statement.
        _columnsContactable.put("isMuteImMsg", new TableInfo.Column("isMuteImMsg", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        // number has key position 1 and is the whole primary key, declared in the DDL as INTEGER
        // PRIMARY KEY AUTOINCREMENT.
        _columnsContactable.put("number", new TableInfo.Column("number", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContactable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContactable = new HashSet<TableInfo.Index>(2);
        // Index arguments are the name, whether it is unique, the column list and one sort order
        // per column. Both contactable indices are non-unique, single-column and ascending.
        _indicesContactable.add(new TableInfo.Index("index_contactable_id", false, Arrays.asList("id"), Arrays.asList("ASC")));
        _indicesContactable.add(new TableInfo.Index("index_contactable_isMuteImMsg", false, Arrays.asList("isMuteImMsg"), Arrays.asList("ASC")));
        final TableInfo _infoContactable = new TableInfo("contactable", _columnsContactable, _foreignKeysContactable, _indicesContactable);
        final TableInfo _existingContactable = TableInfo.read(db, "contactable");
        if (!_infoContactable.equals(_existingContactable)) {
          return new RoomOpenHelper.ValidationResult(false, "contactable(com.renvitro.ime.data.contactable.entity.ContactableLocalEntity).\n"
                  + " Expected:\n" + _infoContactable + "\n"
                  + " Found:\n" + _existingContactable);
        }
        // The capacity of 13 matches the thirteen columns of chat_record; it only sizes the map
        // and has no effect on the comparison.
        final HashMap<String, TableInfo.Column> _columnsChatRecord = new HashMap<String, TableInfo.Column>(13);
        _columnsChatRecord.put("index", new TableInfo.Column("index", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatRecord.put("other", new TableInfo.Column("other", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatRecord.put("sender", new TableInfo.Column("sender", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatRecord.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatRecord.put("loadTime", new TableInfo.Column("loadTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatRecord.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatRecord.put("attribute", new TableInfo.Column("attribute", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatRecord.put("metadata", new TableInfo.Column("metadata", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatRecord.put("teamId", new TableInfo.Column("teamId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatRecord.put("taskId", new TableInfo.Column("taskId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // isRead carries the default "1", as its CREATE statement does, while every other
        // chat_record column has no default.
        _columnsChatRecord.put("isRead", new TableInfo.Column("isRead", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        _columnsChatRecord.put("flag", new TableInfo.Column("flag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatRecord.put("indexFlag", new TableInfo.Column("indexFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChatRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChatRecord = new HashSet<TableInfo.Index>(5);
        _indicesChatRecord.add(new TableInfo.Index("index_chat_record_other", false, Arrays.asList("other"), Arrays.asList("ASC")));
        _indicesChatRecord.add(new TableInfo.Index("index_chat_record_teamId", false, Arrays.asList("teamId"), Arrays.asList("ASC")));
        _indicesChatRecord.add(new TableInfo.Index("index_chat_record_taskId", false, Arrays.asList("taskId"), Arrays.asList("ASC")));
        _indicesChatRecord.add(new TableInfo.Index("index_chat_record_isRead", false, Arrays.asList("isRead"), Arrays.asList("ASC")));
        _indicesChatRecord.add(new TableInfo.Index("index_chat_record_indexFlag", false, Arrays.asList("indexFlag"), Arrays.asList("ASC")));
        final TableInfo _infoChatRecord = new TableInfo("chat_record", _columnsChatRecord, _foreignKeysChatRecord, _indicesChatRecord);
        final TableInfo _existingChatRecord = TableInfo.read(db, "chat_record");
        if (!_infoChatRecord.equals(_existingChatRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "chat_record(com.renvitro.ime.data.chat.entity.ChatRecordLocalEntity).\n"
                  + " Expected:\n" + _infoChatRecord + "\n"
                  + " Found:\n" + _existingChatRecord);
        }
        final HashMap<String, TableInfo.Column> _columnsChatContent = new HashMap<String, TableInfo.Column>(6);
        // index and content take key positions 1 and 2, matching the order in PRIMARY KEY(`index`,
        // `content`); swapping the positions would be reported as a mismatch.
        _columnsChatContent.put("index", new TableInfo.Column("index", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatContent.put("content", new TableInfo.Column("content", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatContent.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatContent.put("fileName", new TableInfo.Column("fileName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatContent.put("metadata", new TableInfo.Column("metadata", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatContent.put("flag", new TableInfo.Column("flag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChatContent = new HashSet<TableInfo.ForeignKey>(1);
        // ForeignKey arguments are the referenced table, the ON DELETE action, the ON UPDATE
        // action, the local columns and the referenced columns. This one reads: chat_content.index
        // refers to chat_record.index, deletes cascade, and updates do nothing.
        _foreignKeysChatContent.add(new TableInfo.ForeignKey("chat_record", "CASCADE", "NO ACTION", Arrays.asList("index"), Arrays.asList("index")));
        final HashSet<TableInfo.Index> _indicesChatContent = new HashSet<TableInfo.Index>(1);
        _indicesChatContent.add(new TableInfo.Index("index_chat_content_index", false, Arrays.asList("index"), Arrays.asList("ASC")));
        final TableInfo _infoChatContent = new TableInfo("chat_content", _columnsChatContent, _foreignKeysChatContent, _indicesChatContent);
        final TableInfo _existingChatContent = TableInfo.read(db, "chat_content");
        if (!_infoChatContent.equals(_existingChatContent)) {
          return new RoomOpenHelper.ValidationResult(false, "chat_content(com.renvitro.ime.data.chat.entity.ChatContentLocalEntity).\n"
                  + " Expected:\n" + _infoChatContent + "\n"
                  + " Found:\n" + _existingChatContent);
        }
        final HashMap<String, TableInfo.Column> _columnsChatGroup = new HashMap<String, TableInfo.Column>(13);
        _columnsChatGroup.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatGroup.put("teamId", new TableInfo.Column("teamId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatGroup.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatGroup.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatGroup.put("key", new TableInfo.Column("key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatGroup.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatGroup.put("owner", new TableInfo.Column("owner", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatGroup.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatGroup.put("capacity", new TableInfo.Column("capacity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatGroup.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatGroup.put("activeTime", new TableInfo.Column("activeTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatGroup.put("flag", new TableInfo.Column("flag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // imId is the one nullable chat_group column with a default, given as the text "NULL" to
        // match DEFAULT NULL in its DDL.
        _columnsChatGroup.put("imId", new TableInfo.Column("imId", "TEXT", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChatGroup = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChatGroup = new HashSet<TableInfo.Index>(1);
        _indicesChatGroup.add(new TableInfo.Index("index_chat_group_teamId", false, Arrays.asList("teamId"), Arrays.asList("ASC")));
        final TableInfo _infoChatGroup = new TableInfo("chat_group", _columnsChatGroup, _foreignKeysChatGroup, _indicesChatGroup);
        final TableInfo _existingChatGroup = TableInfo.read(db, "chat_group");
        if (!_infoChatGroup.equals(_existingChatGroup)) {
          return new RoomOpenHelper.ValidationResult(false, "chat_group(com.renvitro.ime.data.group.entity.GroupLocalEntity).\n"
                  + " Expected:\n" + _infoChatGroup + "\n"
                  + " Found:\n" + _existingChatGroup);
        }
        final HashMap<String, TableInfo.Column> _columnsGroupMember = new HashMap<String, TableInfo.Column>(14);
        // userId and groupId take key positions 1 and 2, matching PRIMARY KEY(`userId`,
        // `groupId`).
        _columnsGroupMember.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMember.put("groupId", new TableInfo.Column("groupId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMember.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMember.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMember.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMember.put("memberType", new TableInfo.Column("memberType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMember.put("remark", new TableInfo.Column("remark", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMember.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMember.put("topOrder", new TableInfo.Column("topOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMember.put("activeTime", new TableInfo.Column("activeTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMember.put("teamId", new TableInfo.Column("teamId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMember.put("metadata", new TableInfo.Column("metadata", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMember.put("flag", new TableInfo.Column("flag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMember.put("indexFlag", new TableInfo.Column("indexFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGroupMember = new HashSet<TableInfo.ForeignKey>(1);
        // NO ACTION on both delete and update, matching the group_member DDL; changing either
        // action in only one place fails validation.
        _foreignKeysGroupMember.add(new TableInfo.ForeignKey("chat_group", "NO ACTION", "NO ACTION", Arrays.asList("groupId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesGroupMember = new HashSet<TableInfo.Index>(3);
        _indicesGroupMember.add(new TableInfo.Index("index_group_member_userId", false, Arrays.asList("userId"), Arrays.asList("ASC")));
        _indicesGroupMember.add(new TableInfo.Index("index_group_member_groupId", false, Arrays.asList("groupId"), Arrays.asList("ASC")));
        _indicesGroupMember.add(new TableInfo.Index("index_group_member_indexFlag", false, Arrays.asList("indexFlag"), Arrays.asList("ASC")));
        final TableInfo _infoGroupMember = new TableInfo("group_member", _columnsGroupMember, _foreignKeysGroupMember, _indicesGroupMember);
        final TableInfo _existingGroupMember = TableInfo.read(db, "group_member");
        if (!_infoGroupMember.equals(_existingGroupMember)) {
          return new RoomOpenHelper.ValidationResult(false, "group_member(com.renvitro.ime.data.group.entity.GroupMemberLocalEntity).\n"
                  + " Expected:\n" + _infoGroupMember + "\n"
                  + " Found:\n" + _existingGroupMember);
        }
        final HashMap<String, TableInfo.Column> _columnsCryptoTask = new HashMap<String, TableInfo.Column>(12);
        _columnsCryptoTask.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCryptoTask.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCryptoTask.put("teamId", new TableInfo.Column("teamId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCryptoTask.put("index", new TableInfo.Column("index", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCryptoTask.put("from", new TableInfo.Column("from", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCryptoTask.put("to", new TableInfo.Column("to", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCryptoTask.put("attribute", new TableInfo.Column("attribute", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCryptoTask.put("errorMsg", new TableInfo.Column("errorMsg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCryptoTask.put("flag", new TableInfo.Column("flag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCryptoTask.put("metadata", new TableInfo.Column("metadata", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCryptoTask.put("tag", new TableInfo.Column("tag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Columns are matched by name, so listing id last changes nothing. Key position 1 marks it
        // as the only primary key column.
        _columnsCryptoTask.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCryptoTask = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCryptoTask = new HashSet<TableInfo.Index>(1);
        _indicesCryptoTask.add(new TableInfo.Index("index_crypto_task_tag", false, Arrays.asList("tag"), Arrays.asList("ASC")));
        final TableInfo _infoCryptoTask = new TableInfo("crypto_task", _columnsCryptoTask, _foreignKeysCryptoTask, _indicesCryptoTask);
        final TableInfo _existingCryptoTask = TableInfo.read(db, "crypto_task");
        if (!_infoCryptoTask.equals(_existingCryptoTask)) {
          return new RoomOpenHelper.ValidationResult(false, "crypto_task(com.renvitro.ime.data.cryptotask.entity.CryptoTaskLocalEntity).\n"
                  + " Expected:\n" + _infoCryptoTask + "\n"
                  + " Found:\n" + _existingCryptoTask);
        }
        final HashMap<String, TableInfo.Column> _columnsCryptoNav = new HashMap<String, TableInfo.Column>(6);
        // cid, uri and name take key positions 1, 2 and 3, in the same order as the PRIMARY KEY
        // clause of crypto_nav.
        _columnsCryptoNav.put("cid", new TableInfo.Column("cid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCryptoNav.put("uri", new TableInfo.Column("uri", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCryptoNav.put("name", new TableInfo.Column("name", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCryptoNav.put("isSource", new TableInfo.Column("isSource", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCryptoNav.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCryptoNav.put("metadata", new TableInfo.Column("metadata", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCryptoNav = new HashSet<TableInfo.ForeignKey>(1);
        // crypto_nav.cid refers to crypto_task.id; deleting a task cascades to its crypto_nav
        // rows, and updates take no action.
        _foreignKeysCryptoNav.add(new TableInfo.ForeignKey("crypto_task", "CASCADE", "NO ACTION", Arrays.asList("cid"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesCryptoNav = new HashSet<TableInfo.Index>(1);
        _indicesCryptoNav.add(new TableInfo.Index("index_crypto_nav_cid", false, Arrays.asList("cid"), Arrays.asList("ASC")));
        final TableInfo _infoCryptoNav = new TableInfo("crypto_nav", _columnsCryptoNav, _foreignKeysCryptoNav, _indicesCryptoNav);
        final TableInfo _existingCryptoNav = TableInfo.read(db, "crypto_nav");
        if (!_infoCryptoNav.equals(_existingCryptoNav)) {
          return new RoomOpenHelper.ValidationResult(false, "crypto_nav(com.renvitro.ime.data.cryptotask.entity.CryptoNavLocalEntity).\n"
                  + " Expected:\n" + _infoCryptoNav + "\n"
                  + " Found:\n" + _existingCryptoNav);
        }
        final HashMap<String, TableInfo.Column> _columnsEncryptedFile = new HashMap<String, TableInfo.Column>(2);
        // digest is the only key column. Both columns are NOT NULL, and the table has no index
        // beyond its key.
        _columnsEncryptedFile.put("digest", new TableInfo.Column("digest", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEncryptedFile.put("uri", new TableInfo.Column("uri", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEncryptedFile = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEncryptedFile = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEncryptedFile = new TableInfo("encrypted_file", _columnsEncryptedFile, _foreignKeysEncryptedFile, _indicesEncryptedFile);
        final TableInfo _existingEncryptedFile = TableInfo.read(db, "encrypted_file");
        if (!_infoEncryptedFile.equals(_existingEncryptedFile)) {
          return new RoomOpenHelper.ValidationResult(false, "encrypted_file(com.renvitro.ime.data.cryptotask.entity.EncryptedFileLocalEntity).\n"
                  + " Expected:\n" + _infoEncryptedFile + "\n"
                  + " Found:\n" + _existingEncryptedFile);
        }
        final HashMap<String, TableInfo.Column> _columnsTeam = new HashMap<String, TableInfo.Column>(14);
        // id has key position 1. team has no foreign keys and no indices, so both sets below stay
        // empty.
        _columnsTeam.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeam.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeam.put("shortName", new TableInfo.Column("shortName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeam.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeam.put("expiration", new TableInfo.Column("expiration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeam.put("memberCapacity", new TableInfo.Column("memberCapacity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeam.put("memberCount", new TableInfo.Column("memberCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeam.put("isJoined", new TableInfo.Column("isJoined", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeam.put("groupId", new TableInfo.Column("groupId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeam.put("flag", new TableInfo.Column("flag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The four owner columns are checked like any other column: owner_userId and
        // owner_nickname NOT NULL, owner_avatar and owner_phone nullable.
        _columnsTeam.put("owner_userId", new TableInfo.Column("owner_userId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeam.put("owner_avatar", new TableInfo.Column("owner_avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeam.put("owner_nickname", new TableInfo.Column("owner_nickname", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeam.put("owner_phone", new TableInfo.Column("owner_phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTeam = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTeam = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTeam = new TableInfo("team", _columnsTeam, _foreignKeysTeam, _indicesTeam);
        final TableInfo _existingTeam = TableInfo.read(db, "team");
        if (!_infoTeam.equals(_existingTeam)) {
          return new RoomOpenHelper.ValidationResult(false, "team(com.renvitro.ime.data.team.entity.TeamLocalEntity).\n"
                  + " Expected:\n" + _infoTeam + "\n"
                  + " Found:\n" + _existingTeam);
        }
        final HashMap<String, TableInfo.Column> _columnsTeamInvitation = new HashMap<String, TableInfo.Column>(5);
        // id has key position 1, and every team_invitation column is NOT NULL with no default.
        _columnsTeamInvitation.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamInvitation.put("inviteTime", new TableInfo.Column("inviteTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamInvitation.put("expiration", new TableInfo.Column("expiration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamInvitation.put("isRead", new TableInfo.Column("isRead", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamInvitation.put("teamId", new TableInfo.Column("teamId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTeamInvitation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTeamInvitation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTeamInvitation = new TableInfo("team_invitation", _columnsTeamInvitation, _foreignKeysTeamInvitation, _indicesTeamInvitation);
        final TableInfo _existingTeamInvitation = TableInfo.read(db, "team_invitation");
        if (!_infoTeamInvitation.equals(_existingTeamInvitation)) {
          return new RoomOpenHelper.ValidationResult(false, "team_invitation(com.renvitro.ime.data.team.entity.TeamInvitationLocalEntity).\n"
                  + " Expected:\n" + _infoTeamInvitation + "\n"
                  + " Found:\n" + _existingTeamInvitation);
        }
        final HashMap<String, TableInfo.Column> _columnsTeamPendingMember = new HashMap<String, TableInfo.Column>(10);
        // id has key position 1. Only avatar and phone of team_pending_member may be null.
        _columnsTeamPendingMember.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamPendingMember.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamPendingMember.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamPendingMember.put("joinState", new TableInfo.Column("joinState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamPendingMember.put("joinType", new TableInfo.Column("joinType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamPendingMember.put("nickname", new TableInfo.Column("nickname", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamPendingMember.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamPendingMember.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamPendingMember.put("teamId", new TableInfo.Column("teamId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamPendingMember.put("flag", new TableInfo.Column("flag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTeamPendingMember = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTeamPendingMember = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTeamPendingMember = new TableInfo("team_pending_member", _columnsTeamPendingMember, _foreignKeysTeamPendingMember, _indicesTeamPendingMember);
        final TableInfo _existingTeamPendingMember = TableInfo.read(db, "team_pending_member");
        if (!_infoTeamPendingMember.equals(_existingTeamPendingMember)) {
          return new RoomOpenHelper.ValidationResult(false, "team_pending_member(com.renvitro.ime.data.team.entity.TeamPendingMemberLocalEntity).\n"
                  + " Expected:\n" + _infoTeamPendingMember + "\n"
                  + " Found:\n" + _existingTeamPendingMember);
        }
        final HashMap<String, TableInfo.Column> _columnsContactCluster = new HashMap<String, TableInfo.Column>(8);
        // id has key position 1. All eight contact_cluster columns are NOT NULL with no defaults.
        _columnsContactCluster.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactCluster.put("pid", new TableInfo.Column("pid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactCluster.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactCluster.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactCluster.put("level", new TableInfo.Column("level", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactCluster.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactCluster.put("teamId", new TableInfo.Column("teamId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactCluster.put("flag", new TableInfo.Column("flag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContactCluster = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContactCluster = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContactCluster = new TableInfo("contact_cluster", _columnsContactCluster, _foreignKeysContactCluster, _indicesContactCluster);
        final TableInfo _existingContactCluster = TableInfo.read(db, "contact_cluster");
        if (!_infoContactCluster.equals(_existingContactCluster)) {
          // A mismatch here is reported against DepartmentLocalEntity, the entity stored in the
          // contact_cluster table.
          return new RoomOpenHelper.ValidationResult(false, "contact_cluster(com.renvitro.ime.data.team.entity.DepartmentLocalEntity).\n"
                  + " Expected:\n" + _infoContactCluster + "\n"
                  + " Found:\n" + _existingContactCluster);
        }
        final HashMap<String, TableInfo.Column> _columnsContactClusterXRef = new HashMap<String, TableInfo.Column>(2);
        // id and userId take key positions 1 and 2, matching PRIMARY KEY(`id`, `userId`).
        _columnsContactClusterXRef.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactClusterXRef.put("userId", new TableInfo.Column("userId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContactClusterXRef = new HashSet<TableInfo.ForeignKey>(1);
        // contact_cluster_x_ref.id refers to contact_cluster.id and cascades on delete, matching
        // the DDL of the link table.
        _foreignKeysContactClusterXRef.add(new TableInfo.ForeignKey("contact_cluster", "CASCADE", "NO ACTION", Arrays.asList("id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesContactClusterXRef = new HashSet<TableInfo.Index>(1);
        _indicesContactClusterXRef.add(new TableInfo.Index("index_contact_cluster_x_ref_id", false, Arrays.asList("id"), Arrays.asList("ASC")));
        final TableInfo _infoContactClusterXRef = new TableInfo("contact_cluster_x_ref", _columnsContactClusterXRef, _foreignKeysContactClusterXRef, _indicesContactClusterXRef);
        final TableInfo _existingContactClusterXRef = TableInfo.read(db, "contact_cluster_x_ref");
        if (!_infoContactClusterXRef.equals(_existingContactClusterXRef)) {
          // A mismatch here is reported against DepartmentAssociationEntity, stored in
          // contact_cluster_x_ref.
          return new RoomOpenHelper.ValidationResult(false, "contact_cluster_x_ref(com.renvitro.ime.data.team.entity.DepartmentAssociationEntity).\n"
                  + " Expected:\n" + _infoContactClusterXRef + "\n"
                  + " Found:\n" + _existingContactClusterXRef);
        }
        final HashMap<String, TableInfo.Column> _columnsVault = new HashMap<String, TableInfo.Column>(10);
        _columnsVault.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVault.put("pid", new TableInfo.Column("pid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVault.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVault.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVault.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVault.put("keyPath", new TableInfo.Column("keyPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVault.put("fileCount", new TableInfo.Column("fileCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVault.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVault.put("teamId", new TableInfo.Column("teamId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // ossPath carries the default text "NULL" to match DEFAULT NULL in the vault DDL; the
        // other columns have no default.
        _columnsVault.put("ossPath", new TableInfo.Column("ossPath", "TEXT", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVault = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVault = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVault = new TableInfo("vault", _columnsVault, _foreignKeysVault, _indicesVault);
        final TableInfo _existingVault = TableInfo.read(db, "vault");
        if (!_infoVault.equals(_existingVault)) {
          return new RoomOpenHelper.ValidationResult(false, "vault(com.renvitro.ime.data.vault.local.VaultFileLocalEntity).\n"
                  + " Expected:\n" + _infoVault + "\n"
                  + " Found:\n" + _existingVault);
        }
        // Views are checked by comparing their stored CREATE VIEW text, not their column shapes.
        // Any edit to the SQL, even to spacing, counts as a mismatch and must be made here and in
        // createAllTables together.
        final ViewInfo _infoChatRecordView = new ViewInfo("chat_record_view", "CREATE VIEW `chat_record_view` AS SELECT `index`, other, sender, time, type, teamId, flag, attribute, metadata, taskId, indexFlag AS isDeleted, isRead AS readFlag FROM chat_record");
        final ViewInfo _existingChatRecordView = ViewInfo.read(db, "chat_record_view");
        if (!_infoChatRecordView.equals(_existingChatRecordView)) {
          return new RoomOpenHelper.ValidationResult(false, "chat_record_view(com.renvitro.ime.data.chat.local.ChatRecordDatabaseView).\n"
                  + " Expected:\n" + _infoChatRecordView + "\n"
                  + " Found:\n" + _existingChatRecordView);
        }
        // Same text comparison for ai_chat_record; the join and its indexFlag = 0 filter are part
        // of the string that must match.
        final ViewInfo _infoAiChatRecord = new ViewInfo("ai_chat_record", "CREATE VIEW `ai_chat_record` AS SELECT chat_record.`index`, chat_record.metadata AS actionCode, chat_record.time, chat_record.other, chat_record.flag, chat_content.content, chat_content.flag AS state FROM chat_record JOIN chat_content ON chat_record.`index` = chat_content.`index` WHERE chat_record.indexFlag = 0");
        final ViewInfo _existingAiChatRecord = ViewInfo.read(db, "ai_chat_record");
        if (!_infoAiChatRecord.equals(_existingAiChatRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "ai_chat_record(com.renvitro.ime.data.ai.chat.local.AIChatRecordDatabaseView).\n"
                  + " Expected:\n" + _infoAiChatRecord + "\n"
                  + " Found:\n" + _existingAiChatRecord);
        }
        // Reached only when every table and view has matched; a null message goes with the valid
        // result.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "dc8790759e0384c7df241f08aeb5748f", "10511f35d59748546906b32923b39b7d");
    // The builder's context and file name are passed through. The callback is the RoomOpenHelper
    // above, which receives the helper's create, upgrade and open events.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory supplied in the configuration decides which SQLite helper implementation opens
    // the file.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Lists every table whose writes should notify observers, plus the tables each view reads, so
  // that observers of a view are told when one of its base tables changes. For example, an insert
  // into chat_content notifies observers of ai_chat_record but not those of chat_record_view,
  // which reads only chat_record.
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // The shadow table map stays empty because no table here is declared as an FTS table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(2);
    HashSet<String> _tables_chat_record_view = new HashSet<String>(1);
    _tables_chat_record_view.add("chat_record");
    _viewTables.put("chat_record_view", _tables_chat_record_view);
    HashSet<String> _tables_ai_chat_record = new HashSet<String>(2);
    _tables_ai_chat_record.add("chat_record");
    _tables_ai_chat_record.add("chat_content");
    _viewTables.put("ai_chat_record", _tables_ai_chat_record);
    // These names must match the DDL exactly; a table left out of this list would change without
    // any observer being notified.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "contact_cipher","contactable","chat_record","chat_content","chat_group","group_member","crypto_task","crypto_nav","encrypted_file","team","team_invitation","team_pending_member","contact_cluster","contact_cluster_x_ref","vault");
  }

  // Deletes every row of every table in one transaction but keeps the schema, then checkpoints the
  // write-ahead log and vacuums to shrink the file. assertNotMainThread throws when this is called
  // on the main thread and the database does not allow main-thread queries.
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // From API 21 (LOLLIPOP) on, foreign-key checks are deferred until commit. Below that,
    // enforcement is switched off for the whole clear.
    final boolean _supportsDeferForeignKeys = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      super.beginTransaction();
      // defer_foreign_keys resets when a transaction ends, so it is set after beginTransaction.
      // Checks then run once at commit, when every table is already empty, so the delete order
      // cannot break a constraint.
      if (_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      _db.execSQL("DELETE FROM `contact_cipher`");
      _db.execSQL("DELETE FROM `contactable`");
      // With foreign keys on, deleting chat_record also cascades into chat_content, leaving the
      // next statement little or nothing to remove. With foreign keys off on older devices, that
      // explicit delete does the work instead.
      _db.execSQL("DELETE FROM `chat_record`");
      _db.execSQL("DELETE FROM `chat_content`");
      // group_member is emptied before chat_group, the table its NO ACTION foreign key points at.
      _db.execSQL("DELETE FROM `group_member`");
      _db.execSQL("DELETE FROM `chat_group`");
      // Deleting crypto_task also cascades into crypto_nav when foreign keys are on; the explicit
      // crypto_nav delete covers the older path.
      _db.execSQL("DELETE FROM `crypto_task`");
      _db.execSQL("DELETE FROM `crypto_nav`");
      _db.execSQL("DELETE FROM `encrypted_file`");
      _db.execSQL("DELETE FROM `team`");
      _db.execSQL("DELETE FROM `team_invitation`");
      _db.execSQL("DELETE FROM `team_pending_member`");
      _db.execSQL("DELETE FROM `contact_cluster`");
      _db.execSQL("DELETE FROM `contact_cluster_x_ref`");
      _db.execSQL("DELETE FROM `vault`");
      // Only marks the transaction as successful. The commit happens in endTransaction, and
      // without this call endTransaction rolls all the deletes back.
      super.setTransactionSuccessful();
    } finally {
      // Runs whether or not a delete threw, so the transaction never stays open; any exception
      // from a delete still propagates once the finally block finishes.
      super.endTransaction();
      // Turns enforcement back on for older devices, because this connection keeps the setting
      // after the clear.
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // A FULL checkpoint copies the write-ahead log into the main database file. The returned
      // cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM fails inside a transaction, so it is skipped while an outer transaction is still
      // open on this connection, for example when clearAllTables itself runs inside one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO type to the converter classes its implementation reports needing. Room uses this
  // map to check that the converters those DAOs require were supplied to the builder.
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(TeamDao.class, TeamDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TeamMemberDao.class, TeamMemberDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TeamMemberInsertDaoImpl.class, TeamMemberInsertDaoImpl_Impl.getRequiredConverters());
    _typeConvertersMap.put(TeamInvitationDao.class, TeamInvitationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TeamPendingMemberDao.class, TeamPendingMemberDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(GroupDao.class, GroupDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ContactDao.class, ContactDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ContactGroupDaoImpl.class, ContactGroupDaoImpl_Impl.getRequiredConverters());
    _typeConvertersMap.put(ContactCipherDao.class, ContactCipherDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ChatRecordDao.class, ChatRecordDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(HeadlineChatRecordDao.class, HeadlineChatRecordDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CryptoTaskDao.class, CryptoTaskDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CryptoNavDao.class, CryptoNavDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EncryptedFileDao.class, EncryptedFileDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ContactableDao.class, ContactableDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AIChatRecordDao.class, AIChatRecordDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AIChatRecordInsertDaoImpl.class, AIChatRecordInsertDaoImpl_Impl.getRequiredConverters());
    _typeConvertersMap.put(DepartmentDao.class, DepartmentDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(VaultDao.class, VaultDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Empty, because no automatic migration here needs a spec class, so there are no spec instances
  // to supply.
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Returns the two automatic steps, from version 1 to 2 and from 2 to 3. The spec map is not read
  // because neither step takes a spec. A file at version 3 or later reaches 15 only through some
  // other migration path or a destructive rebuild through dropAllTables.
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = Arrays.asList(new Migration[]{new UserDatabase_AutoMigration_1_2_Impl(),
        new UserDatabase_AutoMigration_2_3_Impl()});
    return _autoMigrations;
  }

  // Double-checked lazy creation. The unlocked read returns the cached DAO once it is set, and
  // only early callers take the lock. Inside the lock the null check is repeated, so two threads
  // that both passed the first check still create a single instance.
  @Override
  public TeamDao getTeamDao() {
    if (_teamDao != null) {
      return _teamDao;
    } else {
      // Every DAO getter locks this same object, so first-time creation of different DAOs is
      // serialised as well.
      synchronized(this) {
        if(_teamDao == null) {
          // The DAO is built around this database, so its queries run through this object's open
          // helper, transactions and invalidation tracker.
          _teamDao = new TeamDao_Impl(this);
        }
        return _teamDao;
      }
    }
  }

  @Override
  public TeamMemberDao getTeamMemberDao() {
    if (_teamMemberDao != null) {
      return _teamMemberDao;
    } else {
      synchronized(this) {
        if(_teamMemberDao == null) {
          _teamMemberDao = new TeamMemberDao_Impl(this);
        }
        return _teamMemberDao;
      }
    }
  }

  // Builds the TeamMemberInsertDaoImpl_Impl subclass and returns it under its declared type, using
  // the same once-only creation as the other getters.
  @Override
  public TeamMemberInsertDaoImpl getTeamMemberInsertDao() {
    if (_teamMemberInsertDaoImpl != null) {
      return _teamMemberInsertDaoImpl;
    } else {
      synchronized(this) {
        if(_teamMemberInsertDaoImpl == null) {
          _teamMemberInsertDaoImpl = new TeamMemberInsertDaoImpl_Impl(this);
        }
        return _teamMemberInsertDaoImpl;
      }
    }
  }

  @Override
  public TeamInvitationDao getTeamInvitationDao() {
    if (_teamInvitationDao != null) {
      return _teamInvitationDao;
    } else {
      synchronized(this) {
        if(_teamInvitationDao == null) {
          _teamInvitationDao = new TeamInvitationDao_Impl(this);
        }
        return _teamInvitationDao;
      }
    }
  }

  @Override
  public TeamPendingMemberDao getTeamPendingMemberDao() {
    if (_teamPendingMemberDao != null) {
      return _teamPendingMemberDao;
    } else {
      synchronized(this) {
        if(_teamPendingMemberDao == null) {
          _teamPendingMemberDao = new TeamPendingMemberDao_Impl(this);
        }
        return _teamPendingMemberDao;
      }
    }
  }

  @Override
  public GroupDao getGroupDao() {
    if (_groupDao != null) {
      return _groupDao;
    } else {
      synchronized(this) {
        if(_groupDao == null) {
          _groupDao = new GroupDao_Impl(this);
        }
        return _groupDao;
      }
    }
  }

  @Override
  public ContactDao getContactDao() {
    if (_contactDao != null) {
      return _contactDao;
    } else {
      synchronized(this) {
        if(_contactDao == null) {
          _contactDao = new ContactDao_Impl(this);
        }
        return _contactDao;
      }
    }
  }

  // Returns the ContactGroupDaoImpl_Impl subclass under its declared type; after the first call
  // every caller gets the same instance.
  @Override
  public ContactGroupDaoImpl getContactGroupDao() {
    if (_contactGroupDaoImpl != null) {
      return _contactGroupDaoImpl;
    } else {
      synchronized(this) {
        if(_contactGroupDaoImpl == null) {
          _contactGroupDaoImpl = new ContactGroupDaoImpl_Impl(this);
        }
        return _contactGroupDaoImpl;
      }
    }
  }

  @Override
  public ContactCipherDao getContactCipherDao() {
    if (_contactCipherDao != null) {
      return _contactCipherDao;
    } else {
      synchronized(this) {
        if(_contactCipherDao == null) {
          _contactCipherDao = new ContactCipherDao_Impl(this);
        }
        return _contactCipherDao;
      }
    }
  }

  // Once created, the chat record DAO is reused for the life of this database object; later calls
  // never reach the lock.
  @Override
  public ChatRecordDao getChatRecordDao() {
    if (_chatRecordDao != null) {
      return _chatRecordDao;
    } else {
      synchronized(this) {
        if(_chatRecordDao == null) {
          _chatRecordDao = new ChatRecordDao_Impl(this);
        }
        return _chatRecordDao;
      }
    }
  }

  @Override
  public HeadlineChatRecordDao getHeadlineChatRecordDao() {
    if (_headlineChatRecordDao != null) {
      return _headlineChatRecordDao;
    } else {
      synchronized(this) {
        if(_headlineChatRecordDao == null) {
          _headlineChatRecordDao = new HeadlineChatRecordDao_Impl(this);
        }
        return _headlineChatRecordDao;
      }
    }
  }

  @Override
  public CryptoTaskDao getCryptoTaskDao() {
    if (_cryptoTaskDao != null) {
      return _cryptoTaskDao;
    } else {
      synchronized(this) {
        if(_cryptoTaskDao == null) {
          _cryptoTaskDao = new CryptoTaskDao_Impl(this);
        }
        return _cryptoTaskDao;
      }
    }
  }

  @Override
  public CryptoNavDao getCryptoNavDao() {
    if (_cryptoNavDao != null) {
      return _cryptoNavDao;
    } else {
      synchronized(this) {
        if(_cryptoNavDao == null) {
          _cryptoNavDao = new CryptoNavDao_Impl(this);
        }
        return _cryptoNavDao;
      }
    }
  }

  @Override
  public EncryptedFileDao getEncryptedFileDao() {
    if (_encryptedFileDao != null) {
      return _encryptedFileDao;
    } else {
      synchronized(this) {
        if(_encryptedFileDao == null) {
          _encryptedFileDao = new EncryptedFileDao_Impl(this);
        }
        return _encryptedFileDao;
      }
    }
  }

  @Override
  public ContactableDao getContactableDao() {
    if (_contactableDao != null) {
      return _contactableDao;
    } else {
      synchronized(this) {
        if(_contactableDao == null) {
          _contactableDao = new ContactableDao_Impl(this);
        }
        return _contactableDao;
      }
    }
  }

  // Cached in _aIChatRecordDao; the field name and the getter name differ in capitalisation but
  // refer to the same DAO.
  @Override
  public AIChatRecordDao getAiChatRecordDao() {
    if (_aIChatRecordDao != null) {
      return _aIChatRecordDao;
    } else {
      synchronized(this) {
        if(_aIChatRecordDao == null) {
          _aIChatRecordDao = new AIChatRecordDao_Impl(this);
        }
        return _aIChatRecordDao;
      }
    }
  }

  // Builds the AIChatRecordInsertDaoImpl_Impl subclass once and returns it under its declared
  // type.
  @Override
  public AIChatRecordInsertDaoImpl getAiChatRecordInsertDao() {
    if (_aIChatRecordInsertDaoImpl != null) {
      return _aIChatRecordInsertDaoImpl;
    } else {
      synchronized(this) {
        if(_aIChatRecordInsertDaoImpl == null) {
          _aIChatRecordInsertDaoImpl = new AIChatRecordInsertDaoImpl_Impl(this);
        }
        return _aIChatRecordInsertDaoImpl;
      }
    }
  }

  @Override
  public DepartmentDao getDepartmentDao() {
    if (_departmentDao != null) {
      return _departmentDao;
    } else {
      synchronized(this) {
        if(_departmentDao == null) {
          _departmentDao = new DepartmentDao_Impl(this);
        }
        return _departmentDao;
      }
    }
  }

  // The last cached DAO. Like the others it lives as long as this database object, and
  // clearAllTables removes rows but does not reset any of these fields.
  @Override
  public VaultDao getVaultDao() {
    if (_vaultDao != null) {
      return _vaultDao;
    } else {
      synchronized(this) {
        if(_vaultDao == null) {
          _vaultDao = new VaultDao_Impl(this);
        }
        return _vaultDao;
      }
    }
  }
}
