/*
 * Inserts groups and group members into the local Room database, pairing each public suspend
 * method with one prepared insertion adapter that has its own SQLite conflict policy. Each
 * adapter's bind method fills its statement's placeholders from a value object, and each method
 * runs its adapter inside a transaction dispatched through CoroutinesRoom. The two group_member
 * adapters share identical column lists and bindings and differ only in ABORT versus REPLACE, so a
 * column change must be made in both. The mixed add-or-update operation runs no SQL here and is
 * handed to the interface's own default body.
 */
package com.renvitro.ime.data.db.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.renvitro.ime.data.cross.contact.InsertableContact;
import com.renvitro.ime.data.cross.contact.InsertableGroup;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TeamMemberInsertDaoImpl_Impl implements TeamMemberInsertDaoImpl {
  private final RoomDatabase __db;

  // Writes chat_group rows with INSERT OR IGNORE: a row that violates a uniqueness constraint is
  // skipped without error, and the existing row stays unchanged.
  private final EntityInsertionAdapter<InsertableGroup> __insertionAdapterOfInsertableGroupAsGroupLocalEntity;

  // Writes group_member rows with INSERT OR ABORT, so a conflicting row makes insert throw. The
  // enclosing transaction is then rolled back because setTransactionSuccessful is never reached.
  private final EntityInsertionAdapter<InsertableContact> __insertionAdapterOfInsertableContactAsGroupMemberLocalEntity;

  // Uses the same statement and bindings as the ABORT adapter but with INSERT OR REPLACE: a
  // conflicting row is deleted and the new values are written in its place.
  private final EntityInsertionAdapter<InsertableContact> __insertionAdapterOfInsertableContactAsGroupMemberLocalEntity_1;

  // All adapters are built once against the same database, so their compiled statements can be
  // reused across calls.
  public TeamMemberInsertDaoImpl_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInsertableGroupAsGroupLocalEntity = new EntityInsertionAdapter<InsertableGroup>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `chat_group` (`id`,`teamId`,`name`,`avatar`,`key`,`version`,`owner`,`count`,`capacity`,`type`,`activeTime`,`flag`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InsertableGroup value) {
        // Placeholder numbers are 1-based and follow the column order in createQuery. Each
        // nullable string is bound as SQL NULL explicitly, while numeric getters go straight to
        // bindLong.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        stmt.bindLong(2, value.getTeamId());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAvatar());
        }
        if (value.getKey() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getKey());
        }
        stmt.bindLong(6, value.getVersion());
        if (value.getOwner() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getOwner());
        }
        stmt.bindLong(8, value.getCount());
        stmt.bindLong(9, value.getCapacity());
        stmt.bindLong(10, value.getType());
        stmt.bindLong(11, value.getActiveTime());
        stmt.bindLong(12, value.getFlag());
      }
    };
    this.__insertionAdapterOfInsertableContactAsGroupMemberLocalEntity = new EntityInsertionAdapter<InsertableContact>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `group_member` (`userId`,`groupId`,`phone`,`name`,`avatar`,`memberType`,`remark`,`order`,`topOrder`,`activeTime`,`teamId`,`metadata`,`flag`,`indexFlag`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InsertableContact value) {
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        if (value.getGroupId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGroupId());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPhone());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAvatar());
        }
        stmt.bindLong(6, value.getMemberType());
        if (value.getRemark() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getRemark());
        }
        stmt.bindLong(8, value.getOrder());
        stmt.bindLong(9, value.getTopOrder());
        stmt.bindLong(10, value.getActiveTime());
        stmt.bindLong(11, value.getTeamId());
        if (value.getMetadata() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getMetadata());
        }
        stmt.bindLong(13, value.getFlag());
        stmt.bindLong(14, value.getIndexFlag());
      }
    };
    // This bind body must stay in step with the ABORT adapter above, since both write the same
    // fourteen columns in the same positions.
    this.__insertionAdapterOfInsertableContactAsGroupMemberLocalEntity_1 = new EntityInsertionAdapter<InsertableContact>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `group_member` (`userId`,`groupId`,`phone`,`name`,`avatar`,`memberType`,`remark`,`order`,`topOrder`,`activeTime`,`teamId`,`metadata`,`flag`,`indexFlag`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InsertableContact value) {
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        if (value.getGroupId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGroupId());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPhone());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAvatar());
        }
        stmt.bindLong(6, value.getMemberType());
        if (value.getRemark() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getRemark());
        }
        stmt.bindLong(8, value.getOrder());
        stmt.bindLong(9, value.getTopOrder());
        stmt.bindLong(10, value.getActiveTime());
        stmt.bindLong(11, value.getTeamId());
        if (value.getMetadata() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getMetadata());
        }
        stmt.bindLong(13, value.getFlag());
        stmt.bindLong(14, value.getIndexFlag());
      }
    };
  }

  @Override
  public Object addOrIgnoreTeamGroup(final InsertableGroup group,
      Continuation<? super Unit> continuation) {
    // The true flag makes CoroutinesRoom run the callable on Room's transaction executor. The
    // returned Object is the suspend-call result, which may be a suspension marker rather than
    // Unit.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The order is begin, mark successful, then end in finally: if insert throws,
        // endTransaction runs without the success mark and the transaction rolls back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfInsertableGroupAsGroupLocalEntity.insert(group);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object addTeamMember(final InsertableContact member, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // With the ABORT policy, a duplicate member reaches the caller here as an exception
          // rather than being skipped.
          __insertionAdapterOfInsertableContactAsGroupMemberLocalEntity.insert(member);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object upsertTeamMembers(final List<InsertableContact> members,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The list overload executes the same statement once per element inside this single
          // transaction, so either every member is written or, on failure, none are; an empty list
          // writes nothing.
          __insertionAdapterOfInsertableContactAsGroupMemberLocalEntity_1.insert(members);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object addOrUpdateTeamMembers(final List<InsertableContact> addMembers,
      final List<InsertableContact> updateMembers, Continuation<? super Unit> continuation) {
    // No SQL runs here; the call goes to the body that TeamMemberInsertDaoImpl provides through
    // its DefaultImpls class, passing this instance as the receiver.
    return TeamMemberInsertDaoImpl.DefaultImpls.addOrUpdateTeamMembers(this, addMembers, updateMembers, continuation);
  }

  // Returns an empty list because every bound value is a String or a numeric getter passed to
  // bindLong, so no type converter is needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
