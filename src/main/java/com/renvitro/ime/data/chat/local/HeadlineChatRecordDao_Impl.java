/*
 * Backs the chat headline screens with Room. It stores team names and exposes Flows that re-run
 * SQL over chat_record, contactable, group_member, chat_group and team, turning each cursor row
 * into a headline object. All work goes through one shared RoomDatabase and one reusable insert
 * statement. The contact, group and system queries read their cursor twice. The first pass gathers
 * record index keys, then a batched IN query over chat_content fills a list for each key, then the
 * second pass builds the records using those lists. The AI and active-entry queries map their rows
 * in a single pass.
 */
package com.renvitro.ime.data.chat.local;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.renvitro.ime.data.chat.entity.AIHeadlineChatRecord;
import com.renvitro.ime.data.chat.entity.ChatContent;
import com.renvitro.ime.data.chat.entity.ContactHeadlineChatRecord;
import com.renvitro.ime.data.chat.entity.ContactableHeadlineEntry;
import com.renvitro.ime.data.chat.entity.ContactableTypeConverter;
import com.renvitro.ime.data.chat.entity.FileTypeConverter;
import com.renvitro.ime.data.chat.entity.GroupHeadlineChatRecord;
import com.renvitro.ime.data.chat.entity.SystemHeadlineMessage;
import com.renvitro.ime.data.cross.contactable.ContactableType;
import com.renvitro.ime.data.cross.file.FileType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Each query method returns a Flow whose callable runs again whenever Room sees a write to one of
 * the tables it names. Each collection therefore sees fresh rows without the caller polling.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class HeadlineChatRecordDao_Impl implements HeadlineChatRecordDao {
  // Used for every statement, transaction and invalidation subscription in this class. The Flows
  // built here stay tied to this database's change tracking for as long as they are collected.
  private final RoomDatabase __db;

  // Holds one compiled INSERT that is reused across calls. Every acquire must be paired with a
  // release, or later calls cannot reuse the compiled statement.
  private final SharedSQLiteStatement __preparedStmtOfAddTeamName;

  // Only stores the database and defines the insert SQL, which is compiled on the first acquire.
  // No query runs during construction.
  public HeadlineChatRecordDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfAddTeamName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no OR REPLACE or OR IGNORE clause, so any constraint the team table enforces
        // surfaces as an exception from executeInsert.
        final String _query = "INSERT INTO team (id, name) VALUES (?, ?)";
        return _query;
      }
    };
  }

  @Override
  public Object addTeamName(final long id, final String name,
      final Continuation<? super Unit> $completion) {
    // Seen from Java, this is a suspend function taking a Continuation. CoroutinesRoom.execute
    // runs the callable on Room's background executor and resumes the caller with Unit once the
    // insert commits.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfAddTeamName.acquire();
        // Placeholders are 1-based and bound in SQL order: id fills the first ? and name the
        // second.
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        _argIndex = 2;
        // A null name is stored as SQL NULL through bindNull, because bindString does not take
        // null.
        if (name == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, name);
        }
        // If executeInsert throws, setTransactionSuccessful is skipped, so endTransaction in the
        // finally rolls the insert back.
        __db.beginTransaction();
        try {
          _stmt.executeInsert();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Releasing in the finally returns the statement even when the insert fails, so the next
          // call can reuse the compiled statement.
          __preparedStmtOfAddTeamName.release(_stmt);
        }
      }
    }, $completion);
  }

  // Emits one headline per chat partner within a team, newest first. Each record carries its
  // member details, team name and the chat_content rows of the record that supplied the latest
  // time.
  @Override
  public Flow<List<ContactHeadlineChatRecord>> getContactsHeadlineChatRecordFlow(final long teamId,
      final boolean includeDeleted) {
    // NULLIF turns a time equal to Long.MAX_VALUE into NULL, and COALESCE then falls back to
    // loadTime. For example, rows with time 100 and time MAX_VALUE/loadTime 250 give MAX 250.
    // Because there is a single MAX aggregate, SQLite takes the bare columns such as index and
    // flag from the row holding that maximum. Rows with bit 4 or 8 set in flag are excluded. When
    // includeDeleted is bound as 0, a row passes only if group_member.indexFlag is 0, so a row
    // whose LEFT JOIN found no member is also dropped.
    final String _sql = "\n"
            + "        SELECT chat_record.`index`, chat_record.other, chat_record.flag, \n"
            + "        group_member.name AS otherName, group_member.remark AS otherRemark, group_member.avatar,\n"
            + "        group_member.indexFlag AS isDeleted, chat_record.attribute,\n"
            + "        contactable.isMuteImMsg, contactable.type AS contactableType, team.name AS teamName,\n"
            + "        MAX(COALESCE(NULLIF(chat_record.time, 9223372036854775807), chat_record.loadTime)) AS time\n"
            + "        FROM chat_record\n"
            + "        INNER JOIN contactable ON chat_record.other = contactable.number\n"
            + "        LEFT JOIN group_member ON contactable.id = group_member.userId\n"
            + "        AND contactable.id2 = group_member.groupId\n"
            + "        LEFT JOIN team ON team.id = group_member.teamId\n"
            + "        WHERE contactable.type < 9\n"
            + "        AND chat_record.indexFlag = 0\n"
            + "        AND (chat_record.flag & (4 | 8)) = 0\n"
            + "        AND chat_record.teamId = ?\n"
            + "        AND (? OR group_member.indexFlag = 0)\n"
            + "        GROUP BY other\n"
            + "        ORDER BY time DESC\n"
            + "        ";
    // The argument count 2 matches the two ? placeholders: teamId and the includeDeleted switch.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, teamId);
    _argIndex = 2;
    // SQLite has no boolean type, so the flag is bound as 1 or 0. With 1, the OR in the WHERE
    // clause is true for every row.
    final int _tmp = includeDeleted ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    // The table list controls re-emission. chat_content is included because the relation query
    // reads it, so edits to message content also push a new list.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"chat_content","chat_record","contactable","group_member","team"}, new Callable<List<ContactHeadlineChatRecord>>() {
      @Override
      public List<ContactHeadlineChatRecord> call() throws Exception {
        // The transaction makes the main query and the chat_content fetch read the same database
        // state, so the content lists match the rows mapped below.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            // First pass: one empty list is registered for each distinct index in the result.
            // Duplicate keys reuse the same list, and the map is then handed to the relation
            // fetch.
            final ArrayMap<String, ArrayList<ChatContent>> _collectionchatContent = new ArrayMap<String, ArrayList<ChatContent>>();
            while (_cursor.moveToNext()) {
              final String _tmpKey = _cursor.getString(0);
              ArrayList<ChatContent> _tmpRelation = _collectionchatContent.get(_tmpKey);
              if (_tmpRelation == null) {
                _tmpRelation = new ArrayList<ChatContent>();
                _collectionchatContent.put(_tmpKey, _tmpRelation);
              }
            }
            // Rewinds to before the first row so the second loop maps every row from the start.
            _cursor.moveToPosition(-1);
            // Fills the lists in the map in place. It must run before the mapping loop, which
            // reads those lists by key.
            __fetchRelationshipchatContentAscomRenvitroImeDataChatEntityChatContent(_collectionchatContent);
            // Pre-sizes the list to the row count, which is one entry per grouped partner.
            final List<ContactHeadlineChatRecord> _result = new ArrayList<ContactHeadlineChatRecord>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final ContactHeadlineChatRecord _item;
              final String _tmpIndex;
              if (_cursor.isNull(0)) {
                _tmpIndex = null;
              } else {
                _tmpIndex = _cursor.getString(0);
              }
              final long _tmpOther;
              _tmpOther = _cursor.getLong(1);
              final int _tmpFlag;
              _tmpFlag = _cursor.getInt(2);
              final String _tmpOtherName;
              if (_cursor.isNull(3)) {
                _tmpOtherName = null;
              } else {
                _tmpOtherName = _cursor.getString(3);
              }
              final String _tmpOtherRemark;
              if (_cursor.isNull(4)) {
                _tmpOtherRemark = null;
              } else {
                _tmpOtherRemark = _cursor.getString(4);
              }
              final String _tmpAvatar;
              if (_cursor.isNull(5)) {
                _tmpAvatar = null;
              } else {
                _tmpAvatar = _cursor.getString(5);
              }
              final boolean _tmpIsDeleted;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(6);
              // SQLite stores booleans as integers. Any nonzero value maps to true.
              _tmpIsDeleted = _tmp_1 != 0;
              final int _tmpAttribute;
              _tmpAttribute = _cursor.getInt(7);
              final boolean _tmpIsMuteImMsg;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(8);
              _tmpIsMuteImMsg = _tmp_2 != 0;
              final int _tmpFrom;
              _tmpFrom = _cursor.getInt(9);
              final ContactableType _tmpType;
              // The raw contactable.type integer is converted to the ContactableType enum through
              // the shared converter instance.
              _tmpType = ContactableTypeConverter.INSTANCE.intToType(_tmpFrom);
              final String _tmpTeamName;
              if (_cursor.isNull(10)) {
                _tmpTeamName = null;
              } else {
                _tmpTeamName = _cursor.getString(10);
              }
              final long _tmpTime;
              _tmpTime = _cursor.getLong(11);
              final ArrayList<ChatContent> _tmpChatContentList;
              final String _tmpKey_1;
              // The index is read again as the lookup key into the list map filled by the relation
              // fetch.
              _tmpKey_1 = _cursor.getString(0);
              _tmpChatContentList = _collectionchatContent.get(_tmpKey_1);
              // A missing list is replaced by a fresh empty one, so every record receives a
              // non-null content list.
              if (_tmpChatContentList == null) {
                _item = new ContactHeadlineChatRecord(_tmpIndex,_tmpOther,_tmpTime,_tmpIsMuteImMsg,_tmpType,_tmpIsDeleted,_tmpOtherName,_tmpOtherRemark,_tmpTeamName,_tmpAvatar,_tmpFlag,_tmpAttribute,new ArrayList<ChatContent>());
              } else {
                _item = new ContactHeadlineChatRecord(_tmpIndex,_tmpOther,_tmpTime,_tmpIsMuteImMsg,_tmpType,_tmpIsDeleted,_tmpOtherName,_tmpOtherRemark,_tmpTeamName,_tmpAvatar,_tmpFlag,_tmpAttribute,_tmpChatContentList);
              }
              _result.add(_item);
            }
            // Marking success before returning lets endTransaction in the outer finally commit
            // instead of rolling back. The cursor is closed first by the inner finally.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // The bound query stays alive as long as the Flow may re-run it. It is returned to Room's
      // pool only when this callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // The group counterpart of the contact headline query. It returns one row per group chat in the
  // team, showing the group's name and avatar and the latest sender's name and remark.
  @Override
  public Flow<List<GroupHeadlineChatRecord>> getGroupsHeadlineChatRecordFlow(final long teamId,
      final boolean includeDeleted) {
    // group_member is joined on the record's sender, so senderName and senderRemark describe
    // whoever wrote the latest message. A missing member leaves both NULL. Since & binds tighter
    // than != in SQLite, isDeleted is (flag & 8) != 0. For example, flag 12 gives 1 and flag 4
    // gives 0. The WHERE clause reuses that alias, so with includeDeleted bound as 0, groups with
    // that bit set are dropped. team is reached through chat_group.teamId rather than through a
    // member.
    final String _sql = "\n"
            + "        SELECT chat_record.`index`, chat_record.other, chat_record.flag,\n"
            + "        chat_group.name, chat_group.avatar, chat_group.type AS groupType,\n"
            + "        chat_group.flag & 8 != 0 AS isDeleted,\n"
            + "        group_member.name AS senderName,\n"
            + "        group_member.remark AS senderRemark,\n"
            + "        team.name AS teamName,\n"
            + "        chat_record.attribute,\n"
            + "        contactable.isMuteImMsg,\n"
            + "        MAX(COALESCE(NULLIF(chat_record.time, 9223372036854775807), chat_record.loadTime)) AS time\n"
            + "        FROM chat_record\n"
            + "        INNER JOIN contactable ON chat_record.other = contactable.number\n"
            + "        INNER JOIN chat_group ON contactable.id = chat_group.id\n"
            + "        LEFT JOIN group_member ON chat_record.sender = group_member.userId\n"
            + "        AND chat_group.id = group_member.groupId\n"
            + "        LEFT JOIN team ON team.id = chat_group.teamId\n"
            + "        WHERE contactable.type = 10\n"
            + "        AND chat_record.indexFlag = 0\n"
            + "        AND (chat_record.flag & (4 | 8)) = 0\n"
            + "        AND chat_record.teamId = ?\n"
            + "        AND (? OR (NOT isDeleted))\n"
            + "        GROUP BY other\n"
            + "        ORDER BY time DESC\n"
            + "        ";
    // Two parameters: teamId, then the includeDeleted switch as 1 or 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, teamId);
    _argIndex = 2;
    final int _tmp = includeDeleted ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    // chat_group is watched as well, so renaming a group or changing its flag bit re-emits the
    // list.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"chat_content","chat_record","contactable","chat_group","group_member","team"}, new Callable<List<GroupHeadlineChatRecord>>() {
      @Override
      public List<GroupHeadlineChatRecord> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            // Same two-pass scheme as the contact query: collect the index keys, fetch their
            // content, then map the rows.
            final ArrayMap<String, ArrayList<ChatContent>> _collectionchatContent = new ArrayMap<String, ArrayList<ChatContent>>();
            while (_cursor.moveToNext()) {
              final String _tmpKey = _cursor.getString(0);
              ArrayList<ChatContent> _tmpRelation = _collectionchatContent.get(_tmpKey);
              if (_tmpRelation == null) {
                _tmpRelation = new ArrayList<ChatContent>();
                _collectionchatContent.put(_tmpKey, _tmpRelation);
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipchatContentAscomRenvitroImeDataChatEntityChatContent(_collectionchatContent);
            final List<GroupHeadlineChatRecord> _result = new ArrayList<GroupHeadlineChatRecord>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final GroupHeadlineChatRecord _item;
              final String _tmpIndex;
              if (_cursor.isNull(0)) {
                _tmpIndex = null;
              } else {
                _tmpIndex = _cursor.getString(0);
              }
              final long _tmpOther;
              _tmpOther = _cursor.getLong(1);
              final int _tmpFlag;
              _tmpFlag = _cursor.getInt(2);
              final String _tmpName;
              if (_cursor.isNull(3)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(3);
              }
              final String _tmpAvatar;
              if (_cursor.isNull(4)) {
                _tmpAvatar = null;
              } else {
                _tmpAvatar = _cursor.getString(4);
              }
              final int _tmpType;
              // The group type is passed on as a raw integer, with no converter.
              _tmpType = _cursor.getInt(5);
              final boolean _tmpIsDeleted;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(6);
              _tmpIsDeleted = _tmp_1 != 0;
              final String _tmpSenderName;
              if (_cursor.isNull(7)) {
                _tmpSenderName = null;
              } else {
                _tmpSenderName = _cursor.getString(7);
              }
              final String _tmpSenderRemark;
              if (_cursor.isNull(8)) {
                _tmpSenderRemark = null;
              } else {
                _tmpSenderRemark = _cursor.getString(8);
              }
              final String _tmpTeamName;
              if (_cursor.isNull(9)) {
                _tmpTeamName = null;
              } else {
                _tmpTeamName = _cursor.getString(9);
              }
              final int _tmpAttribute;
              _tmpAttribute = _cursor.getInt(10);
              final boolean _tmpIsMuteImMsg;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(11);
              _tmpIsMuteImMsg = _tmp_2 != 0;
              final long _tmpTime;
              _tmpTime = _cursor.getLong(12);
              final ArrayList<ChatContent> _tmpChatContentList;
              final String _tmpKey_1;
              // The content list is looked up by the same column-0 index that was collected in the
              // first pass.
              _tmpKey_1 = _cursor.getString(0);
              _tmpChatContentList = _collectionchatContent.get(_tmpKey_1);
              if (_tmpChatContentList == null) {
                _item = new GroupHeadlineChatRecord(_tmpIndex,_tmpOther,_tmpTime,_tmpIsMuteImMsg,_tmpName,_tmpAvatar,_tmpIsDeleted,_tmpType,_tmpSenderName,_tmpSenderRemark,_tmpTeamName,_tmpFlag,_tmpAttribute,new ArrayList<ChatContent>());
              } else {
                _item = new GroupHeadlineChatRecord(_tmpIndex,_tmpOther,_tmpTime,_tmpIsMuteImMsg,_tmpName,_tmpAvatar,_tmpIsDeleted,_tmpType,_tmpSenderName,_tmpSenderRemark,_tmpTeamName,_tmpFlag,_tmpAttribute,_tmpChatContentList);
              }
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits only the single newest record whose contactable type is 20 and whose flag has bit 4
  // clear, or null when none exists. No team filter or parameters apply.
  @Override
  public Flow<SystemHeadlineMessage> getSystemHeadlineMessageFlow() {
    // Here ORDER BY uses the raw chat_record.time, with no loadTime fallback. metadata is surfaced
    // under the alias title.
    final String _sql = "\n"
            + "        SELECT chat_record.`index`, chat_record.other, chat_record.time, chat_record.flag,\n"
            + "        chat_record.metadata AS title, contactable.isMuteImMsg\n"
            + "        FROM chat_record\n"
            + "        INNER JOIN contactable ON chat_record.other = contactable.number\n"
            + "        WHERE contactable.type = 20\n"
            + "        AND chat_record.indexFlag = 0\n"
            + "        AND chat_record.flag & 4 = 0\n"
            + "        ORDER BY time DESC LIMIT 1\n"
            + "        ";
    // The query has no placeholders, so the argument count is 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, true, new String[] {"chat_content","chat_record","contactable"}, new Callable<SystemHeadlineMessage>() {
      @Override
      public SystemHeadlineMessage call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            // Because of LIMIT 1, this map holds at most one key.
            final ArrayMap<String, ArrayList<ChatContent>> _collectionchatContent = new ArrayMap<String, ArrayList<ChatContent>>();
            while (_cursor.moveToNext()) {
              final String _tmpKey = _cursor.getString(0);
              ArrayList<ChatContent> _tmpRelation = _collectionchatContent.get(_tmpKey);
              if (_tmpRelation == null) {
                _tmpRelation = new ArrayList<ChatContent>();
                _collectionchatContent.put(_tmpKey, _tmpRelation);
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipchatContentAscomRenvitroImeDataChatEntityChatContent(_collectionchatContent);
            final SystemHeadlineMessage _result;
            // moveToFirst after the rewind reads the single row. An empty cursor yields a null
            // result, which the Flow emits as is.
            if (_cursor.moveToFirst()) {
              final String _tmpIndex;
              if (_cursor.isNull(0)) {
                _tmpIndex = null;
              } else {
                _tmpIndex = _cursor.getString(0);
              }
              final long _tmpOther;
              _tmpOther = _cursor.getLong(1);
              final long _tmpTime;
              _tmpTime = _cursor.getLong(2);
              final int _tmpFlag;
              _tmpFlag = _cursor.getInt(3);
              final String _tmpTitle;
              if (_cursor.isNull(4)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = _cursor.getString(4);
              }
              final boolean _tmpIsMuteImMsg;
              final int _tmp;
              _tmp = _cursor.getInt(5);
              _tmpIsMuteImMsg = _tmp != 0;
              final ArrayList<ChatContent> _tmpChatContents;
              final String _tmpKey_1;
              _tmpKey_1 = _cursor.getString(0);
              final ArrayList<ChatContent> _tmp_1 = _collectionchatContent.get(_tmpKey_1);
              // A missing content list becomes an empty list, so the message always carries a
              // non-null list.
              if (_tmp_1 == null) {
                _tmpChatContents = new ArrayList<ChatContent>();
              } else {
                _tmpChatContents = _tmp_1;
              }
              _result = new SystemHeadlineMessage(_tmpIndex,_tmpOther,_tmpTime,_tmpIsMuteImMsg,_tmpFlag,_tmpTitle,_tmpChatContents);
            } else {
              _result = null;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits the latest AI-chat entry for each partner with contactable type 30. Unlike the other
  // headline queries, the content is joined inline instead of being fetched as a separate list.
  @Override
  public Flow<List<AIHeadlineChatRecord>> getAIHeadlineChatRecordFlow() {
    // The inner JOIN with chat_content drops records that have no content row, and records with
    // empty content text are filtered out. HAVING MAX(time) discards any group whose maximum time
    // is 0 or NULL, because SQLite treats those as false.
    final String _sql = "\n"
            + "        SELECT chat_record.`index`, chat_record.time, chat_record.other, chat_record.flag,\n"
            + "        chat_record.metadata AS actionCode,\n"
            + "        chat_content.content,\n"
            + "        chat_content.flag AS state\n"
            + "        FROM chat_record\n"
            + "        JOIN chat_content ON chat_record.`index` = chat_content.`index`\n"
            + "        JOIN contactable ON chat_record.other = contactable.number\n"
            + "        WHERE contactable.type = 30\n"
            + "        AND chat_record.indexFlag = 0\n"
            + "        AND chat_content.content != ''\n"
            + "        GROUP BY other HAVING MAX(time)\n"
            + "        ORDER BY time DESC\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // inTransaction is false because there is a single query and no second fetch whose results
    // would need to stay consistent with it.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"chat_record","chat_content","contactable"}, new Callable<List<AIHeadlineChatRecord>>() {
      @Override
      public List<AIHeadlineChatRecord> call() throws Exception {
        // Without a relation fetch, the cursor is read in one pass and never rewound.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<AIHeadlineChatRecord> _result = new ArrayList<AIHeadlineChatRecord>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final AIHeadlineChatRecord _item;
            final String _tmpIndex;
            if (_cursor.isNull(0)) {
              _tmpIndex = null;
            } else {
              _tmpIndex = _cursor.getString(0);
            }
            final long _tmpTime;
            _tmpTime = _cursor.getLong(1);
            final long _tmpOther;
            _tmpOther = _cursor.getLong(2);
            final int _tmpFlag;
            _tmpFlag = _cursor.getInt(3);
            final String _tmpActionCode;
            if (_cursor.isNull(4)) {
              _tmpActionCode = null;
            } else {
              _tmpActionCode = _cursor.getString(4);
            }
            final String _tmpContent;
            if (_cursor.isNull(5)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(5);
            }
            final int _tmpState;
            _tmpState = _cursor.getInt(6);
            // Values are read by SELECT position, where time is column 1 and other is column 2.
            // The constructor takes other before time, so the arguments are passed in a different
            // order from the columns.
            _item = new AIHeadlineChatRecord(_tmpIndex,_tmpOther,_tmpTime,_tmpFlag,_tmpContent,_tmpActionCode,_tmpState);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Lists group members with a positive activeTime for the team, newest activity first. Each row
  // is shaped as a ContactableHeadlineEntry so that contacts and groups can share one type.
  @Override
  public Flow<List<ContactableHeadlineEntry>> getActiveContactsFlow(final long teamId,
      final boolean includeDeleted) {
    // The team filter uses contactable.teamId, while the team name comes from group_member.teamId.
    // The constant 0 fills the groupType slot that the group variant fills from chat_group.type.
    // With includeDeleted bound as 0, only members whose indexFlag is 0 remain.
    final String _sql = "\n"
            + "        SELECT group_member.name AS rawName, group_member.remark, group_member.avatar, group_member.activeTime AS time,\n"
            + "        contactable.id, contactable.number AS other, contactable.isMuteImMsg, contactable.type AS contactableType,\n"
            + "        0 AS groupType, group_member.teamId AS contactableTeamId, team.name AS teamName, group_member.indexFlag AS isDeleted\n"
            + "        FROM group_member\n"
            + "        INNER JOIN contactable ON group_member.userId = contactable.id\n"
            + "        AND contactable.id2 = group_member.groupId\n"
            + "        LEFT JOIN team ON team.id = group_member.teamId\n"
            + "        WHERE contactable.type < 9\n"
            + "        AND group_member.activeTime > 0\n"
            + "        AND contactable.teamId = ?\n"
            + "        AND (? OR group_member.indexFlag = 0)\n"
            + "        ORDER BY time DESC\n"
            + "        ";
    // Binds teamId first, then includeDeleted as 1 or 0, matching the placeholder order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, teamId);
    _argIndex = 2;
    final int _tmp = includeDeleted ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    // Only the three tables read here are watched. Chat activity in chat_record does not trigger a
    // re-emit unless it also writes one of these tables.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"group_member","contactable","team"}, new Callable<List<ContactableHeadlineEntry>>() {
      @Override
      public List<ContactableHeadlineEntry> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<ContactableHeadlineEntry> _result = new ArrayList<ContactableHeadlineEntry>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ContactableHeadlineEntry _item;
            final String _tmpRawName;
            if (_cursor.isNull(0)) {
              _tmpRawName = null;
            } else {
              _tmpRawName = _cursor.getString(0);
            }
            final String _tmpRemark;
            if (_cursor.isNull(1)) {
              _tmpRemark = null;
            } else {
              _tmpRemark = _cursor.getString(1);
            }
            final String _tmpAvatar;
            if (_cursor.isNull(2)) {
              _tmpAvatar = null;
            } else {
              _tmpAvatar = _cursor.getString(2);
            }
            final long _tmpTime;
            _tmpTime = _cursor.getLong(3);
            final String _tmpId;
            if (_cursor.isNull(4)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(4);
            }
            final long _tmpOther;
            _tmpOther = _cursor.getLong(5);
            final boolean _tmpIsMuteImMsg;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(6);
            _tmpIsMuteImMsg = _tmp_1 != 0;
            final int _tmpFrom;
            _tmpFrom = _cursor.getInt(7);
            final ContactableType _tmpType;
            _tmpType = ContactableTypeConverter.INSTANCE.intToType(_tmpFrom);
            final int _tmpGroupType;
            // Always 0 for contacts, because the query selects a literal in this column.
            _tmpGroupType = _cursor.getInt(8);
            final long _tmpContactableTeamId;
            // This team id comes from group_member, not from the contactable row that was filtered
            // on.
            _tmpContactableTeamId = _cursor.getLong(9);
            final String _tmpTeamName;
            if (_cursor.isNull(10)) {
              _tmpTeamName = null;
            } else {
              _tmpTeamName = _cursor.getString(10);
            }
            final boolean _tmpIsDeleted;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(11);
            _tmpIsDeleted = _tmp_2 != 0;
            _item = new ContactableHeadlineEntry(_tmpId,_tmpOther,_tmpTime,_tmpIsMuteImMsg,_tmpType,_tmpIsDeleted,_tmpRawName,_tmpRemark,_tmpAvatar,_tmpGroupType,_tmpContactableTeamId,_tmpTeamName);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Lists groups with a positive activeTime for the team, newest first, in the same entry shape as
  // the active-contact query.
  @Override
  public Flow<List<ContactableHeadlineEntry>> getActiveGroupsFlow(final long teamId,
      final boolean includeDeleted) {
    // remark is selected as literal NULL to fill the slot that contacts use, so _tmpRemark is
    // always null here. isDeleted uses the same (flag & 8) != 0 test as the group headline query.
    // The WHERE clause refers to it by alias.
    final String _sql = "\n"
            + "        SELECT chat_group.name AS rawName, chat_group.avatar, chat_group.type AS groupType, chat_group.activeTime AS time,\n"
            + "        contactable.id, contactable.number AS other, contactable.isMuteImMsg, contactable.type AS contactableType,\n"
            + "        NULL AS remark, chat_group.teamId AS contactableTeamId, team.name AS teamName,\n"
            + "        chat_group.flag & 8 != 0 AS isDeleted\n"
            + "        FROM chat_group\n"
            + "        INNER JOIN contactable ON chat_group.id = contactable.id\n"
            + "        LEFT JOIN team ON team.id = chat_group.teamId\n"
            + "        WHERE contactable.type = 10\n"
            + "        AND chat_group.activeTime > 0\n"
            + "        AND contactable.teamId = ?\n"
            + "        AND (? OR (NOT isDeleted))\n"
            + "        ORDER BY time DESC\n"
            + "        ";
    // Two parameters, bound in the same order as the active-contact query: teamId, then the
    // includeDeleted switch.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, teamId);
    _argIndex = 2;
    final int _tmp = includeDeleted ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"chat_group","contactable","team"}, new Callable<List<ContactableHeadlineEntry>>() {
      @Override
      public List<ContactableHeadlineEntry> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<ContactableHeadlineEntry> _result = new ArrayList<ContactableHeadlineEntry>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ContactableHeadlineEntry _item;
            final String _tmpRawName;
            if (_cursor.isNull(0)) {
              _tmpRawName = null;
            } else {
              _tmpRawName = _cursor.getString(0);
            }
            final String _tmpAvatar;
            if (_cursor.isNull(1)) {
              _tmpAvatar = null;
            } else {
              _tmpAvatar = _cursor.getString(1);
            }
            final int _tmpGroupType;
            _tmpGroupType = _cursor.getInt(2);
            final long _tmpTime;
            _tmpTime = _cursor.getLong(3);
            final String _tmpId;
            if (_cursor.isNull(4)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(4);
            }
            final long _tmpOther;
            _tmpOther = _cursor.getLong(5);
            final boolean _tmpIsMuteImMsg;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(6);
            _tmpIsMuteImMsg = _tmp_1 != 0;
            final int _tmpFrom;
            _tmpFrom = _cursor.getInt(7);
            final ContactableType _tmpType;
            _tmpType = ContactableTypeConverter.INSTANCE.intToType(_tmpFrom);
            final String _tmpRemark;
            // Column 8 is the literal NULL remark, so this branch always takes the null path.
            if (_cursor.isNull(8)) {
              _tmpRemark = null;
            } else {
              _tmpRemark = _cursor.getString(8);
            }
            final long _tmpContactableTeamId;
            // The team id comes from chat_group, matching the table used for the team join.
            _tmpContactableTeamId = _cursor.getLong(9);
            final String _tmpTeamName;
            if (_cursor.isNull(10)) {
              _tmpTeamName = null;
            } else {
              _tmpTeamName = _cursor.getString(10);
            }
            final boolean _tmpIsDeleted;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(11);
            _tmpIsDeleted = _tmp_2 != 0;
            _item = new ContactableHeadlineEntry(_tmpId,_tmpOther,_tmpTime,_tmpIsMuteImMsg,_tmpType,_tmpIsDeleted,_tmpRawName,_tmpRemark,_tmpAvatar,_tmpGroupType,_tmpContactableTeamId,_tmpTeamName);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Lists no converter classes for the database to supply. Both converters used in this class are
  // reached through their INSTANCE fields.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Fills each list in _map with the chat_content rows whose index equals that list's key. It
  // mutates the lists in place and returns nothing. The callers hold a transaction around this
  // call, so it reads the same state as their main query.
  private void __fetchRelationshipchatContentAscomRenvitroImeDataChatEntityChatContent(
      final ArrayMap<String, ArrayList<ChatContent>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // An empty key set means no headline rows, so no query is run.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Split large key sets into batches that fit SQLite's bind parameter limit.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // With Room's limit of 999, 2100 keys are sent as batches of 999, 999 and 102. Each sub-map
      // holds the same list objects as _map, so filling a batch fills the caller's lists.
      ArrayMap<String, ArrayList<ChatContent>> _tmpInnerMap = new ArrayMap<String, ArrayList<ChatContent>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // A full batch is sent immediately. Its size equals the limit rather than exceeding it, so
        // the recursive call takes the single-query path below.
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipchatContentAscomRenvitroImeDataChatEntityChatContent(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<ChatContent>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the final partial batch, unless the key count was an exact multiple of the limit.
      if (_tmpIndex > 0) {
        __fetchRelationshipchatContentAscomRenvitroImeDataChatEntityChatContent(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Builds an IN list with one ? per key. The query is rebuilt for each batch because its
    // placeholder count varies.
    _stringBuilder.append("SELECT `index`,`content`,`type`,`fileName`,`metadata`,`flag` FROM `chat_content` WHERE `index` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      // A null key is bound as SQL NULL. IN never matches NULL, so that key's list stays empty.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // The key column is found by name. If it is absent, the method returns with every list left
      // empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "index");
      if (_itemKeyIndex == -1) {
        return;
      }
      // The remaining columns use fixed positions that match the SELECT list above.
      final int _cursorIndexOfIndex = 0;
      final int _cursorIndexOfContent = 1;
      final int _cursorIndexOfType = 2;
      final int _cursorIndexOfFileName = 3;
      final int _cursorIndexOfMetadata = 4;
      final int _cursorIndexOfFlag = 5;
      while (_cursor.moveToNext()) {
        // Each content row is routed to the list for its index. Several rows with the same index
        // are appended in cursor order, and rows with unknown keys are skipped.
        final ArrayList<ChatContent> _tmpRelation = _map.get(_cursor.getString(_itemKeyIndex));
        if (_tmpRelation != null) {
          final ChatContent _item_1;
          final String _tmpIndex;
          if (_cursor.isNull(_cursorIndexOfIndex)) {
            _tmpIndex = null;
          } else {
            _tmpIndex = _cursor.getString(_cursorIndexOfIndex);
          }
          final String _tmpContent;
          if (_cursor.isNull(_cursorIndexOfContent)) {
            _tmpContent = null;
          } else {
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
          }
          final int _tmpFrom;
          _tmpFrom = _cursor.getInt(_cursorIndexOfType);
          final FileType _tmpType;
          // The stored integer type is converted to the FileType enum through the shared converter
          // instance.
          _tmpType = FileTypeConverter.INSTANCE.intToFileType(_tmpFrom);
          final String _tmpFileName;
          if (_cursor.isNull(_cursorIndexOfFileName)) {
            _tmpFileName = null;
          } else {
            _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
          }
          final String _tmpMetadata;
          if (_cursor.isNull(_cursorIndexOfMetadata)) {
            _tmpMetadata = null;
          } else {
            _tmpMetadata = _cursor.getString(_cursorIndexOfMetadata);
          }
          final int _tmpFlag;
          _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
          _item_1 = new ChatContent(_tmpIndex,_tmpContent,_tmpType,_tmpFileName,_tmpMetadata,_tmpFlag);
          // The list appended to here is the same object the headline mapping later passes into
          // each record.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
