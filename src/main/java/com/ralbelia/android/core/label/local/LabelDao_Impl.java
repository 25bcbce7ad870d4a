/*
 * Stores and reads labels through Room. The constructor compiles one upsert adapter and two
 * reusable delete statements against the given database. Suspending writes hand a Callable to
 * CoroutinesRoom.execute and wrap their work in an explicit transaction. getLabel reads on the
 * caller's thread, and both getLabels overloads share one Flow builder that re-queries the table.
 * Every row becomes a LabelEntity through one cursor converter, so its column names must match
 * those in the insert.
 */
package com.ralbelia.android.core.label.local;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ralbelia.android.core.label.local.entity.LabelEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room implementation of LabelDao over the LabelEntity table that LaterDatabase_Impl creates
 * (labelId, title, groupId, taggedCount, tagName, system).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LabelDao_Impl implements LabelDao {
  private final RoomDatabase __db;

  // Because of OR REPLACE, inserting a label whose labelId already exists overwrites that row
  // instead of failing.
  private final EntityInsertionAdapter<LabelEntity> __insertionAdapterOfLabelEntity;

  // A SharedSQLiteStatement compiles its query once and hands out the statement through acquire,
  // which must be paired with release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteLabel;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllLabels;

  public LabelDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLabelEntity = new EntityInsertionAdapter<LabelEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `LabelEntity` (`labelId`,`title`,`groupId`,`taggedCount`,`tagName`,`system`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LabelEntity value) {
        // Bind indexes 1 to 6 follow the column order listed in createQuery.
        stmt.bindLong(1, value.getLabelId());
        stmt.bindString(2, value.getTitle());
        stmt.bindLong(3, value.getGroupId());
        stmt.bindLong(4, value.getTaggedCount());
        stmt.bindString(5, value.getTagName());
        // SQLite has no boolean type, so system is stored as 1 or 0, and the converter reads any
        // nonzero value back as true.
        final int _tmp = value.getSystem() ? 1 : 0;
        stmt.bindLong(6, _tmp);
      }
    };
    this.__preparedStmtOfDeleteLabel = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM LabelEntity WHERE labelId = ?";
      }
    };
    this.__preparedStmtOfDeleteAllLabels = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM LabelEntity";
      }
    };
  }

  @Override
  public Object insertLabel(final LabelEntity label, final Continuation<? super Long> $completion) {
    // With the true flag, Room runs the Callable on its transaction executor. If the insert
    // throws, setTransactionSuccessful is skipped and endTransaction rolls back.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          long _result = __insertionAdapterOfLabelEntity.insertAndReturnId(label);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertLabels(final List<LabelEntity> captions,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The whole list goes in under one transaction, so a failure on any item commits none of
          // them. An empty list commits nothing.
          __insertionAdapterOfLabelEntity.insert(captions);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Blocking read; returns null when no row has this labelId.
  @Override
  public LabelEntity getLabel(final int labelId) {
    final String _sql = "SELECT * FROM LabelEntity WHERE labelId = ?";
    // Borrows a pooled query with one argument slot; the finally block releases it after the
    // cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, labelId);
    // Room throws here if this blocking read is made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? __entityCursorConverter_LabelEntity(_cursor) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flow<List<LabelEntity>> getLabels() {
    // The highest labelId comes first; for example, ids 3, 7 and 5 are emitted as 7, 5, 3.
    final String _sql = "SELECT * FROM LabelEntity ORDER BY labelId DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __labelListFlow(_statement);
  }

  @Override
  public Flow<List<LabelEntity>> getLabels(final boolean isSystem) {
    final String _sql = "SELECT * FROM LabelEntity WHERE system = ? ORDER BY labelId DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Matches the 1 or 0 written by the insertion adapter, so passing false selects rows stored
    // with 0.
    _statement.bindLong(1, isSystem ? 1 : 0);
    return __labelListFlow(_statement);
  }

  @Override
  public Object deleteLabel(final int labelId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is taken before the transaction and returned in finally after
        // endTransaction, so it goes back even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLabel.acquire();
        _stmt.bindLong(1, labelId);
        __db.beginTransaction();
        try {
          // Deleting an id that has no row changes zero rows and raises no error.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteLabel.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAllLabels(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllLabels.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllLabels.release(_stmt);
        }
      }
    }, $completion);
  }

  // The Flow re-runs call() on each LabelEntity change; the statement is released on finalize.
  private Flow<List<LabelEntity>> __labelListFlow(final RoomSQLiteQuery _statement) {
    // The false flag runs the query outside a transaction, and listing only LabelEntity limits
    // re-runs to changes in that table.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"LabelEntity"}, new Callable<List<LabelEntity>>() {
      @Override
      public List<LabelEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Capacity is preset to the cursor's row count, and an empty table yields an empty list
          // rather than null.
          final List<LabelEntity> _result = new ArrayList<LabelEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_LabelEntity(_cursor));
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

  private LabelEntity __entityCursorConverter_LabelEntity(Cursor _cursor) {
    // getColumnIndexOrThrow fails if a column is absent; both callers select *, which supplies all
    // six columns.
    final long _tmpLabelId = _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "labelId"));
    final String _tmpTitle = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "title"));
    final long _tmpGroupId = _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "groupId"));
    final int _tmpTaggedCount = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "taggedCount"));
    final String _tmpTagName = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "tagName"));
    final boolean _tmpSystem = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "system")) != 0;
    return new LabelEntity(_tmpLabelId, _tmpTitle, _tmpGroupId, _tmpTaggedCount, _tmpTagName, _tmpSystem);
  }

  // The list is empty because every LabelEntity column is a long, int, boolean or String that Room
  // binds without converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
