/*
 * Maps DaltaLorEntity objects to and from the twelve columns of their table, by bind position on
 * the way in and by column name on the way out. Every insert goes through INSERT OR REPLACE, so
 * saving an entity whose id already exists overwrites that row. The two deletes reuse shared
 * prepared statements. The list read orders rows by createdAt, newest first, and the single read
 * returns null for an unknown id. Both reads turn each nullable column into null, never into 0 or
 * an empty string.
 */
package com.ralbelia.android.core.daltalor.local;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.ralbelia.android.core.daltalor.local.entity.DaltaLorEntity;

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

/**
 * Room data access for DaltaLorEntity. Writes run as transactions through Room's coroutine
 * executor. getCaption is a blocking read, and getCaptions is a flow that runs its query again
 * whenever the DaltaLorEntity table changes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DaltaLorDao_Impl implements DaltaLorDao {
  // Database behind every transaction, statement and query in this class, including the adapter
  // and both shared deletes.
  private final RoomDatabase __db;

  // Binds one entity into the twelve-parameter insert; insertCaption and insertCaptions both use
  // it.
  private final EntityInsertionAdapter<DaltaLorEntity> __insertionAdapterOfDaltaLorEntity;

  // Reusable DELETE of every row, acquired and released inside deleteAllCaptions.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllCaptions;

  // Reusable DELETE by id; deleteCaption binds its single parameter on each call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteCaption;

  // Only builds the adapter and the two shared statements against the given database; their SQL is
  // supplied by createQuery when needed.
  public DaltaLorDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDaltaLorEntity = new EntityInsertionAdapter<DaltaLorEntity>(__db) {
      @Override
      public String createQuery() {
        // The id is written exactly as given, 0 included, because there is no nullif here; so two
        // entities that both carry id 0 overwrite each other under OR REPLACE instead of getting
        // separate rows.
        return "INSERT OR REPLACE INTO `DaltaLorEntity` (`id`,`generatedText`,`reaction`,`topic`,`variant`,`postId`,`socialProfileId`,`platformWarning`,`platformError`,`createdAt`,`updatedAt`,`usedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DaltaLorEntity value) {
        // id is bound without a null check; the eleven other columns each get a bindNull branch.
        stmt.bindLong(1, value.getId());
        // A missing value takes the bindNull branch so the column holds SQL NULL; passing null to
        // bindString, or unboxing a null Long for bindLong, would fail.
        if (value.getGeneratedText() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGeneratedText());
        }
        if (value.getReaction() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getReaction());
        }
        if (value.getTopic() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTopic());
        }
        if (value.getVariant() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getVariant());
        }
        // postId is a Long, bound with bindLong and read back below with getLong.
        if (value.getPostId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getPostId());
        }
        // socialProfileId is bound through bindLong but read back below with getInt into an
        // Integer.
        if (value.getSocialProfileId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getSocialProfileId());
        }
        if (value.getPlatformWarning() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPlatformWarning());
        }
        if (value.getPlatformError() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPlatformError());
        }
        // createdAt, updatedAt and usedAt are nullable Longs; a NULL createdAt affects where the
        // row falls in the ordering of getCaptions.
        if (value.getCreatedAt() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getCreatedAt());
        }
        if (value.getUpdatedAt() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getUpdatedAt());
        }
        if (value.getUsedAt() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getUsedAt());
        }
      }
    };
    this.__preparedStmtOfDeleteAllCaptions = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row is removed.
        final String _query = "DELETE FROM DaltaLorEntity";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteCaption = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The single ? is the id passed to deleteCaption.
        final String _query = "DELETE FROM DaltaLorEntity WHERE id=?";
        return _query;
      }
    };
  }

  @Override
  public Object insertCaption(final DaltaLorEntity savedCaption, final Continuation<? super Long> continuation) {
    // true makes Room run the Callable on its transaction executor; the Object returned is either
    // the Long result or Kotlin's suspension marker.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // If the insert throws, setTransactionSuccessful is skipped and endTransaction in finally
        // rolls back.
        __db.beginTransaction();
        try {
          // Returns the rowid reported by executeInsert for the inserted or replacing row.
          final Long _result = __insertionAdapterOfDaltaLorEntity.insertAndReturnId(savedCaption);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertCaptions(final List<DaltaLorEntity> savedCaptions,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // One transaction covers the whole list, so a failure on any entity undoes the ones
        // written before it; an empty list commits with no change.
        __db.beginTransaction();
        try {
          __insertionAdapterOfDaltaLorEntity.insert(savedCaptions);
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
        // Acquired before the transaction and released in finally after endTransaction, so the
        // shared statement is returned even when the delete fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllCaptions.acquire();
        __db.beginTransaction();
        try {
          // The number of deleted rows is ignored; an empty table completes normally.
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
        // captionId is a long here, while getCaption takes an int; an id with no row deletes
        // nothing and returns normally.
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
  public Flow<List<DaltaLorEntity>> getCaptions() {
    // SQLite sorts NULL as the smallest value, so in DESC order rows without createdAt come last;
    // for example, createdAt 300, NULL and 100 are emitted as 300, 100, NULL.
    final String _sql = "SELECT * FROM DaltaLorEntity ORDER BY createdAt DESC";
    // The query object is shared by every run of call() for this flow, so it is released only in
    // finalize and not after each read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false means reads run outside a transaction. Listing the table makes Room run call()
    // again and emit a fresh list after any write to DaltaLorEntity, including the inserts and
    // deletes in this class.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"DaltaLorEntity"}, new Callable<List<DaltaLorEntity>>() {
      @Override
      public List<DaltaLorEntity> call() throws Exception {
        // false reads straight from the cursor without copying it first, and null means no
        // cancellation signal is passed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are resolved by column name once per cursor; a missing column throws before
          // any row is mapped.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfGeneratedText = CursorUtil.getColumnIndexOrThrow(_cursor, "generatedText");
          final int _cursorIndexOfReaction = CursorUtil.getColumnIndexOrThrow(_cursor, "reaction");
          final int _cursorIndexOfTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "topic");
          final int _cursorIndexOfVariant = CursorUtil.getColumnIndexOrThrow(_cursor, "variant");
          final int _cursorIndexOfPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "postId");
          final int _cursorIndexOfSocialProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "socialProfileId");
          final int _cursorIndexOfPlatformWarning = CursorUtil.getColumnIndexOrThrow(_cursor, "platformWarning");
          final int _cursorIndexOfPlatformError = CursorUtil.getColumnIndexOrThrow(_cursor, "platformError");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfUsedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "usedAt");
          // Sized to the row count; an empty table gives an empty list, never null.
          final List<DaltaLorEntity> _result = new ArrayList<DaltaLorEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DaltaLorEntity _item;
            final int _tmpId;
            // id is read with getInt and never checked for NULL.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpGeneratedText;
            // isNull is checked before each read because getString returns null but getLong and
            // getInt return 0 for NULL, so the check keeps an absent number distinct from 0.
            if (_cursor.isNull(_cursorIndexOfGeneratedText)) {
              _tmpGeneratedText = null;
            } else {
              _tmpGeneratedText = _cursor.getString(_cursorIndexOfGeneratedText);
            }
            final String _tmpReaction;
            if (_cursor.isNull(_cursorIndexOfReaction)) {
              _tmpReaction = null;
            } else {
              _tmpReaction = _cursor.getString(_cursorIndexOfReaction);
            }
            final String _tmpTopic;
            if (_cursor.isNull(_cursorIndexOfTopic)) {
              _tmpTopic = null;
            } else {
              _tmpTopic = _cursor.getString(_cursorIndexOfTopic);
            }
            final String _tmpVariant;
            if (_cursor.isNull(_cursorIndexOfVariant)) {
              _tmpVariant = null;
            } else {
              _tmpVariant = _cursor.getString(_cursorIndexOfVariant);
            }
            final Long _tmpPostId;
            if (_cursor.isNull(_cursorIndexOfPostId)) {
              _tmpPostId = null;
            } else {
              _tmpPostId = _cursor.getLong(_cursorIndexOfPostId);
            }
            final Integer _tmpSocialProfileId;
            if (_cursor.isNull(_cursorIndexOfSocialProfileId)) {
              _tmpSocialProfileId = null;
            } else {
              // socialProfileId is read as an int even though it was bound as a long.
              _tmpSocialProfileId = _cursor.getInt(_cursorIndexOfSocialProfileId);
            }
            final String _tmpPlatformWarning;
            if (_cursor.isNull(_cursorIndexOfPlatformWarning)) {
              _tmpPlatformWarning = null;
            } else {
              _tmpPlatformWarning = _cursor.getString(_cursorIndexOfPlatformWarning);
            }
            final String _tmpPlatformError;
            if (_cursor.isNull(_cursorIndexOfPlatformError)) {
              _tmpPlatformError = null;
            } else {
              _tmpPlatformError = _cursor.getString(_cursorIndexOfPlatformError);
            }
            final Long _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            final Long _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            final Long _tmpUsedAt;
            if (_cursor.isNull(_cursorIndexOfUsedAt)) {
              _tmpUsedAt = null;
            } else {
              _tmpUsedAt = _cursor.getLong(_cursorIndexOfUsedAt);
            }
            // The constructor arguments follow the same order as the insert's column list.
            _item = new DaltaLorEntity(_tmpId,_tmpGeneratedText,_tmpReaction,_tmpTopic,_tmpVariant,_tmpPostId,_tmpSocialProfileId,_tmpPlatformWarning,_tmpPlatformError,_tmpCreatedAt,_tmpUpdatedAt,_tmpUsedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closes the cursor even if a lookup or the entity mapping throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query only when this Callable is garbage-collected, after the flow no
        // longer holds it.
        _statement.release();
      }
    });
  }

  @Override
  public DaltaLorEntity getCaption(final int captionId) {
    // There is no ORDER BY; at most the first matching row is used.
    final String _sql = "SELECT * FROM DaltaLorEntity WHERE id =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int id is widened to long for binding.
    _statement.bindLong(_argIndex, captionId);
    // Throws if called from inside a suspending Room transaction, where this blocking read is not
    // allowed.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once for this single-row cursor.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfGeneratedText = CursorUtil.getColumnIndexOrThrow(_cursor, "generatedText");
      final int _cursorIndexOfReaction = CursorUtil.getColumnIndexOrThrow(_cursor, "reaction");
      final int _cursorIndexOfTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "topic");
      final int _cursorIndexOfVariant = CursorUtil.getColumnIndexOrThrow(_cursor, "variant");
      final int _cursorIndexOfPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "postId");
      final int _cursorIndexOfSocialProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "socialProfileId");
      final int _cursorIndexOfPlatformWarning = CursorUtil.getColumnIndexOrThrow(_cursor, "platformWarning");
      final int _cursorIndexOfPlatformError = CursorUtil.getColumnIndexOrThrow(_cursor, "platformError");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final int _cursorIndexOfUsedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "usedAt");
      final DaltaLorEntity _result;
      // Only the first row is mapped; if no row matches, the method returns null instead of
      // throwing.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpGeneratedText;
        if (_cursor.isNull(_cursorIndexOfGeneratedText)) {
          _tmpGeneratedText = null;
        } else {
          _tmpGeneratedText = _cursor.getString(_cursorIndexOfGeneratedText);
        }
        final String _tmpReaction;
        if (_cursor.isNull(_cursorIndexOfReaction)) {
          _tmpReaction = null;
        } else {
          _tmpReaction = _cursor.getString(_cursorIndexOfReaction);
        }
        final String _tmpTopic;
        if (_cursor.isNull(_cursorIndexOfTopic)) {
          _tmpTopic = null;
        } else {
          _tmpTopic = _cursor.getString(_cursorIndexOfTopic);
        }
        final String _tmpVariant;
        if (_cursor.isNull(_cursorIndexOfVariant)) {
          _tmpVariant = null;
        } else {
          _tmpVariant = _cursor.getString(_cursorIndexOfVariant);
        }
        final Long _tmpPostId;
        if (_cursor.isNull(_cursorIndexOfPostId)) {
          _tmpPostId = null;
        } else {
          _tmpPostId = _cursor.getLong(_cursorIndexOfPostId);
        }
        final Integer _tmpSocialProfileId;
        if (_cursor.isNull(_cursorIndexOfSocialProfileId)) {
          _tmpSocialProfileId = null;
        } else {
          _tmpSocialProfileId = _cursor.getInt(_cursorIndexOfSocialProfileId);
        }
        final String _tmpPlatformWarning;
        if (_cursor.isNull(_cursorIndexOfPlatformWarning)) {
          _tmpPlatformWarning = null;
        } else {
          _tmpPlatformWarning = _cursor.getString(_cursorIndexOfPlatformWarning);
        }
        final String _tmpPlatformError;
        if (_cursor.isNull(_cursorIndexOfPlatformError)) {
          _tmpPlatformError = null;
        } else {
          _tmpPlatformError = _cursor.getString(_cursorIndexOfPlatformError);
        }
        final Long _tmpCreatedAt;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmpCreatedAt = null;
        } else {
          _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        }
        final Long _tmpUpdatedAt;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmpUpdatedAt = null;
        } else {
          _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
        }
        final Long _tmpUsedAt;
        if (_cursor.isNull(_cursorIndexOfUsedAt)) {
          _tmpUsedAt = null;
        } else {
          _tmpUsedAt = _cursor.getLong(_cursorIndexOfUsedAt);
        }
        _result = new DaltaLorEntity(_tmpId,_tmpGeneratedText,_tmpReaction,_tmpTopic,_tmpVariant,_tmpPostId,_tmpSocialProfileId,_tmpPlatformWarning,_tmpPlatformError,_tmpCreatedAt,_tmpUpdatedAt,_tmpUsedAt);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Releases both the cursor and the pooled query, since this query runs only once, unlike the
      // flow's.
      _cursor.close();
      _statement.release();
    }
  }

  // The list is empty because every column maps directly to a long, an int or a string.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
