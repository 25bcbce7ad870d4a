/*
 * Stores and reads SavedCaptionEntity rows through Room. Each write runs its statement between
 * begin, mark-successful and end-transaction inside a Callable that CoroutinesRoom.execute runs,
 * so a failure rolls the change back and reaches the suspending caller as an exception. Inserts
 * share one insertion adapter that uses INSERT OR REPLACE. Deletes reuse two shared prepared
 * statements, which are acquired and released around each run. getCaptions returns a flow that
 * queries the table again whenever it changes, while getCaption is a blocking single-row lookup
 * that yields null when no row matches.
 */
package com.ralbelia.android.core.caption.local;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.ralbelia.android.core.caption.local.entity.SavedCaptionEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import kotlin.Unit;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlinx.coroutines.flow.Flow;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SavedCaptionDao_Impl implements SavedCaptionDao {
  // Database that every statement, transaction and query in this class runs against; the adapter
  // and both shared statements are built on this same instance.
  private final RoomDatabase __db;

  // Holds the insert SQL and binds one entity into it at a time; both insertCaption and
  // insertCaptions go through it.
  private final EntityInsertionAdapter<SavedCaptionEntity> __insertionAdapterOfSavedCaptionEntity;

  // One reusable DELETE for the whole table, handed out by acquire and returned by release inside
  // deleteAllCaptions.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllCaptions;

  // Reusable single-row DELETE whose one parameter is bound by deleteCaption on each call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteCaption;

  // Only creates the adapter and the two shared statements against the given database; their SQL
  // comes from createQuery when a statement is needed.
  public SavedCaptionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSavedCaptionEntity = new EntityInsertionAdapter<SavedCaptionEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) binds NULL instead of 0 into captionId, and any other id is written as
        // given. OR REPLACE means a row that clashes with an existing key is replaced rather than
        // rejected; for example, an entity with captionId 7 overwrites the stored row 7.
        return "INSERT OR REPLACE INTO `SavedCaptionEntity` (`captionId`,`clusterId`,`groupId`,`userId`,`title`,`content`,`timesUsed`,`lastUsedTime`,`createdTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SavedCaptionEntity value) {
        // captionId is bound as a plain long, 0 included; the nullif in the SQL is what turns 0
        // into NULL.
        stmt.bindLong(1, value.getCaptionId());
        // Each nullable field takes the bindNull branch when absent, so the column stores SQL NULL
        // rather than 0 or text; unboxing a null Long into bindLong would otherwise throw.
        if (value.getClusterId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getClusterId());
        }
        // groupId and userId have no NULL branch and are always bound as numbers.
        stmt.bindLong(3, value.getGroupId());
        stmt.bindLong(4, value.getUserId());
        if (value.getTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTitle());
        }
        if (value.getContent() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getContent());
        }
        if (value.getTimesUsed() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getTimesUsed());
        }
        if (value.getLastUsedTime() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getLastUsedTime());
        }
        if (value.getCreatedTime() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getCreatedTime());
        }
      }
    };
    this.__preparedStmtOfDeleteAllCaptions = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM SavedCaptionEntity";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteCaption = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM SavedCaptionEntity WHERE captionId=?";
        return _query;
      }
    };
  }

  @Override
  public Object insertCaption(final SavedCaptionEntity savedCaption,
      final Continuation<? super Long> continuation) {
    // true makes Room run the Callable on its transaction executor; the returned Object is either
    // the Long result or Kotlin's suspension marker, as for any suspending function called from
    // Java.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // If the insert throws, setTransactionSuccessful is skipped and endTransaction in finally
        // rolls the transaction back.
        __db.beginTransaction();
        try {
          // Returns the rowid that executeInsert reports for the written row.
          final Long _result = __insertionAdapterOfSavedCaptionEntity.insertAndReturnId(savedCaption);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertCaptions(final List<SavedCaptionEntity> savedCaptions,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The whole list shares one transaction, so if the third of five entities fails, the first
        // two are rolled back too; an empty list commits with no rows written.
        __db.beginTransaction();
        try {
          __insertionAdapterOfSavedCaptionEntity.insert(savedCaptions);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAllCaptions(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction and released in finally after it ends,
        // so it is returned even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllCaptions.acquire();
        __db.beginTransaction();
        try {
          // The affected-row count is ignored; deleting from an empty table completes normally.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllCaptions.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteCaption(final long captionId, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCaption.acquire();
        int _argIndex = 1;
        // The id is bound before the transaction begins; an id with no matching row deletes
        // nothing and raises no error.
        _stmt.bindLong(_argIndex, captionId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteCaption.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Flow<List<SavedCaptionEntity>> getCaptions() {
    final String _sql = "SELECT * FROM SavedCaptionEntity";
    // This query object is acquired once per flow and reused by every run of call(), so it is
    // released only in finalize below and not after each read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Listing SavedCaptionEntity makes Room run call() again after writes to that table, such as
    // the inserts and deletes in this class.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"SavedCaptionEntity"}, new Callable<List<SavedCaptionEntity>>() {
      @Override
      public List<SavedCaptionEntity> call() throws Exception {
        // false skips copying the cursor into memory first, and null passes no cancellation
        // signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per cursor, so the column order of SELECT
          // * does not matter; a missing column throws before any row is read.
          final int _cursorIndexOfCaptionId = CursorUtil.getColumnIndexOrThrow(_cursor, "captionId");
          final int _cursorIndexOfClusterId = CursorUtil.getColumnIndexOrThrow(_cursor, "clusterId");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfTimesUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "timesUsed");
          final int _cursorIndexOfLastUsedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUsedTime");
          final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
          // Sized to the row count up front; an empty table yields an empty list, never null.
          final List<SavedCaptionEntity> _result = new ArrayList<SavedCaptionEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SavedCaptionEntity _item;
            final int _tmpCaptionId;
            // captionId, groupId and userId are read with getInt to match the int fields of the
            // entity, while clusterId and the times are read as longs.
            _tmpCaptionId = _cursor.getInt(_cursorIndexOfCaptionId);
            final Long _tmpClusterId;
            // isNull is checked first because getLong returns 0 for NULL, which would make an
            // absent clusterId look like 0.
            if (_cursor.isNull(_cursorIndexOfClusterId)) {
              _tmpClusterId = null;
            } else {
              _tmpClusterId = _cursor.getLong(_cursorIndexOfClusterId);
            }
            final int _tmpGroupId;
            _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
            final int _tmpUserId;
            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            final Integer _tmpTimesUsed;
            if (_cursor.isNull(_cursorIndexOfTimesUsed)) {
              _tmpTimesUsed = null;
            } else {
              _tmpTimesUsed = _cursor.getInt(_cursorIndexOfTimesUsed);
            }
            final Long _tmpLastUsedTime;
            if (_cursor.isNull(_cursorIndexOfLastUsedTime)) {
              _tmpLastUsedTime = null;
            } else {
              _tmpLastUsedTime = _cursor.getLong(_cursorIndexOfLastUsedTime);
            }
            final Long _tmpCreatedTime;
            if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
              _tmpCreatedTime = null;
            } else {
              _tmpCreatedTime = _cursor.getLong(_cursorIndexOfCreatedTime);
            }
            _item = new SavedCaptionEntity(_tmpCaptionId,_tmpClusterId,_tmpGroupId,_tmpUserId,_tmpTitle,_tmpContent,_tmpTimesUsed,_tmpLastUsedTime,_tmpCreatedTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally releases the cursor even when a column lookup or the mapping
          // throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query only when this Callable is garbage-collected, that is, once the
        // flow no longer holds it.
        _statement.release();
      }
    });
  }

  @Override
  public SavedCaptionEntity getCaption(final int captionId) {
    final String _sql = "SELECT * FROM SavedCaptionEntity WHERE captionId =?";
    // The query is taken from Room's pool with room for one argument and returned to it in the
    // finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, captionId);
    // Throws if the calling thread is inside a suspending Room transaction, where this blocking
    // query is not allowed.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCaptionId = CursorUtil.getColumnIndexOrThrow(_cursor, "captionId");
      final int _cursorIndexOfClusterId = CursorUtil.getColumnIndexOrThrow(_cursor, "clusterId");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfTimesUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "timesUsed");
      final int _cursorIndexOfLastUsedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUsedTime");
      final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
      final SavedCaptionEntity _result;
      // Only the first row is mapped; with no match the method returns null rather than throwing.
      if(_cursor.moveToFirst()) {
        final int _tmpCaptionId;
        _tmpCaptionId = _cursor.getInt(_cursorIndexOfCaptionId);
        final Long _tmpClusterId;
        if (_cursor.isNull(_cursorIndexOfClusterId)) {
          _tmpClusterId = null;
        } else {
          _tmpClusterId = _cursor.getLong(_cursorIndexOfClusterId);
        }
        final int _tmpGroupId;
        _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final Integer _tmpTimesUsed;
        if (_cursor.isNull(_cursorIndexOfTimesUsed)) {
          _tmpTimesUsed = null;
        } else {
          _tmpTimesUsed = _cursor.getInt(_cursorIndexOfTimesUsed);
        }
        final Long _tmpLastUsedTime;
        if (_cursor.isNull(_cursorIndexOfLastUsedTime)) {
          _tmpLastUsedTime = null;
        } else {
          _tmpLastUsedTime = _cursor.getLong(_cursorIndexOfLastUsedTime);
        }
        final Long _tmpCreatedTime;
        if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
          _tmpCreatedTime = null;
        } else {
          _tmpCreatedTime = _cursor.getLong(_cursorIndexOfCreatedTime);
        }
        _result = new SavedCaptionEntity(_tmpCaptionId,_tmpClusterId,_tmpGroupId,_tmpUserId,_tmpTitle,_tmpContent,_tmpTimesUsed,_tmpLastUsedTime,_tmpCreatedTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Both the cursor and the pooled query are released here, unlike in getCaptions, because
      // this query runs only once.
      _cursor.close();
      _statement.release();
    }
  }

  // The list is empty because every column maps directly to a long, an int or a string.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
