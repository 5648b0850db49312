/*
 * Stores and reads server address rows in the SQLite table server_address through Room, as the
 * implementation of BaseServerAddressDao. Every write runs one statement inside a transaction on
 * the shared RoomDatabase: begin, mark successful, then end in a finally block, so an exception
 * skips the success mark and the work rolls back. Every read maps cursor columns by name onto
 * BaseServerAddressEntity, building it from seven fields and then setting id separately. The two
 * Flow methods re-run their query whenever Room reports a change to server_address. The blocking
 * methods check that they are not called from inside a suspending transaction before they touch
 * the database.
 */
package com.renvitro.ime.data.config.local;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.renvitro.ime.data.config.entity.BaseServerAddressEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BaseServerAddressDao_Impl implements BaseServerAddressDao {
  // Database shared by all adapters and statements below. Every transaction, query and
  // invalidation-tracked Flow in this class goes through it.
  private final RoomDatabase __db;

  // Holds the INSERT statement and the binding of an entity's eight fields; it is built once in
  // the constructor and reused by every insert.
  private final EntityInsertionAdapter<BaseServerAddressEntity> __insertionAdapterOfBaseServerAddressEntity;

  // Deletes by primary key only, so the other fields of the entity passed in do not affect which
  // row goes.
  private final EntityDeletionOrUpdateAdapter<BaseServerAddressEntity> __deletionAdapterOfBaseServerAddressEntity;

  // Rewrites every column of the row whose id matches the entity's id.
  private final EntityDeletionOrUpdateAdapter<BaseServerAddressEntity> __updateAdapterOfBaseServerAddressEntity;

  // Shared, reusable compiled statement. Each use must pair acquire with release, which the delete
  // methods do in their finally blocks, so the next caller can take it again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteServerAddressById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteServerAddressByAddress;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllServerAddress;

  // Only wires the adapters and shared statements to the database; no SQL is run here.
  public BaseServerAddressDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBaseServerAddressEntity = new EntityInsertionAdapter<BaseServerAddressEntity>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, a constraint conflict stops the statement with an exception rather than
        // replacing the existing row. nullif(?, 0) turns an id of 0 into NULL, so an entity whose
        // id was never set is inserted without an explicit key; for example id 0 is written as
        // NULL, while id 7 is written as 7.
        return "INSERT OR ABORT INTO `server_address` (`customBSServerDisplay`,`loginTime`,`customBusinessServer`,`h5Server`,`imServer`,`turnServer`,`isSMSEnable`,`id`) VALUES (?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BaseServerAddressEntity value) {
        // Null strings are bound with bindNull because bindString does not accept null.
        if (value.getCustomBSServerDisplay() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCustomBSServerDisplay());
        }
        // loginTime is a primitive long, so it is always bound and needs no null branch.
        stmt.bindLong(2, value.getLoginTime());
        if (value.getCustomBusinessServer() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCustomBusinessServer());
        }
        if (value.getH5Server() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getH5Server());
        }
        if (value.getImServer() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImServer());
        }
        if (value.getTurnServer() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTurnServer());
        }
        final int _tmp;
        // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false; the
        // readers below turn any nonzero value back into true.
        _tmp = value.isSMSEnable() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        // This value fills the nullif(?, 0) slot, so 0 here becomes NULL in the row.
        stmt.bindLong(8, value.getId());
      }
    };
    this.__deletionAdapterOfBaseServerAddressEntity = new EntityDeletionOrUpdateAdapter<BaseServerAddressEntity>(__db) {
      @Override
      public String createQuery() {
        // Only the id placeholder is bound, so two entities with the same id delete the same row.
        return "DELETE FROM `server_address` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BaseServerAddressEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfBaseServerAddressEntity = new EntityDeletionOrUpdateAdapter<BaseServerAddressEntity>(__db) {
      @Override
      public String createQuery() {
        // id is both set and used in the WHERE clause, so it needs two placeholders; with OR ABORT
        // a constraint conflict throws instead of being resolved. If no row has the id, no row
        // changes.
        return "UPDATE OR ABORT `server_address` SET `customBSServerDisplay` = ?,`loginTime` = ?,`customBusinessServer` = ?,`h5Server` = ?,`imServer` = ?,`turnServer` = ?,`isSMSEnable` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BaseServerAddressEntity value) {
        if (value.getCustomBSServerDisplay() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCustomBSServerDisplay());
        }
        stmt.bindLong(2, value.getLoginTime());
        if (value.getCustomBusinessServer() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCustomBusinessServer());
        }
        if (value.getH5Server() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getH5Server());
        }
        if (value.getImServer() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImServer());
        }
        if (value.getTurnServer() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTurnServer());
        }
        final int _tmp;
        _tmp = value.isSMSEnable() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        // Position 8 is the new id value written to the row.
        stmt.bindLong(8, value.getId());
        // Position 9 is the WHERE match. It is given the same id as position 8, so the row keeps
        // its key and only the other columns change.
        stmt.bindLong(9, value.getId());
      }
    };
    this.__preparedStmtOfDeleteServerAddressById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Takes a raw id, unlike the deletion adapter, which reads the id from an entity.
        final String _query = "DELETE FROM server_address WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteServerAddressByAddress = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches on the customBSServerDisplay column. If NULL is bound, the comparison with = is
        // never true in SQL, so no row is deleted.
        final String _query = "DELETE FROM server_address WHERE customBSServerDisplay = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllServerAddress = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so it empties the whole table.
        final String _query = "DELETE FROM server_address";
        return _query;
      }
    };
  }

  @Override
  public long insertServerAddress(BaseServerAddressEntity entity) {
    // Throws if the calling thread is inside a suspending transaction, where a blocking call could
    // deadlock. The same check opens every blocking method here.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id of the new row, including the key SQLite assigned when the entity's id
      // was 0.
      long _result = __insertionAdapterOfBaseServerAddressEntity.insertAndReturnId(entity);
      // Marking success before endTransaction makes the insert commit. If the insert throws, this
      // line is skipped and endTransaction rolls it back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteServerAddress(BaseServerAddressEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle reports how many rows it removed, but the count is dropped here and the method
      // returns nothing, so deleting a missing id fails silently.
      __deletionAdapterOfBaseServerAddressEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateServerAddress(BaseServerAddressEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // As with delete, the count of updated rows is discarded, so updating an id that has no row
      // is not reported.
      __updateAdapterOfBaseServerAddressEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteServerAddressById(long id) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared compiled statement for this call; the finally block below returns it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteServerAddressById.acquire();
    int _argIndex = 1;
    // The argument is bound before the transaction starts; placeholder index 1 is the only one in
    // this query.
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release runs after endTransaction and inside finally, so the statement goes back for reuse
      // even when the delete throws.
      __preparedStmtOfDeleteServerAddressById.release(_stmt);
    }
  }

  @Override
  public void deleteServerAddressByAddress(String address) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteServerAddressByAddress.acquire();
    int _argIndex = 1;
    // A null address binds NULL, which matches no row under the = comparison, so nothing is
    // deleted.
    if (address == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, address);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteServerAddressByAddress.release(_stmt);
    }
  }

  @Override
  public void deleteAllServerAddress() {
    __db.assertNotSuspendingTransaction();
    // This statement has no placeholders, so nothing is bound before it runs.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllServerAddress.acquire();
    __db.beginTransaction();
    try {
      // The number of removed rows is not returned to the caller.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllServerAddress.release(_stmt);
    }
  }

  @Override
  public List<BaseServerAddressEntity> loadAllServerAddress() {
    // No ORDER BY, so the list follows whatever order SQLite returns the rows in.
    final String _sql = "SELECT * FROM server_address";
    // Takes a pooled query object with zero arguments; it is released in the finally block after
    // the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false asks for the cursor as is, without copying, and null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // if a column is missing from the result, so renaming a column in the table breaks this read
      // at once.
      final int _cursorIndexOfCustomBSServerDisplay = CursorUtil.getColumnIndexOrThrow(_cursor, "customBSServerDisplay");
      final int _cursorIndexOfLoginTime = CursorUtil.getColumnIndexOrThrow(_cursor, "loginTime");
      final int _cursorIndexOfCustomBusinessServer = CursorUtil.getColumnIndexOrThrow(_cursor, "customBusinessServer");
      final int _cursorIndexOfH5Server = CursorUtil.getColumnIndexOrThrow(_cursor, "h5Server");
      final int _cursorIndexOfImServer = CursorUtil.getColumnIndexOrThrow(_cursor, "imServer");
      final int _cursorIndexOfTurnServer = CursorUtil.getColumnIndexOrThrow(_cursor, "turnServer");
      final int _cursorIndexOfIsSMSEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "isSMSEnable");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // Sized to the row count. An empty table yields an empty list, never null.
      final List<BaseServerAddressEntity> _result = new ArrayList<BaseServerAddressEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _tmpCustomBSServerDisplay;
        // isNull is checked first so that NULL columns stay null in the entity.
        if (_cursor.isNull(_cursorIndexOfCustomBSServerDisplay)) {
          _tmpCustomBSServerDisplay = null;
        } else {
          _tmpCustomBSServerDisplay = _cursor.getString(_cursorIndexOfCustomBSServerDisplay);
        }
        final long _tmpLoginTime;
        _tmpLoginTime = _cursor.getLong(_cursorIndexOfLoginTime);
        final String _tmpCustomBusinessServer;
        if (_cursor.isNull(_cursorIndexOfCustomBusinessServer)) {
          _tmpCustomBusinessServer = null;
        } else {
          _tmpCustomBusinessServer = _cursor.getString(_cursorIndexOfCustomBusinessServer);
        }
        final String _tmpH5Server;
        if (_cursor.isNull(_cursorIndexOfH5Server)) {
          _tmpH5Server = null;
        } else {
          _tmpH5Server = _cursor.getString(_cursorIndexOfH5Server);
        }
        final String _tmpImServer;
        if (_cursor.isNull(_cursorIndexOfImServer)) {
          _tmpImServer = null;
        } else {
          _tmpImServer = _cursor.getString(_cursorIndexOfImServer);
        }
        final String _tmpTurnServer;
        if (_cursor.isNull(_cursorIndexOfTurnServer)) {
          _tmpTurnServer = null;
        } else {
          _tmpTurnServer = _cursor.getString(_cursorIndexOfTurnServer);
        }
        final boolean _tmpIsSMSEnable;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSMSEnable);
        // Any nonzero stored value reads as true; for example 1 gives true and 0 gives false.
        _tmpIsSMSEnable = _tmp != 0;
        final BaseServerAddressEntity _item;
        // The constructor takes seven fields and not id, so id is applied afterwards with setId.
        _item = new BaseServerAddressEntity(_tmpCustomBSServerDisplay,_tmpLoginTime,_tmpCustomBusinessServer,_tmpH5Server,_tmpImServer,_tmpTurnServer,_tmpIsSMSEnable);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        // Without this call the entity would keep whatever id its constructor leaves, and a later
        // update or delete built from it would target the wrong row.
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released, in finally, so both are freed on
      // success or error.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flow<List<BaseServerAddressEntity>> getAllServerAddressFlow() {
    final String _sql = "SELECT * FROM server_address";
    // The query object is acquired once for the life of the Flow and is not released after each
    // run, because every emission re-runs it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table-name array tells Room which table's changes re-run the Callable. false means the
    // query is not wrapped in a transaction. Each run emits a fresh list built from the whole
    // table.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"server_address"}, new Callable<List<BaseServerAddressEntity>>() {
      @Override
      public List<BaseServerAddressEntity> call() throws Exception {
        // Each run opens a new cursor on the same statement and closes it in finally; the
        // statement itself stays open for the next run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCustomBSServerDisplay = CursorUtil.getColumnIndexOrThrow(_cursor, "customBSServerDisplay");
          final int _cursorIndexOfLoginTime = CursorUtil.getColumnIndexOrThrow(_cursor, "loginTime");
          final int _cursorIndexOfCustomBusinessServer = CursorUtil.getColumnIndexOrThrow(_cursor, "customBusinessServer");
          final int _cursorIndexOfH5Server = CursorUtil.getColumnIndexOrThrow(_cursor, "h5Server");
          final int _cursorIndexOfImServer = CursorUtil.getColumnIndexOrThrow(_cursor, "imServer");
          final int _cursorIndexOfTurnServer = CursorUtil.getColumnIndexOrThrow(_cursor, "turnServer");
          final int _cursorIndexOfIsSMSEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "isSMSEnable");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final List<BaseServerAddressEntity> _result = new ArrayList<BaseServerAddressEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _tmpCustomBSServerDisplay;
            if (_cursor.isNull(_cursorIndexOfCustomBSServerDisplay)) {
              _tmpCustomBSServerDisplay = null;
            } else {
              _tmpCustomBSServerDisplay = _cursor.getString(_cursorIndexOfCustomBSServerDisplay);
            }
            final long _tmpLoginTime;
            _tmpLoginTime = _cursor.getLong(_cursorIndexOfLoginTime);
            final String _tmpCustomBusinessServer;
            if (_cursor.isNull(_cursorIndexOfCustomBusinessServer)) {
              _tmpCustomBusinessServer = null;
            } else {
              _tmpCustomBusinessServer = _cursor.getString(_cursorIndexOfCustomBusinessServer);
            }
            final String _tmpH5Server;
            if (_cursor.isNull(_cursorIndexOfH5Server)) {
              _tmpH5Server = null;
            } else {
              _tmpH5Server = _cursor.getString(_cursorIndexOfH5Server);
            }
            final String _tmpImServer;
            if (_cursor.isNull(_cursorIndexOfImServer)) {
              _tmpImServer = null;
            } else {
              _tmpImServer = _cursor.getString(_cursorIndexOfImServer);
            }
            final String _tmpTurnServer;
            if (_cursor.isNull(_cursorIndexOfTurnServer)) {
              _tmpTurnServer = null;
            } else {
              _tmpTurnServer = _cursor.getString(_cursorIndexOfTurnServer);
            }
            final boolean _tmpIsSMSEnable;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsSMSEnable);
            _tmpIsSMSEnable = _tmp != 0;
            final BaseServerAddressEntity _item;
            _item = new BaseServerAddressEntity(_tmpCustomBSServerDisplay,_tmpLoginTime,_tmpCustomBusinessServer,_tmpH5Server,_tmpImServer,_tmpTurnServer,_tmpIsSMSEnable);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; releasing the statement at this point would break the
          // next re-run of the Flow.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement is returned only when the Callable is garbage collected, since the
        // Flow may run it any number of times before then.
        _statement.release();
      }
    });
  }

  @Override
  public BaseServerAddressEntity loadServerAddressById(long id) {
    final String _sql = "SELECT * FROM server_address WHERE id = ?";
    // One argument slot for the id placeholder; the statement is released in finally below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCustomBSServerDisplay = CursorUtil.getColumnIndexOrThrow(_cursor, "customBSServerDisplay");
      final int _cursorIndexOfLoginTime = CursorUtil.getColumnIndexOrThrow(_cursor, "loginTime");
      final int _cursorIndexOfCustomBusinessServer = CursorUtil.getColumnIndexOrThrow(_cursor, "customBusinessServer");
      final int _cursorIndexOfH5Server = CursorUtil.getColumnIndexOrThrow(_cursor, "h5Server");
      final int _cursorIndexOfImServer = CursorUtil.getColumnIndexOrThrow(_cursor, "imServer");
      final int _cursorIndexOfTurnServer = CursorUtil.getColumnIndexOrThrow(_cursor, "turnServer");
      final int _cursorIndexOfIsSMSEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "isSMSEnable");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final BaseServerAddressEntity _result;
      // moveToFirst returns false on an empty result, which leads to the null return. If several
      // rows matched, only the first would be read.
      if (_cursor.moveToFirst()) {
        final String _tmpCustomBSServerDisplay;
        if (_cursor.isNull(_cursorIndexOfCustomBSServerDisplay)) {
          _tmpCustomBSServerDisplay = null;
        } else {
          _tmpCustomBSServerDisplay = _cursor.getString(_cursorIndexOfCustomBSServerDisplay);
        }
        final long _tmpLoginTime;
        _tmpLoginTime = _cursor.getLong(_cursorIndexOfLoginTime);
        final String _tmpCustomBusinessServer;
        if (_cursor.isNull(_cursorIndexOfCustomBusinessServer)) {
          _tmpCustomBusinessServer = null;
        } else {
          _tmpCustomBusinessServer = _cursor.getString(_cursorIndexOfCustomBusinessServer);
        }
        final String _tmpH5Server;
        if (_cursor.isNull(_cursorIndexOfH5Server)) {
          _tmpH5Server = null;
        } else {
          _tmpH5Server = _cursor.getString(_cursorIndexOfH5Server);
        }
        final String _tmpImServer;
        if (_cursor.isNull(_cursorIndexOfImServer)) {
          _tmpImServer = null;
        } else {
          _tmpImServer = _cursor.getString(_cursorIndexOfImServer);
        }
        final String _tmpTurnServer;
        if (_cursor.isNull(_cursorIndexOfTurnServer)) {
          _tmpTurnServer = null;
        } else {
          _tmpTurnServer = _cursor.getString(_cursorIndexOfTurnServer);
        }
        final boolean _tmpIsSMSEnable;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSMSEnable);
        _tmpIsSMSEnable = _tmp != 0;
        _result = new BaseServerAddressEntity(_tmpCustomBSServerDisplay,_tmpLoginTime,_tmpCustomBusinessServer,_tmpH5Server,_tmpImServer,_tmpTurnServer,_tmpIsSMSEnable);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        // id is set after construction, as in the list readers, because the constructor does not
        // take it.
        _result.setId(_tmpId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flow<BaseServerAddressEntity> loadServerAddressByIdFlow(long id) {
    final String _sql = "SELECT * FROM server_address WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound once, when the Flow is created, so every re-run looks up that same id.
    _statement.bindLong(_argIndex, id);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"server_address"}, new Callable<BaseServerAddressEntity>() {
      @Override
      public BaseServerAddressEntity call() throws Exception {
        // Runs once per emission, on the same bound statement and with a new cursor each time.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCustomBSServerDisplay = CursorUtil.getColumnIndexOrThrow(_cursor, "customBSServerDisplay");
          final int _cursorIndexOfLoginTime = CursorUtil.getColumnIndexOrThrow(_cursor, "loginTime");
          final int _cursorIndexOfCustomBusinessServer = CursorUtil.getColumnIndexOrThrow(_cursor, "customBusinessServer");
          final int _cursorIndexOfH5Server = CursorUtil.getColumnIndexOrThrow(_cursor, "h5Server");
          final int _cursorIndexOfImServer = CursorUtil.getColumnIndexOrThrow(_cursor, "imServer");
          final int _cursorIndexOfTurnServer = CursorUtil.getColumnIndexOrThrow(_cursor, "turnServer");
          final int _cursorIndexOfIsSMSEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "isSMSEnable");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final BaseServerAddressEntity _result;
          if (_cursor.moveToFirst()) {
            final String _tmpCustomBSServerDisplay;
            if (_cursor.isNull(_cursorIndexOfCustomBSServerDisplay)) {
              _tmpCustomBSServerDisplay = null;
            } else {
              _tmpCustomBSServerDisplay = _cursor.getString(_cursorIndexOfCustomBSServerDisplay);
            }
            final long _tmpLoginTime;
            _tmpLoginTime = _cursor.getLong(_cursorIndexOfLoginTime);
            final String _tmpCustomBusinessServer;
            if (_cursor.isNull(_cursorIndexOfCustomBusinessServer)) {
              _tmpCustomBusinessServer = null;
            } else {
              _tmpCustomBusinessServer = _cursor.getString(_cursorIndexOfCustomBusinessServer);
            }
            final String _tmpH5Server;
            if (_cursor.isNull(_cursorIndexOfH5Server)) {
              _tmpH5Server = null;
            } else {
              _tmpH5Server = _cursor.getString(_cursorIndexOfH5Server);
            }
            final String _tmpImServer;
            if (_cursor.isNull(_cursorIndexOfImServer)) {
              _tmpImServer = null;
            } else {
              _tmpImServer = _cursor.getString(_cursorIndexOfImServer);
            }
            final String _tmpTurnServer;
            if (_cursor.isNull(_cursorIndexOfTurnServer)) {
              _tmpTurnServer = null;
            } else {
              _tmpTurnServer = _cursor.getString(_cursorIndexOfTurnServer);
            }
            final boolean _tmpIsSMSEnable;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsSMSEnable);
            _tmpIsSMSEnable = _tmp != 0;
            _result = new BaseServerAddressEntity(_tmpCustomBSServerDisplay,_tmpLoginTime,_tmpCustomBusinessServer,_tmpH5Server,_tmpImServer,_tmpTurnServer,_tmpIsSMSEnable);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.setId(_tmpId);
          } else {
            // A missing row is emitted as null rather than ending the Flow, so collectors must
            // expect null after the row is deleted.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // As in the list Flow, the statement is released only when the Callable is collected.
        _statement.release();
      }
    });
  }

  @Override
  public BaseServerAddressEntity loadServerAddressByAddress(String address) {
    final String _sql = "SELECT * FROM server_address WHERE customBSServerDisplay = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument is bound as NULL, which = never matches, so this method then returns null.
    if (address == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, address);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCustomBSServerDisplay = CursorUtil.getColumnIndexOrThrow(_cursor, "customBSServerDisplay");
      final int _cursorIndexOfLoginTime = CursorUtil.getColumnIndexOrThrow(_cursor, "loginTime");
      final int _cursorIndexOfCustomBusinessServer = CursorUtil.getColumnIndexOrThrow(_cursor, "customBusinessServer");
      final int _cursorIndexOfH5Server = CursorUtil.getColumnIndexOrThrow(_cursor, "h5Server");
      final int _cursorIndexOfImServer = CursorUtil.getColumnIndexOrThrow(_cursor, "imServer");
      final int _cursorIndexOfTurnServer = CursorUtil.getColumnIndexOrThrow(_cursor, "turnServer");
      final int _cursorIndexOfIsSMSEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "isSMSEnable");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final BaseServerAddressEntity _result;
      // The first matching row decides the result; any later rows with the same display value are
      // ignored.
      if (_cursor.moveToFirst()) {
        final String _tmpCustomBSServerDisplay;
        if (_cursor.isNull(_cursorIndexOfCustomBSServerDisplay)) {
          _tmpCustomBSServerDisplay = null;
        } else {
          _tmpCustomBSServerDisplay = _cursor.getString(_cursorIndexOfCustomBSServerDisplay);
        }
        final long _tmpLoginTime;
        _tmpLoginTime = _cursor.getLong(_cursorIndexOfLoginTime);
        final String _tmpCustomBusinessServer;
        if (_cursor.isNull(_cursorIndexOfCustomBusinessServer)) {
          _tmpCustomBusinessServer = null;
        } else {
          _tmpCustomBusinessServer = _cursor.getString(_cursorIndexOfCustomBusinessServer);
        }
        final String _tmpH5Server;
        if (_cursor.isNull(_cursorIndexOfH5Server)) {
          _tmpH5Server = null;
        } else {
          _tmpH5Server = _cursor.getString(_cursorIndexOfH5Server);
        }
        final String _tmpImServer;
        if (_cursor.isNull(_cursorIndexOfImServer)) {
          _tmpImServer = null;
        } else {
          _tmpImServer = _cursor.getString(_cursorIndexOfImServer);
        }
        final String _tmpTurnServer;
        if (_cursor.isNull(_cursorIndexOfTurnServer)) {
          _tmpTurnServer = null;
        } else {
          _tmpTurnServer = _cursor.getString(_cursorIndexOfTurnServer);
        }
        final boolean _tmpIsSMSEnable;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSMSEnable);
        _tmpIsSMSEnable = _tmp != 0;
        _result = new BaseServerAddressEntity(_tmpCustomBSServerDisplay,_tmpLoginTime,_tmpCustomBusinessServer,_tmpH5Server,_tmpImServer,_tmpTurnServer,_tmpIsSMSEnable);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because every column maps directly to a String, long or boolean, so no
  // type converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
