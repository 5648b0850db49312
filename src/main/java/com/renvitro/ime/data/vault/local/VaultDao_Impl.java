/*
 * Persists and queries rows of the SQLite table `vault` through Room, with each method returning
 * its result to a Kotlin coroutine through a Continuation. Writes go through
 * CoroutinesRoom.execute with the in-transaction flag set, and each also opens its own
 * begin/setSuccessful/end transaction around a single statement. Reads bind their arguments first,
 * then run on Room's executor with a cancellation signal, map each cursor row by fixed column
 * index into a LocalVaultFile, and release cursor and query in finally. Rows are split by two
 * predicates on `path` and `keyPath`: "path IS NOT NULL OR keyPath IS NULL" versus "path IS NULL
 * AND keyPath IS NOT NULL". The reparenting, listing and path methods all depend on that split.
 */
package com.renvitro.ime.data.vault.local;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements VaultDao over one RoomDatabase; every method builds or borrows its statement, binds
 * arguments in the order of the SQL placeholders, and hands the work to CoroutinesRoom.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class VaultDao_Impl implements VaultDao {
  // Owning database, used to begin and end transactions, compile ad hoc statements and run cursor
  // queries.
  private final RoomDatabase db;

  // Shared insert adapter for LocalVaultFile rows, used by both single and batch inserts so the
  // same bind order applies to each.
  private final EntityInsertionAdapter<LocalVaultFile> __insertionAdapterOfLocalVaultFile;

  // Each SharedSQLiteStatement below holds one reusable compiled statement; callers must pair
  // acquire() with release() so the statement can be handed out again.
  private final SharedSQLiteStatement __preparedStmtOfAddDirectorySize;

  private final SharedSQLiteStatement __preparedStmtOfSubtractDirectorySize;

  private final SharedSQLiteStatement __preparedStmtOfSetVaultFileOSSPath;

  private final SharedSQLiteStatement __preparedStmtOfUpdateLocalVaultFileParent;

  private final SharedSQLiteStatement __preparedStmtOfUpdateRemoteVaultFileParent;

  public VaultDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfLocalVaultFile = new EntityInsertionAdapter<LocalVaultFile>(__db) {
      @Override
      public String createQuery() {
        // The first placeholder goes through nullif(?, 0), so an entity whose id is 0 is inserted
        // with a NULL id instead of 0; any other id is written as given, and OR REPLACE drops an
        // existing row that conflicts on a unique key.
        return "INSERT OR REPLACE INTO `vault` (`id`,`pid`,`name`,`size`,`path`,`keyPath`,`fileCount`,`createTime`,`teamId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalVaultFile value) {
        // Binding order must match the column list in createQuery: id, pid, name, size, path,
        // keyPath, fileCount, createTime, teamId at indices 1 to 9.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getPid());
        // String columns bind NULL when the getter returns null, because bindString does not
        // accept a null value; numeric columns are primitives and are always bound.
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        stmt.bindLong(4, value.getSize());
        if (value.getPath() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPath());
        }
        if (value.getKeyPath() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getKeyPath());
        }
        stmt.bindLong(7, value.getFileCount());
        stmt.bindLong(8, value.getCreateTime());
        stmt.bindLong(9, value.getTeamId());
      }
    };
    this.__preparedStmtOfAddDirectorySize = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Adds a delta to one row's size and fileCount in a single statement; e.g. size 5000 and
        // fileCount 10 with arguments 1024 and 3 becomes 6024 and 13.
        final String _query = "UPDATE vault SET size = size + ?, fileCount = fileCount + ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSubtractDirectorySize = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Mirror of the add statement; it subtracts the given size and count from the one row
        // whose id matches, without touching any other row.
        final String _query = "UPDATE vault SET size = size - ?, fileCount = fileCount - ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetVaultFileOSSPath = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches by keyPath rather than id, so every row that shares the keyPath gets the same
        // ossPath.
        final String _query = "UPDATE vault SET ossPath = ? WHERE keyPath = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateLocalVaultFileParent = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Moves children of oldPid whose path is set or whose keyPath is null. Row (path "a",
        // keyPath null) matches, as does (path null, keyPath null) and (path "a", keyPath "k").
        final String _query = "UPDATE vault SET pid = ? WHERE pid = ? AND (path IS NOT NULL OR keyPath IS NULL)";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateRemoteVaultFileParent = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The complement of the previous filter among non-null states: only rows with no path but
        // a keyPath, such as (path null, keyPath "k"), are moved.
        final String _query = "UPDATE vault SET pid = ? WHERE pid = ? AND (path IS NULL AND keyPath IS NOT NULL)";
        return _query;
      }
    };
  }

  // Inserts one row and resolves with the row id reported by the insert, which is the new key when
  // the id was 0 and became NULL.
  @Override
  public Object addVaultFile(final LocalVaultFile vaultFile,
      Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // The explicit transaction wraps the insert so it commits only when
        // setTransactionSuccessful runs; an exception skips that call and endTransaction rolls
        // back.
        db.beginTransaction();
        try {
          long _result = __insertionAdapterOfLocalVaultFile.insertAndReturnId(vaultFile);
          db.setTransactionSuccessful();
          return _result;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  // Inserts the whole list inside one transaction, so either all rows are written or, if any
  // insert throws, none are.
  @Override
  public Object addVaultFiles(final List<LocalVaultFile> vaultFiles,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          __insertionAdapterOfLocalVaultFile.insert(vaultFiles);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  // Adjusts a single row's totals by size and count; only the row with this id changes, so any
  // parent totals are left to the caller.
  @Override
  public Object addDirectorySize(final long id, final long size, final int count,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is acquired and bound before the transaction starts; bind indices
        // 1, 2, 3 match size, fileCount and id in the SQL.
        final SupportSQLiteStatement _stmt = __preparedStmtOfAddDirectorySize.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, size);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, count);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, id);
        db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
          // Release follows endTransaction in the same finally block, so the shared statement is
          // returned even when the update throws.
          __preparedStmtOfAddDirectorySize.release(_stmt);
        }
      }
    }, continuation);
  }

  // Same flow as addDirectorySize, with the deltas subtracted instead of added.
  @Override
  public Object subtractDirectorySize(final long id, final long size, final int count,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSubtractDirectorySize.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, size);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, count);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, id);
        db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
          __preparedStmtOfSubtractDirectorySize.release(_stmt);
        }
      }
    }, continuation);
  }

  // Sets ossPath for every row carrying keyPath; note the SQL takes ossPath first and keyPath
  // second, the reverse of the parameter order.
  @Override
  public Object setVaultFileOSSPath(final String keyPath, final String ossPath,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetVaultFileOSSPath.acquire();
        int _argIndex = 1;
        if (ossPath == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, ossPath);
        }
        _argIndex = 2;
        // A null keyPath is bound as NULL, and "keyPath = NULL" is never true in SQL, so that call
        // updates no rows.
        if (keyPath == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, keyPath);
        }
        db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
          __preparedStmtOfSetVaultFileOSSPath.release(_stmt);
        }
      }
    }, continuation);
  }

  // Reparents every row under oldPid that matches the path/keyPath filter of its statement; the
  // arguments bind newPid at index 1 and oldPid at index 2, the reverse of the parameter order.
  @Override
  public Object updateLocalVaultFileParent(final long oldPid, final long newPid,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLocalVaultFileParent.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, newPid);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, oldPid);
        db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
          __preparedStmtOfUpdateLocalVaultFileParent.release(_stmt);
        }
      }
    }, continuation);
  }

  // Same flow as updateLocalVaultFileParent, using the statement that selects rows with a null
  // path and a non-null keyPath.
  @Override
  public Object updateRemoteVaultFileParent(final long oldPid, final long newPid,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRemoteVaultFileParent.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, newPid);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, oldPid);
        db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
          __preparedStmtOfUpdateRemoteVaultFileParent.release(_stmt);
        }
      }
    }, continuation);
  }

  // Looks up one row by id and resolves with null when no row matches.
  @Override
  public Object getVaultFile(final long id, Continuation<? super LocalVaultFile> continuation) {
    // The outer SELECT lists columns in a fixed order so the cursor can be read by index 0 to 8
    // without looking up column names.
    final String _sql = "SELECT `id`, `pid`, `name`, `size`, `path`, `keyPath`, `fileCount`, `createTime`, `teamId` FROM (SELECT * FROM vault WHERE id = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // The cancellation signal lets the query be abandoned when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag runs this read outside a transaction, unlike the write methods.
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<LocalVaultFile>() {
      @Override
      public LocalVaultFile call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final LocalVaultFile _result;
          // Only the first row is read; id is expected to identify at most one row.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(0);
            final long _tmpPid;
            _tmpPid = _cursor.getLong(1);
            final String _tmpName;
            // Nullable string columns are checked with isNull first, because getString on a NULL
            // column is not guaranteed to return null.
            if (_cursor.isNull(2)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(2);
            }
            final long _tmpSize;
            _tmpSize = _cursor.getLong(3);
            final String _tmpPath;
            if (_cursor.isNull(4)) {
              _tmpPath = null;
            } else {
              _tmpPath = _cursor.getString(4);
            }
            final String _tmpKeyPath;
            if (_cursor.isNull(5)) {
              _tmpKeyPath = null;
            } else {
              _tmpKeyPath = _cursor.getString(5);
            }
            final int _tmpFileCount;
            // fileCount is read with getInt to match the int constructor argument, while size,
            // createTime and teamId are read as long.
            _tmpFileCount = _cursor.getInt(6);
            final long _tmpCreateTime;
            _tmpCreateTime = _cursor.getLong(7);
            final long _tmpTeamId;
            _tmpTeamId = _cursor.getLong(8);
            _result = new LocalVaultFile(_tmpId,_tmpPid,_tmpName,_tmpSize,_tmpPath,_tmpKeyPath,_tmpFileCount,_tmpCreateTime,_tmpTeamId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the pooled query happen in finally so both are freed
          // even if mapping a row throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Fetches all rows whose id is in the list; the result follows cursor order, not the list order,
  // and ids with no row simply produce no element.
  @Override
  public Object getVaultFiles(final List<Long> ids,
      Continuation<? super List<LocalVaultFile>> continuation) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`, `pid`, `name`, `size`, `path`, `keyPath`, `fileCount`, `createTime`, `teamId` FROM (SELECT * FROM vault WHERE id IN (");
    final int _inputSize = ids.size();
    // One placeholder is added per id, so for ids [4, 9] the clause becomes "IN (?,?)" and the
    // query is acquired with 2 arguments.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append("))");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Each Long is unboxed into bindLong, so a null element in ids would throw here before the
    // query runs.
    for (Long _item : ids) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<LocalVaultFile>>() {
      @Override
      public List<LocalVaultFile> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // getCount is used only to size the list up front; rows are still added one at a time in
          // the loop below.
          final List<LocalVaultFile> _result = new ArrayList<LocalVaultFile>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LocalVaultFile _item_1;
            final long _tmpId;
            _tmpId = _cursor.getLong(0);
            final long _tmpPid;
            _tmpPid = _cursor.getLong(1);
            final String _tmpName;
            if (_cursor.isNull(2)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(2);
            }
            final long _tmpSize;
            _tmpSize = _cursor.getLong(3);
            final String _tmpPath;
            if (_cursor.isNull(4)) {
              _tmpPath = null;
            } else {
              _tmpPath = _cursor.getString(4);
            }
            final String _tmpKeyPath;
            if (_cursor.isNull(5)) {
              _tmpKeyPath = null;
            } else {
              _tmpKeyPath = _cursor.getString(5);
            }
            final int _tmpFileCount;
            _tmpFileCount = _cursor.getInt(6);
            final long _tmpCreateTime;
            _tmpCreateTime = _cursor.getLong(7);
            final long _tmpTeamId;
            _tmpTeamId = _cursor.getLong(8);
            _item_1 = new LocalVaultFile(_tmpId,_tmpPid,_tmpName,_tmpSize,_tmpPath,_tmpKeyPath,_tmpFileCount,_tmpCreateTime,_tmpTeamId);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Lists rows matching "(path IS NOT NULL OR keyPath IS NULL) OR (path IS NULL AND keyPath IS
  // NULL)"; for example a row with both columns null and a row with path "a" are returned, while
  // (path null, keyPath "k") is not.
  @Override
  public Object getAllLocalVaultFilesWithDirs(
      Continuation<? super List<LocalVaultFile>> continuation) {
    final String _sql = "SELECT `id`, `pid`, `name`, `size`, `path`, `keyPath`, `fileCount`, `createTime`, `teamId` FROM (SELECT * FROM vault WHERE (path IS NOT NULL OR keyPath IS NULL) OR (path IS NULL AND keyPath IS NULL))";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<LocalVaultFile>>() {
      @Override
      public List<LocalVaultFile> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final List<LocalVaultFile> _result = new ArrayList<LocalVaultFile>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LocalVaultFile _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(0);
            final long _tmpPid;
            _tmpPid = _cursor.getLong(1);
            final String _tmpName;
            if (_cursor.isNull(2)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(2);
            }
            final long _tmpSize;
            _tmpSize = _cursor.getLong(3);
            final String _tmpPath;
            if (_cursor.isNull(4)) {
              _tmpPath = null;
            } else {
              _tmpPath = _cursor.getString(4);
            }
            final String _tmpKeyPath;
            if (_cursor.isNull(5)) {
              _tmpKeyPath = null;
            } else {
              _tmpKeyPath = _cursor.getString(5);
            }
            final int _tmpFileCount;
            _tmpFileCount = _cursor.getInt(6);
            final long _tmpCreateTime;
            _tmpCreateTime = _cursor.getLong(7);
            final long _tmpTeamId;
            _tmpTeamId = _cursor.getLong(8);
            _item = new LocalVaultFile(_tmpId,_tmpPid,_tmpName,_tmpSize,_tmpPath,_tmpKeyPath,_tmpFileCount,_tmpCreateTime,_tmpTeamId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Lists every row on the "path IS NOT NULL OR keyPath IS NULL" side of the split, the same
  // filter the local reparenting statement uses.
  @Override
  public Object getAllLocalVaultFiles(Continuation<? super List<LocalVaultFile>> continuation) {
    final String _sql = "SELECT `id`, `pid`, `name`, `size`, `path`, `keyPath`, `fileCount`, `createTime`, `teamId` FROM (SELECT * FROM vault WHERE path IS NOT NULL OR keyPath IS NULL)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<LocalVaultFile>>() {
      @Override
      public List<LocalVaultFile> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final List<LocalVaultFile> _result = new ArrayList<LocalVaultFile>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LocalVaultFile _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(0);
            final long _tmpPid;
            _tmpPid = _cursor.getLong(1);
            final String _tmpName;
            if (_cursor.isNull(2)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(2);
            }
            final long _tmpSize;
            _tmpSize = _cursor.getLong(3);
            final String _tmpPath;
            if (_cursor.isNull(4)) {
              _tmpPath = null;
            } else {
              _tmpPath = _cursor.getString(4);
            }
            final String _tmpKeyPath;
            if (_cursor.isNull(5)) {
              _tmpKeyPath = null;
            } else {
              _tmpKeyPath = _cursor.getString(5);
            }
            final int _tmpFileCount;
            _tmpFileCount = _cursor.getInt(6);
            final long _tmpCreateTime;
            _tmpCreateTime = _cursor.getLong(7);
            final long _tmpTeamId;
            _tmpTeamId = _cursor.getLong(8);
            _item = new LocalVaultFile(_tmpId,_tmpPid,_tmpName,_tmpSize,_tmpPath,_tmpKeyPath,_tmpFileCount,_tmpCreateTime,_tmpTeamId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Resolves with the ossPath of the first row matching keyPath, or null; a missing row and a
  // stored NULL both give null, so the caller cannot tell them apart.
  @Override
  public Object getVaultFileOSSPath(final String keyPath,
      Continuation<? super String> continuation) {
    final String _sql = "SELECT ossPath FROM vault WHERE keyPath = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // As in setVaultFileOSSPath, a null keyPath binds NULL and therefore matches no row, giving a
    // null result.
    if (keyPath == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyPath);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final String _result;
          // When several rows share a keyPath only the first returned row is used, and SQLite does
          // not promise which one that is without ORDER BY.
          if(_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getString(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Collects non-null path values and non-null keyPath values for the given ids in one query; a
  // row that has both contributes two strings.
  @Override
  public Object getFilePaths(final List<Long> ids, Continuation<? super List<String>> continuation) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT path FROM vault WHERE id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND path IS NOT NULL");
    // UNION, unlike UNION ALL, removes duplicate strings across and within both halves, so equal
    // paths appear once and row order is not preserved.
    _stringBuilder.append(" UNION ");
    _stringBuilder.append("SELECT keyPath FROM vault WHERE id IN (");
    // The id list is spliced in twice, so the argument count is twice its size; for ids [4, 9] the
    // query takes 4 arguments.
    final int _inputSize_1 = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(") AND keyPath IS NOT NULL");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize + _inputSize_1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Long _item : ids) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // The second loop restarts at 1 + size, so for ids [4, 9] it binds indices 3 and 4 for the
    // keyPath half after 1 and 2 for the path half.
    _argIndex = 1 + _inputSize;
    for (Long _item_1 : ids) {
      _statement.bindLong(_argIndex, _item_1);
      _argIndex ++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _item_2;
            // Both halves filter out NULLs, so this branch normally yields strings; the null check
            // keeps the mapping defined regardless.
            if (_cursor.isNull(0)) {
              _item_2 = null;
            } else {
              _item_2 = _cursor.getString(0);
            }
            _result.add(_item_2);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns ids of rows whose pid is in the given list, which is one level of children only;
  // callers wanting deeper descendants must call again with the returned ids.
  @Override
  public Object getChildVaultFileIds(final List<Long> ids,
      Continuation<? super List<Long>> continuation) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT id FROM vault WHERE pid in (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Long _item : ids) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Long _item_1;
            // Ids are read as primitive long and boxed into the list, so no element of the result
            // is null.
            _item_1 = _cursor.getLong(0);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Lists rows under one parent that belong to one team; both conditions must hold.
  @Override
  public Object getVaultFilesUnder(final long pid, final long teamId,
      Continuation<? super List<LocalVaultFile>> continuation) {
    final String _sql = "SELECT `id`, `pid`, `name`, `size`, `path`, `keyPath`, `fileCount`, `createTime`, `teamId` FROM (SELECT * FROM vault WHERE teamId = ? AND pid = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // teamId is bound at index 1 and pid at index 2 to follow the WHERE clause order, which is the
    // reverse of the parameter order.
    _statement.bindLong(_argIndex, teamId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, pid);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<LocalVaultFile>>() {
      @Override
      public List<LocalVaultFile> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final List<LocalVaultFile> _result = new ArrayList<LocalVaultFile>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LocalVaultFile _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(0);
            final long _tmpPid;
            _tmpPid = _cursor.getLong(1);
            final String _tmpName;
            if (_cursor.isNull(2)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(2);
            }
            final long _tmpSize;
            _tmpSize = _cursor.getLong(3);
            final String _tmpPath;
            if (_cursor.isNull(4)) {
              _tmpPath = null;
            } else {
              _tmpPath = _cursor.getString(4);
            }
            final String _tmpKeyPath;
            if (_cursor.isNull(5)) {
              _tmpKeyPath = null;
            } else {
              _tmpKeyPath = _cursor.getString(5);
            }
            final int _tmpFileCount;
            _tmpFileCount = _cursor.getInt(6);
            final long _tmpCreateTime;
            _tmpCreateTime = _cursor.getLong(7);
            final long _tmpTeamId;
            _tmpTeamId = _cursor.getLong(8);
            _item = new LocalVaultFile(_tmpId,_tmpPid,_tmpName,_tmpSize,_tmpPath,_tmpKeyPath,_tmpFileCount,_tmpCreateTime,_tmpTeamId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Moves every row whose id is in the list to the parent pid in one UPDATE.
  @Override
  public Object updateVaultFileParent(final List<Long> ids, final long pid,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The SQL is built inside the callable because the placeholder count depends on the list
        // size, so no shared statement can be reused.
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("UPDATE vault SET pid = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" WHERE id in (");
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The statement is compiled fresh for each call and is not returned to any pool afterward.
        final SupportSQLiteStatement _stmt = db.compileStatement(_sql);
        int _argIndex = 1;
        // pid takes index 1, so the ids start at index 2; for ids [4, 9] they bind at 2 and 3.
        _stmt.bindLong(_argIndex, pid);
        _argIndex = 2;
        for (Long _item : ids) {
          _stmt.bindLong(_argIndex, _item);
          _argIndex ++;
        }
        // The transaction starts only after compiling and binding, so a bad argument fails before
        // any change is attempted.
        db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  // Deletes exactly the rows whose ids are listed; it does not follow pid, so children of a
  // deleted row stay in the table unless their ids are listed too.
  @Override
  public Object deleteVaultFiles(final List<Long> ids, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM vault WHERE id in (");
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // As in updateVaultFileParent, the statement is compiled per call to match the list size.
        final SupportSQLiteStatement _stmt = db.compileStatement(_sql);
        int _argIndex = 1;
        for (Long _item : ids) {
          _stmt.bindLong(_argIndex, _item);
          _argIndex ++;
        }
        db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  // Delegates to the interface's default implementation.
  @Override
  public Object updateVaultFileParent(final long oldPid, final long newPid, final boolean remote,
      Continuation<? super Unit> continuation) {
    return VaultDao.DefaultImpls.updateVaultFileParent(this, oldPid, newPid, remote, continuation);
  }

  // No type converters are needed, because every column maps to a long, int or String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
