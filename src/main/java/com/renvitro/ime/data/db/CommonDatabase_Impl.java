/*
 * Opens the app-wide SQLite file through Room with two tables, `server_address` and `clipboard`,
 * and hands out one lazily built DAO for each. createOpenHelper wires a RoomOpenHelper delegate
 * that creates, validates and drops those tables and stamps the identity hash.
 * createInvalidationTracker names the same two tables, so observed queries re-run after writes to
 * them. The table lists in createAllTables, dropAllTables, onValidateSchema,
 * createInvalidationTracker and clearAllTables have to change together whenever a table or column
 * changes.
 */
package com.renvitro.ime.data.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.renvitro.ime.data.clipboard.local.ClipboardDao;
import com.renvitro.ime.data.clipboard.local.ClipboardDao_Impl;
import com.renvitro.ime.data.config.local.BaseServerAddressDao;
import com.renvitro.ime.data.config.local.BaseServerAddressDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The app-wide database, in the shape of UserDatabase_Impl (which room-compiler wrote): the server
 * addresses (`server_address`, BaseServerAddressDao_Impl's table) and the clipboard history
 * (`clipboard`, which UserDatabaseMigration14To15 moved out of the user database). Version 1:
 * no migration of it is in the tree.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CommonDatabase_Impl extends CommonDatabase {
  // Volatile, so the unlocked first check in getBaseServerAddressDao sees the DAO only once it is
  // fully built. It stays null until the DAO is first asked for.
  private volatile BaseServerAddressDao _baseServerAddressDao;

  private volatile ClipboardDao _clipboardDao;

  // Written into room_master_table when the file is created. It is passed to RoomOpenHelper as
  // both the current and the legacy hash, and RoomOpenHelper compares it with the stored value
  // when the file opens.
  private static final String IDENTITY_HASH = "7d3c5f0a2b9e4c61a8f1e2d4b6c8a0f3";

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration configuration) {
    // Version 1 is the schema version passed to Room. A file at any other version goes through
    // Room's migration handling, and getAutoMigrations supplies no steps for it.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull SupportSQLiteDatabase db) {
        // `id` is the only key and is assigned automatically, so a row inserted without an id gets
        // a fresh id instead of replacing an existing row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `server_address` (`customBSServerDisplay` TEXT NOT NULL, `loginTime` INTEGER NOT NULL, `customBusinessServer` TEXT NOT NULL, `h5Server` TEXT NOT NULL, `imServer` TEXT NOT NULL, `turnServer` TEXT NOT NULL, `isSMSEnable` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // `content` is the primary key, so each clipboard text has at most one row. Inserting the
        // same text a second time conflicts with the first row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `clipboard` (`content` TEXT NOT NULL, `isIndex` INTEGER NOT NULL, `time` INTEGER NOT NULL, PRIMARY KEY(`content`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id keeps room_master_table at a single row that holds the
        // current hash.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
      }

      // Room calls this when it rebuilds the file destructively. Only the two tables are dropped,
      // and the registered callbacks are told after the drop.
      @Override
      public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `server_address`");
        db.execSQL("DROP TABLE IF EXISTS `clipboard`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      // Runs only when the file is first created, after createAllTables.
      @Override
      public void onCreate(@NonNull SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      // mDatabase and the invalidation tracker are set up before the callbacks run. A callback
      // that queries or observes through this database therefore finds both ready.
      @Override
      public void onOpen(@NonNull SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // No FTS table is declared here, so this step has no triggers of its own to drop.
      @Override
      public void onPreMigrate(@NonNull SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull SupportSQLiteDatabase db) {
      }

      // Each expected table is built column by column: name, SQL type, NOT NULL, primary key
      // position and default. It is then compared with what TableInfo.read finds in the file. The
      // first table that differs returns a failed result whose message shows both sides, and the
      // check passes only when both tables match.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsServerAddress = new HashMap<String, TableInfo.Column>(8);
        _columnsServerAddress.put("customBSServerDisplay", new TableInfo.Column("customBSServerDisplay", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServerAddress.put("loginTime", new TableInfo.Column("loginTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServerAddress.put("customBusinessServer", new TableInfo.Column("customBusinessServer", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServerAddress.put("h5Server", new TableInfo.Column("h5Server", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServerAddress.put("imServer", new TableInfo.Column("imServer", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServerAddress.put("turnServer", new TableInfo.Column("turnServer", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServerAddress.put("isSMSEnable", new TableInfo.Column("isSMSEnable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServerAddress.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoServerAddress = new TableInfo("server_address", _columnsServerAddress, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingServerAddress = TableInfo.read(db, "server_address");
        if (!_infoServerAddress.equals(_existingServerAddress)) {
          return new RoomOpenHelper.ValidationResult(false, "server_address(com.renvitro.ime.data.config.entity.BaseServerAddressEntity).\n"
                  + " Expected:\n" + _infoServerAddress + "\n"
                  + " Found:\n" + _existingServerAddress);
        }
        // In the clipboard table only `content` has primary key position 1, which matches PRIMARY
        // KEY(`content`) in createAllTables.
        final HashMap<String, TableInfo.Column> _columnsClipboard = new HashMap<String, TableInfo.Column>(3);
        _columnsClipboard.put("content", new TableInfo.Column("content", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClipboard.put("isIndex", new TableInfo.Column("isIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClipboard.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoClipboard = new TableInfo("clipboard", _columnsClipboard, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingClipboard = TableInfo.read(db, "clipboard");
        if (!_infoClipboard.equals(_existingClipboard)) {
          return new RoomOpenHelper.ValidationResult(false, "clipboard(com.renvitro.ime.data.clipboard.entity.ClipboardLocalEntity).\n"
                  + " Expected:\n" + _infoClipboard + "\n"
                  + " Found:\n" + _existingClipboard);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    // The open helper takes the database name from Room's configuration and uses the callback
    // above for create, migrate and open.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  // Only `server_address` and `clipboard` are tracked, so a write to either makes observed queries
  // on it re-run. There are no views or FTS shadow tables to map.
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "server_address", "clipboard");
  }

  // Empties both tables but keeps their schema. It must run off the main thread, which
  // assertNotMainThread checks.
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so if one fails, neither table is emptied.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `server_address`");
      _db.execSQL("DELETE FROM `clipboard`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in the finally block after the transaction ends, so it happens even when a delete
      // throws. The WAL checkpoint writes pending pages back to the main file before any VACUUM.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot VACUUM inside a transaction. When clearAllTables is called within an outer
      // transaction, the file is therefore not compacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation reports through its
    // companion.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(BaseServerAddressDao.class, BaseServerAddressDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ClipboardDao.class, ClipboardDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // No auto-migration spec is required, and getAutoMigrations below returns an empty list as well.
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<Migration>();
  }

  // Double-checked lazy creation. The first read skips the lock once the DAO exists, and the
  // second check under the lock makes concurrent first callers share one instance.
  @Override
  public BaseServerAddressDao getBaseServerAddressDao() {
    if (_baseServerAddressDao != null) {
      return _baseServerAddressDao;
    } else {
      synchronized(this) {
        if(_baseServerAddressDao == null) {
          _baseServerAddressDao = new BaseServerAddressDao_Impl(this);
        }
        return _baseServerAddressDao;
      }
    }
  }

  // Same double-checked creation as getBaseServerAddressDao, here for the clipboard DAO.
  @Override
  public ClipboardDao getClipboardDao() {
    if (_clipboardDao != null) {
      return _clipboardDao;
    } else {
      synchronized(this) {
        if(_clipboardDao == null) {
          _clipboardDao = new ClipboardDao_Impl(this);
        }
        return _clipboardDao;
      }
    }
  }
}
