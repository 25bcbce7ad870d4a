/*
 * Stores and reads media items, labels and the links between them in SQLite through Room, turning
 * each MediaDao call into one statement or query. Writes (inserts, caption and alt-text updates,
 * deletes) are suspend calls run through CoroutinesRoom.execute, and each opens its own
 * transaction around a single statement. getMedia reads one MediaEntity once; the other reads
 * return Flows that re-run their query whenever a watched table changes. The media reads that
 * carry labels walk the media cursor twice: the first pass collects media ids, a helper loads the
 * matching MediaLabelCrossReference rows in chunked IN queries, and the second pass pairs each
 * media with its list. Every statement, query and transaction runs against the one RoomDatabase
 * given to the constructor.
 */
package com.ralbelia.android.core.media.local;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.collection.LongSparseArray;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ralbelia.android.core.label.local.entity.LabelEntity;
import com.ralbelia.android.core.media.local.entity.MediaEntity;
import com.ralbelia.android.core.media.local.entity.MediaInfoLocal;
import com.ralbelia.android.core.media.local.entity.joins.MediaLabelCrossReference;
import com.ralbelia.android.core.media.local.entity.joins.MediaWithLabelIds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Implements MediaDao over a single RoomDatabase. The constructor only builds the insertion
 * adapters and shared statements and keeps them in final fields. Each adapter and shared statement
 * is compiled lazily by Room the first time it is acquired, so creating an instance runs no SQL.
 * The class has no mutable state of its own beyond those reusable holders, and each method builds
 * its own bindings.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MediaDao_Impl implements MediaDao {
  // The database behind every call in this class. Writes wrap their statement in
  // beginTransaction/endTransaction on it, and the label-carrying Flow reads do the same so their
  // two queries read one consistent state. Android nests a beginTransaction inside one already
  // open on the same thread, so these calls can join an outer transaction.
  private final RoomDatabase __db;

  // Writes whole MediaEntity rows with INSERT OR REPLACE. If the new row collides with an existing
  // one on a unique key, SQLite deletes the old row and inserts the new one, so every column is
  // overwritten. A field left null on the entity therefore clears that column; it does not keep
  // the old value.
  private final EntityInsertionAdapter<MediaEntity> __insertionAdapterOfMediaEntity;

  // Writes whole LabelEntity rows with INSERT OR REPLACE. Unlike the media adapter it binds
  // labelId as given, so a labelId of 0 is written as the key 0 rather than turned into NULL.
  private final EntityInsertionAdapter<LabelEntity> __insertionAdapterOfLabelEntity;

  // Writes single media-to-label link rows (mediaId, labelId). The list reads below fetch these
  // rows back by mediaId to build each MediaWithLabelIds.
  private final EntityInsertionAdapter<MediaLabelCrossReference> __insertionAdapterOfMediaLabelCrossReference;

  // One reusable compiled UPDATE that sets defaultCaption for a mediaId. SharedSQLiteStatement
  // hands out its statement through acquire and takes it back through release. Every acquire here
  // is therefore paired with a release in a finally block, so a failing update still returns the
  // statement for the next caller.
  private final SharedSQLiteStatement __preparedStmtOfUpdateCaptionForMedia;

  // Reusable UPDATE that sets altText for one mediaId. It follows the same acquire/release
  // discipline as the caption statement.
  private final SharedSQLiteStatement __preparedStmtOfUpdateAltTextForMedia;

  // Reusable DELETE for one MediaEntity row, keyed by mediaId. It touches only the media table.
  private final SharedSQLiteStatement __preparedStmtOfDeleteMediaItem;

  // Reusable DELETE for one LabelEntity row, keyed by labelId. It names only the label table.
  private final SharedSQLiteStatement __preparedStmtOfDeleteLabelItem;

  // Reusable DELETE that removes every link row pointing at one labelId, whatever media they
  // belong to.
  private final SharedSQLiteStatement __preparedStmtOfDeleteLabelCrossReferenceItem;

  // Reusable DELETE that removes every link row for one mediaId, whatever labels they point at.
  private final SharedSQLiteStatement __preparedStmtOfDeleteMediaCrossReferenceItem;

  // Reusable DELETE for exactly one media–label pair. Its placeholders come in the order labelId,
  // then mediaId, which the caller must follow when binding.
  private final SharedSQLiteStatement __preparedStmtOfDeleteLabelReferenceForMedia;

  // Wires each adapter and shared statement to the given database. It only supplies their SQL text
  // and binding logic, and nothing is queried here. All the objects it creates hold a reference to
  // the same database, so the DAO must be built with the database it will be used against.
  public MediaDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The bind method below must set exactly the 34 placeholders of the INSERT, in column order.
    // Adding a MediaEntity column means extending the column list, the VALUES list and this
    // binding together, or the indices will drift out of line.
    this.__insertionAdapterOfMediaEntity = new EntityInsertionAdapter<MediaEntity>(__db) {
      @Override
      public String createQuery() {
        // The first value passes through nullif(?, 0). A bound mediaId of 0 reaches SQLite as
        // NULL, while any other id is stored unchanged. For example, mediaId 0 binds 0, nullif
        // yields NULL, and if mediaId is an integer primary key SQLite assigns the next rowid;
        // mediaId 42 is stored as 42. OR REPLACE then resolves key collisions by swapping in the
        // new row.
        return "INSERT OR REPLACE INTO `MediaEntity` (`mediaId`,`imageKey`,`imageBucket`,`videoBucket`,`videoKey`,`defaultCaption`,`active`,`processingKey`,`isProcessing`,`mediaType`,`createdTime`,`videoUrl`,`imageUrl`,`localPath`,`userId`,`postIds`,`rawPostIds`,`postCounts`,`width`,`height`,`lowResUrl`,`mediumResUrl`,`highResUrl`,`thumbnailUrl`,`smallThumbnailUrl`,`mediumThumbnailUrl`,`largeThumbnailUrl`,`publishingDimensions`,`highResolutionDimensions`,`videoDuration`,`groupId`,`videoFrame`,`thumbOffset`,`altText`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MediaEntity value) {
        // mediaId comes from a primitive getter, so it is always bound as a number. Only the
        // nullif in the SQL gives 0 its special meaning.
        stmt.bindLong(1, value.getMediaId());
        // Nullable text fields are bound with an explicit null check because bindString takes a
        // non-null value. A null field becomes SQL NULL through bindNull, and the same pattern
        // repeats for each optional string below.
        if (value.getImageKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getImageKey());
        }
        if (value.getImageBucket() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImageBucket());
        }
        if (value.getVideoBucket() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getVideoBucket());
        }
        if (value.getVideoKey() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getVideoKey());
        }
        if (value.getDefaultCaption() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDefaultCaption());
        }
        // SQLite has no boolean type, so active is stored as an integer: true binds 1 and false
        // binds 0. The readers turn any non-zero integer back into true.
        final int _tmp = value.getActive() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        if (value.getProcessingKey() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getProcessingKey());
        }
        // isProcessing uses the same 1/0 encoding as active. Position 9 sits between processingKey
        // at 8 and mediaType at 10 in the column list.
        final int _tmp_1 = value.isProcessing() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        if (value.getMediaType() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getMediaType());
        }
        // createdTime is a boxed Long. A missing time is written as SQL NULL, not 0, and the
        // readers give null back for it.
        if (value.getCreatedTime() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getCreatedTime());
        }
        if (value.getVideoUrl() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getVideoUrl());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getImageUrl());
        }
        if (value.getLocalPath() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getLocalPath());
        }
        // userId is read from a primitive getter and bound without a null check, so the column
        // always receives a number.
        stmt.bindLong(15, value.getUserId());
        if (value.getPostIds() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getPostIds());
        }
        if (value.getRawPostIds() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getRawPostIds());
        }
        // postCounts is the value the list queries test with their 'used'/'unused' filter. A row
        // written with 0 counts as unused, and a row with any positive count counts as used.
        stmt.bindLong(18, value.getPostCounts());
        // width and height are primitive ints, so they are always bound. An unknown size is
        // written as whatever number the entity holds, never NULL.
        stmt.bindLong(19, value.getWidth());
        stmt.bindLong(20, value.getHeight());
        if (value.getLowResUrl() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getLowResUrl());
        }
        if (value.getMediumResUrl() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getMediumResUrl());
        }
        if (value.getHighResUrl() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getHighResUrl());
        }
        if (value.getThumbnailUrl() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getThumbnailUrl());
        }
        if (value.getSmallThumbnailUrl() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getSmallThumbnailUrl());
        }
        if (value.getMediumThumbnailUrl() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getMediumThumbnailUrl());
        }
        if (value.getLargeThumbnailUrl() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getLargeThumbnailUrl());
        }
        if (value.getPublishingDimensions() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getPublishingDimensions());
        }
        if (value.getHighResolutionDimensions() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getHighResolutionDimensions());
        }
        // videoDuration is optional. A null duration is stored as NULL, which keeps it distinct
        // from an actual duration of 0.
        if (value.getVideoDuration() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindLong(30, value.getVideoDuration());
        }
        // groupId is primitive and always bound. getMediaListWithLabels and
        // getMediaListWithLabelFilter select rows by this value.
        stmt.bindLong(31, value.getGroupId());
        // videoFrame is a boxed Float, and the statement only offers bindDouble, so the float is
        // widened on write. The readers narrow it back with getFloat, so a value like 0.5f
        // round-trips exactly.
        if (value.getVideoFrame() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindDouble(32, value.getVideoFrame());
        }
        // thumbOffset is an optional Long. Null becomes SQL NULL, and any other value is bound as
        // a 64-bit integer.
        if (value.getThumbOffset() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindLong(33, value.getThumbOffset());
        }
        // altText fills the 34th and last placeholder. It can also be changed on its own later
        // through updateAltTextForMedia, without rewriting the row.
        if (value.getAltText() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getAltText());
        }
      }
    };
    // Binds the six label columns in declaration order: id, title, groupId, taggedCount, tagName
    // and the system flag. The VALUES list has no nullif, so the labelId given by the caller is
    // stored as-is, including 0.
    this.__insertionAdapterOfLabelEntity = new EntityInsertionAdapter<LabelEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `LabelEntity` (`labelId`,`title`,`groupId`,`taggedCount`,`tagName`,`system`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LabelEntity value) {
        stmt.bindLong(1, value.getLabelId());
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        stmt.bindLong(3, value.getGroupId());
        stmt.bindLong(4, value.getTaggedCount());
        if (value.getTagName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTagName());
        }
        // The system flag is stored as 1 or 0 like the media booleans. The label readers map any
        // non-zero value back to true.
        final int _tmp = value.getSystem() ? 1 : 0;
        stmt.bindLong(6, _tmp);
      }
    };
    // Link rows carry just two ids, and both are bound as primitives, so a link can never hold a
    // NULL id from this path. When a unique constraint covers the pair, re-inserting an existing
    // link replaces it, leaving a single row.
    this.__insertionAdapterOfMediaLabelCrossReference = new EntityInsertionAdapter<MediaLabelCrossReference>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `MediaLabelCrossReference` (`mediaId`,`labelId`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MediaLabelCrossReference value) {
        stmt.bindLong(1, value.getMediaId());
        stmt.bindLong(2, value.getLabelId());
      }
    };
    // The caption comes first (?1) and mediaId second (?2). updateCaptionForMedia binds in that
    // order.
    this.__preparedStmtOfUpdateCaptionForMedia = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE MediaEntity SET defaultCaption = ? WHERE mediaId = ?";
        return _query;
      }
    };
    // Same shape as the caption update: altText is ?1 and mediaId is ?2. Only the altText column
    // of the matching row changes.
    this.__preparedStmtOfUpdateAltTextForMedia = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE MediaEntity SET altText = ? WHERE mediaId = ?";
        return _query;
      }
    };
    // Deletes the media row with the given id. The link rows for that media are removed
    // separately, by deleteMediaCrossReferenceItem or deleteMultipleMediaCrossReferenceItem.
    this.__preparedStmtOfDeleteMediaItem = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM MediaEntity WHERE mediaId = ?";
        return _query;
      }
    };
    // Removes one label row by id. deleteLabelCrossReferenceItem is the method in this class that
    // deletes link rows by labelId.
    this.__preparedStmtOfDeleteLabelItem = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM LabelEntity WHERE labelId = ?";
        return _query;
      }
    };
    // Matches on labelId only, so every media's link to that label is removed in one statement.
    this.__preparedStmtOfDeleteLabelCrossReferenceItem = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM MediaLabelCrossReference WHERE labelId = ?";
        return _query;
      }
    };
    // Matches on mediaId only, so all labels attached to that media are detached at once.
    this.__preparedStmtOfDeleteMediaCrossReferenceItem = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM MediaLabelCrossReference WHERE mediaId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteLabelReferenceForMedia = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The WHERE clause puts labelId before mediaId. deleteLabelReferenceForMedia takes its
        // arguments the other way round, and so binds them swapped to match this text.
        final String _query = "DELETE FROM MediaLabelCrossReference WHERE labelId = ? AND mediaId = ?";
        return _query;
      }
    };
  }

  // Suspends until the media row is written, and the caller gets Unit. Any SQLite error is
  // rethrown into the calling coroutine after the transaction has been rolled back.
  @Override
  public Object insertMediaData(final MediaEntity media,
      final Continuation<? super Unit> $completion) {
    // The true flag runs the callable as a transactional write on Room's transaction dispatcher.
    // The insert is therefore kept off the calling thread and serialized with other transactional
    // work on the database.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // setTransactionSuccessful is called only after the insert returns, and endTransaction
        // sits in finally. If insert throws, the success flag is never set and endTransaction
        // rolls the write back. On success, endTransaction commits the row.
        __db.beginTransaction();
        try {
          __insertionAdapterOfMediaEntity.insert(media);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Writes one label the same way insertMediaData writes a media row. The call uses the same
  // write-transaction wrapper and the same rollback on failure.
  @Override
  public Object insertLabelData(final LabelEntity label,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfLabelEntity.insert(label);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Writes only the link row. The media and label it refers to are written by insertMediaData and
  // insertLabelData, and nothing here checks that they exist.
  @Override
  public Object insertMediaLabelCrossReference(final MediaLabelCrossReference mediaLabelCrossReference,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfMediaLabelCrossReference.insert(mediaLabelCrossReference);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Overwrites the caption of one media row. If no row has that mediaId, the UPDATE matches
  // nothing and the call still completes normally. executeUpdateDelete's row count is not returned
  // to the caller.
  @Override
  public Object updateCaptionForMedia(final long mediaId, final String caption,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is acquired and bound before the transaction begins. Binding
        // happens on the worker thread inside the callable, so two concurrent callers each acquire
        // their own statement rather than sharing bindings.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCaptionForMedia.acquire();
        int _argIndex = 1;
        // A null caption binds SQL NULL, which clears defaultCaption for that row rather than
        // leaving it unchanged.
        if (caption == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, caption);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, mediaId);
        __db.beginTransaction();
        try {
          // Runs the UPDATE inside the transaction. Any exception skips setTransactionSuccessful,
          // so endTransaction rolls back.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // release comes after endTransaction in the same finally block, so the statement goes
          // back to the shared holder on both success and failure.
          __preparedStmtOfUpdateCaptionForMedia.release(_stmt);
        }
      }
    }, $completion);
  }

  // Same flow as updateCaptionForMedia but for altText. Passing null clears the stored alt text,
  // and an unknown mediaId changes nothing.
  @Override
  public Object updateAltTextForMedia(final long mediaId, final String altText,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAltTextForMedia.acquire();
        int _argIndex = 1;
        if (altText == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, altText);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, mediaId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateAltTextForMedia.release(_stmt);
        }
      }
    }, $completion);
  }

  // Deletes one media row by id inside its own transaction. A missing id deletes nothing and does
  // not fail, and link rows for the id are left to the cross-reference delete methods.
  @Override
  public Object deleteMediaItem(final long mediaId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMediaItem.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, mediaId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteMediaItem.release(_stmt);
        }
      }
    }, $completion);
  }

  // Deletes one label row by id. Link rows that still reference the label are removed by
  // deleteLabelCrossReferenceItem.
  @Override
  public Object deleteLabelItem(final long labelId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLabelItem.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, labelId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteLabelItem.release(_stmt);
        }
      }
    }, $completion);
  }

  // Detaches a label from every media in one statement. After it runs, getLabelsForMedia no longer
  // returns that label for any media. The label row itself stays until deleteLabelItem removes it.
  @Override
  public Object deleteLabelCrossReferenceItem(final long labelId,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLabelCrossReferenceItem.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, labelId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteLabelCrossReferenceItem.release(_stmt);
        }
      }
    }, $completion);
  }

  // Detaches every label from one media. A following getMediaWithLabels for that id then reports
  // an empty link list, provided the media row still exists.
  @Override
  public Object deleteMediaCrossReferenceItem(final long mediaId,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMediaCrossReferenceItem.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, mediaId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteMediaCrossReferenceItem.release(_stmt);
        }
      }
    }, $completion);
  }

  // Removes one specific link. Other labels on the same media, and the same label on other media,
  // are untouched.
  @Override
  public Object deleteLabelReferenceForMedia(final long mediaId, final long labelId,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLabelReferenceForMedia.acquire();
        int _argIndex = 1;
        // labelId is bound to ?1 and mediaId to ?2 because the SQL lists labelId first. The
        // parameter order of this method does not decide the binding order.
        _stmt.bindLong(_argIndex, labelId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, mediaId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteLabelReferenceForMedia.release(_stmt);
        }
      }
    }, $completion);
  }

  // Reads one media row once and returns it, or null when no row has that id. The query statement
  // is acquired before execute and released when the callable finishes, so each call uses a fresh
  // binding.
  @Override
  public Object getMedia(final long mediaId,
      final Continuation<? super MediaEntity> $completion) {
    final String _sql = "SELECT * FROM MediaEntity WHERE mediaId = ?";
    // Acquires a pooled query object sized for one argument. It must be released exactly once,
    // which the finally block in call does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, mediaId);
    // The cancellation signal ties the query to the coroutine, so cancelling the caller can abort
    // a long-running read.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag runs this as a plain read outside a transaction. A single SELECT needs no
    // transaction for a consistent result.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<MediaEntity>() {
      @Override
      public MediaEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before rows are read.
          // getColumnIndexOrThrow throws if a name is missing, so a renamed column fails loudly
          // here instead of yielding wrong data.
          final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaId");
          final int _cursorIndexOfImageKey = CursorUtil.getColumnIndexOrThrow(_cursor, "imageKey");
          final int _cursorIndexOfImageBucket = CursorUtil.getColumnIndexOrThrow(_cursor, "imageBucket");
          final int _cursorIndexOfVideoBucket = CursorUtil.getColumnIndexOrThrow(_cursor, "videoBucket");
          final int _cursorIndexOfVideoKey = CursorUtil.getColumnIndexOrThrow(_cursor, "videoKey");
          final int _cursorIndexOfDefaultCaption = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultCaption");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final int _cursorIndexOfProcessingKey = CursorUtil.getColumnIndexOrThrow(_cursor, "processingKey");
          final int _cursorIndexOfIsProcessing = CursorUtil.getColumnIndexOrThrow(_cursor, "isProcessing");
          final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaType");
          final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
          final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUrl");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfPostIds = CursorUtil.getColumnIndexOrThrow(_cursor, "postIds");
          final int _cursorIndexOfRawPostIds = CursorUtil.getColumnIndexOrThrow(_cursor, "rawPostIds");
          final int _cursorIndexOfPostCounts = CursorUtil.getColumnIndexOrThrow(_cursor, "postCounts");
          final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
          final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
          final int _cursorIndexOfLowResUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "lowResUrl");
          final int _cursorIndexOfMediumResUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "mediumResUrl");
          final int _cursorIndexOfHighResUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "highResUrl");
          final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailUrl");
          final int _cursorIndexOfSmallThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "smallThumbnailUrl");
          final int _cursorIndexOfMediumThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "mediumThumbnailUrl");
          final int _cursorIndexOfLargeThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "largeThumbnailUrl");
          final int _cursorIndexOfPublishingDimensions = CursorUtil.getColumnIndexOrThrow(_cursor, "publishingDimensions");
          final int _cursorIndexOfHighResolutionDimensions = CursorUtil.getColumnIndexOrThrow(_cursor, "highResolutionDimensions");
          final int _cursorIndexOfVideoDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "videoDuration");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final int _cursorIndexOfVideoFrame = CursorUtil.getColumnIndexOrThrow(_cursor, "videoFrame");
          final int _cursorIndexOfThumbOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbOffset");
          final int _cursorIndexOfAltText = CursorUtil.getColumnIndexOrThrow(_cursor, "altText");
          final MediaEntity _result;
          // moveToFirst returns false on an empty result, which leads to the null return. When it
          // returns true, only the first row is mapped, and any further rows are ignored.
          if (_cursor.moveToFirst()) {
            final long _tmpMediaId;
            // Primitive columns (mediaId, userId, postCounts, width, height, groupId) are read
            // without a null check. They rely on the stored value never being NULL, which the
            // insert adapter's primitive binds keep true.
            _tmpMediaId = _cursor.getLong(_cursorIndexOfMediaId);
            final String _tmpImageKey;
            if (_cursor.isNull(_cursorIndexOfImageKey)) {
              _tmpImageKey = null;
            } else {
              _tmpImageKey = _cursor.getString(_cursorIndexOfImageKey);
            }
            final String _tmpImageBucket;
            if (_cursor.isNull(_cursorIndexOfImageBucket)) {
              _tmpImageBucket = null;
            } else {
              _tmpImageBucket = _cursor.getString(_cursorIndexOfImageBucket);
            }
            final String _tmpVideoBucket;
            if (_cursor.isNull(_cursorIndexOfVideoBucket)) {
              _tmpVideoBucket = null;
            } else {
              _tmpVideoBucket = _cursor.getString(_cursorIndexOfVideoBucket);
            }
            final String _tmpVideoKey;
            if (_cursor.isNull(_cursorIndexOfVideoKey)) {
              _tmpVideoKey = null;
            } else {
              _tmpVideoKey = _cursor.getString(_cursorIndexOfVideoKey);
            }
            final String _tmpDefaultCaption;
            if (_cursor.isNull(_cursorIndexOfDefaultCaption)) {
              _tmpDefaultCaption = null;
            } else {
              _tmpDefaultCaption = _cursor.getString(_cursorIndexOfDefaultCaption);
            }
            final boolean _tmpActive;
            final int _tmp;
            // The stored integer becomes a boolean by comparing with zero, so 1 reads as true and
            // 0 as false. Any other non-zero value, such as 2, also reads as true.
            _tmp = _cursor.getInt(_cursorIndexOfActive);
            _tmpActive = _tmp != 0;
            final String _tmpProcessingKey;
            if (_cursor.isNull(_cursorIndexOfProcessingKey)) {
              _tmpProcessingKey = null;
            } else {
              _tmpProcessingKey = _cursor.getString(_cursorIndexOfProcessingKey);
            }
            final boolean _tmpIsProcessing;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsProcessing);
            _tmpIsProcessing = _tmp_1 != 0;
            final String _tmpMediaType;
            if (_cursor.isNull(_cursorIndexOfMediaType)) {
              _tmpMediaType = null;
            } else {
              _tmpMediaType = _cursor.getString(_cursorIndexOfMediaType);
            }
            // Optional numeric columns are read into boxed types after an isNull check, so a
            // stored NULL comes back as null rather than 0.
            final Long _tmpCreatedTime;
            if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
              _tmpCreatedTime = null;
            } else {
              _tmpCreatedTime = _cursor.getLong(_cursorIndexOfCreatedTime);
            }
            final String _tmpVideoUrl;
            if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
              _tmpVideoUrl = null;
            } else {
              _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final String _tmpLocalPath;
            if (_cursor.isNull(_cursorIndexOfLocalPath)) {
              _tmpLocalPath = null;
            } else {
              _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
            }
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final String _tmpPostIds;
            if (_cursor.isNull(_cursorIndexOfPostIds)) {
              _tmpPostIds = null;
            } else {
              _tmpPostIds = _cursor.getString(_cursorIndexOfPostIds);
            }
            final String _tmpRawPostIds;
            if (_cursor.isNull(_cursorIndexOfRawPostIds)) {
              _tmpRawPostIds = null;
            } else {
              _tmpRawPostIds = _cursor.getString(_cursorIndexOfRawPostIds);
            }
            final int _tmpPostCounts;
            _tmpPostCounts = _cursor.getInt(_cursorIndexOfPostCounts);
            final int _tmpWidth;
            _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
            final int _tmpHeight;
            _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
            final String _tmpLowResUrl;
            if (_cursor.isNull(_cursorIndexOfLowResUrl)) {
              _tmpLowResUrl = null;
            } else {
              _tmpLowResUrl = _cursor.getString(_cursorIndexOfLowResUrl);
            }
            final String _tmpMediumResUrl;
            if (_cursor.isNull(_cursorIndexOfMediumResUrl)) {
              _tmpMediumResUrl = null;
            } else {
              _tmpMediumResUrl = _cursor.getString(_cursorIndexOfMediumResUrl);
            }
            final String _tmpHighResUrl;
            if (_cursor.isNull(_cursorIndexOfHighResUrl)) {
              _tmpHighResUrl = null;
            } else {
              _tmpHighResUrl = _cursor.getString(_cursorIndexOfHighResUrl);
            }
            final String _tmpThumbnailUrl;
            if (_cursor.isNull(_cursorIndexOfThumbnailUrl)) {
              _tmpThumbnailUrl = null;
            } else {
              _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
            }
            final String _tmpSmallThumbnailUrl;
            if (_cursor.isNull(_cursorIndexOfSmallThumbnailUrl)) {
              _tmpSmallThumbnailUrl = null;
            } else {
              _tmpSmallThumbnailUrl = _cursor.getString(_cursorIndexOfSmallThumbnailUrl);
            }
            final String _tmpMediumThumbnailUrl;
            if (_cursor.isNull(_cursorIndexOfMediumThumbnailUrl)) {
              _tmpMediumThumbnailUrl = null;
            } else {
              _tmpMediumThumbnailUrl = _cursor.getString(_cursorIndexOfMediumThumbnailUrl);
            }
            final String _tmpLargeThumbnailUrl;
            if (_cursor.isNull(_cursorIndexOfLargeThumbnailUrl)) {
              _tmpLargeThumbnailUrl = null;
            } else {
              _tmpLargeThumbnailUrl = _cursor.getString(_cursorIndexOfLargeThumbnailUrl);
            }
            final String _tmpPublishingDimensions;
            if (_cursor.isNull(_cursorIndexOfPublishingDimensions)) {
              _tmpPublishingDimensions = null;
            } else {
              _tmpPublishingDimensions = _cursor.getString(_cursorIndexOfPublishingDimensions);
            }
            final String _tmpHighResolutionDimensions;
            if (_cursor.isNull(_cursorIndexOfHighResolutionDimensions)) {
              _tmpHighResolutionDimensions = null;
            } else {
              _tmpHighResolutionDimensions = _cursor.getString(_cursorIndexOfHighResolutionDimensions);
            }
            final Long _tmpVideoDuration;
            if (_cursor.isNull(_cursorIndexOfVideoDuration)) {
              _tmpVideoDuration = null;
            } else {
              _tmpVideoDuration = _cursor.getLong(_cursorIndexOfVideoDuration);
            }
            final long _tmpGroupId;
            _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
            // videoFrame was written as a double, and getFloat narrows it back to the Float the
            // entity expects.
            final Float _tmpVideoFrame;
            if (_cursor.isNull(_cursorIndexOfVideoFrame)) {
              _tmpVideoFrame = null;
            } else {
              _tmpVideoFrame = _cursor.getFloat(_cursorIndexOfVideoFrame);
            }
            final Long _tmpThumbOffset;
            if (_cursor.isNull(_cursorIndexOfThumbOffset)) {
              _tmpThumbOffset = null;
            } else {
              _tmpThumbOffset = _cursor.getLong(_cursorIndexOfThumbOffset);
            }
            final String _tmpAltText;
            if (_cursor.isNull(_cursorIndexOfAltText)) {
              _tmpAltText = null;
            } else {
              _tmpAltText = _cursor.getString(_cursorIndexOfAltText);
            }
            // The 34 values are passed positionally, so this argument order must match the
            // MediaEntity constructor exactly. Swapping two same-typed arguments, such as imageUrl
            // and videoUrl, would compile and silently mix fields.
            _result = new MediaEntity(_tmpMediaId,_tmpImageKey,_tmpImageBucket,_tmpVideoBucket,_tmpVideoKey,_tmpDefaultCaption,_tmpActive,_tmpProcessingKey,_tmpIsProcessing,_tmpMediaType,_tmpCreatedTime,_tmpVideoUrl,_tmpImageUrl,_tmpLocalPath,_tmpUserId,_tmpPostIds,_tmpRawPostIds,_tmpPostCounts,_tmpWidth,_tmpHeight,_tmpLowResUrl,_tmpMediumResUrl,_tmpHighResUrl,_tmpThumbnailUrl,_tmpSmallThumbnailUrl,_tmpMediumThumbnailUrl,_tmpLargeThumbnailUrl,_tmpPublishingDimensions,_tmpHighResolutionDimensions,_tmpVideoDuration,_tmpGroupId,_tmpVideoFrame,_tmpThumbOffset,_tmpAltText);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed before the query object is released. Both sit in finally, so an
          // exception while mapping still frees them.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Emits the labels of one group, newest id first, and re-emits whenever LabelEntity changes. A
  // group with no labels yields an empty list, not null.
  @Override
  public Flow<List<LabelEntity>> getLabelList(final long groupId) {
    // Rows are ordered by labelId descending, so labels with ids 3, 9 and 5 come out as 9, 5, 3.
    final String _sql = "SELECT * FROM LabelEntity WHERE groupId = ? ORDER BY labelId DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, groupId);
    // The Flow watches only LabelEntity. Writes to the link table alone therefore do not trigger a
    // new emission of this list.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"LabelEntity"}, new Callable<List<LabelEntity>>() {
      @Override
      public List<LabelEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLabelId = CursorUtil.getColumnIndexOrThrow(_cursor, "labelId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final int _cursorIndexOfTaggedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "taggedCount");
          final int _cursorIndexOfTagName = CursorUtil.getColumnIndexOrThrow(_cursor, "tagName");
          final int _cursorIndexOfSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "system");
          // The list is presized to the row count, and each loop pass appends one LabelEntity.
          final List<LabelEntity> _result = new ArrayList<LabelEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final LabelEntity _item;
            final long _tmpLabelId;
            _tmpLabelId = _cursor.getLong(_cursorIndexOfLabelId);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final long _tmpGroupId;
            _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
            final int _tmpTaggedCount;
            _tmpTaggedCount = _cursor.getInt(_cursorIndexOfTaggedCount);
            final String _tmpTagName;
            if (_cursor.isNull(_cursorIndexOfTagName)) {
              _tmpTagName = null;
            } else {
              _tmpTagName = _cursor.getString(_cursorIndexOfTagName);
            }
            final boolean _tmpSystem;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSystem);
            _tmpSystem = _tmp != 0;
            _item = new LabelEntity(_tmpLabelId,_tmpTitle,_tmpGroupId,_tmpTaggedCount,_tmpTagName,_tmpSystem);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The same bound query is reused every time the Flow re-runs its callable, so it cannot be
      // released after one run. It is handed back only when the callable object is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits the labels attached to one media, joining labels to links on labelId. The list is newest
  // label id first and is empty when the media has no links.
  @Override
  public Flow<List<LabelEntity>> getLabelsForMedia(final long mediaId) {
    // The implicit join keeps only label rows with a link for the given mediaId. A label linked
    // twice to the same media would therefore appear twice in the list.
    final String _sql = "SELECT * FROM LabelEntity, MediaLabelCrossReference WHERE LabelEntity.labelId = MediaLabelCrossReference.labelId AND MediaLabelCrossReference.mediaId = ? ORDER BY LabelEntity.labelId DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, mediaId);
    // Both tables are watched, so editing a label's title and adding or removing a link both cause
    // a fresh emission.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"LabelEntity",
        "MediaLabelCrossReference"}, new Callable<List<LabelEntity>>() {
      @Override
      public List<LabelEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLabelId = CursorUtil.getColumnIndexOrThrow(_cursor, "labelId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final int _cursorIndexOfTaggedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "taggedCount");
          final int _cursorIndexOfTagName = CursorUtil.getColumnIndexOrThrow(_cursor, "tagName");
          final int _cursorIndexOfSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "system");
          final int _cursorIndexOfLabelId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "labelId");
          final List<LabelEntity> _result = new ArrayList<LabelEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final LabelEntity _item;
            final long _tmpLabelId;
            _tmpLabelId = _cursor.getLong(_cursorIndexOfLabelId);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final long _tmpGroupId;
            _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
            final int _tmpTaggedCount;
            _tmpTaggedCount = _cursor.getInt(_cursorIndexOfTaggedCount);
            final String _tmpTagName;
            if (_cursor.isNull(_cursorIndexOfTagName)) {
              _tmpTagName = null;
            } else {
              _tmpTagName = _cursor.getString(_cursorIndexOfTagName);
            }
            final boolean _tmpSystem;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSystem);
            _tmpSystem = _tmp != 0;
            final long _tmpLabelId_1;
            _tmpLabelId_1 = _cursor.getLong(_cursorIndexOfLabelId_1);
            // Each LabelEntity is built only from label columns. The link columns returned by
            // SELECT * do not reach the result.
            _item = new LabelEntity(_tmpLabelId,_tmpTitle,_tmpGroupId,_tmpTaggedCount,_tmpTagName,_tmpSystem);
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

  // Emits one media row together with its link rows, or null when the id has no row. The media row
  // and its links are read inside one transaction.
  @Override
  public Flow<MediaWithLabelIds> getMediaWithLabels(final long mediaId) {
    final String _sql = "SELECT * FROM MediaEntity WHERE mediaId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, mediaId);
    // The true flag together with the explicit beginTransaction below runs both the media query
    // and the link query in one transaction. This way a write cannot land between them and pair a
    // media row with a stale link list.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"MediaLabelCrossReference",
        "MediaEntity"}, new Callable<MediaWithLabelIds>() {
      @Override
      public MediaWithLabelIds call() throws Exception {
        __db.beginTransaction();
        try {
          // The true argument lets Room copy the result when needed. This read walks the cursor
          // twice, once to collect keys and once to map rows.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaId");
            final int _cursorIndexOfImageKey = CursorUtil.getColumnIndexOrThrow(_cursor, "imageKey");
            final int _cursorIndexOfImageBucket = CursorUtil.getColumnIndexOrThrow(_cursor, "imageBucket");
            final int _cursorIndexOfVideoBucket = CursorUtil.getColumnIndexOrThrow(_cursor, "videoBucket");
            final int _cursorIndexOfVideoKey = CursorUtil.getColumnIndexOrThrow(_cursor, "videoKey");
            final int _cursorIndexOfDefaultCaption = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultCaption");
            final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
            final int _cursorIndexOfProcessingKey = CursorUtil.getColumnIndexOrThrow(_cursor, "processingKey");
            final int _cursorIndexOfIsProcessing = CursorUtil.getColumnIndexOrThrow(_cursor, "isProcessing");
            final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaType");
            final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
            final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUrl");
            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
            final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfPostIds = CursorUtil.getColumnIndexOrThrow(_cursor, "postIds");
            final int _cursorIndexOfRawPostIds = CursorUtil.getColumnIndexOrThrow(_cursor, "rawPostIds");
            final int _cursorIndexOfPostCounts = CursorUtil.getColumnIndexOrThrow(_cursor, "postCounts");
            final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
            final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
            final int _cursorIndexOfLowResUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "lowResUrl");
            final int _cursorIndexOfMediumResUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "mediumResUrl");
            final int _cursorIndexOfHighResUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "highResUrl");
            final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailUrl");
            final int _cursorIndexOfSmallThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "smallThumbnailUrl");
            final int _cursorIndexOfMediumThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "mediumThumbnailUrl");
            final int _cursorIndexOfLargeThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "largeThumbnailUrl");
            final int _cursorIndexOfPublishingDimensions = CursorUtil.getColumnIndexOrThrow(_cursor, "publishingDimensions");
            final int _cursorIndexOfHighResolutionDimensions = CursorUtil.getColumnIndexOrThrow(_cursor, "highResolutionDimensions");
            final int _cursorIndexOfVideoDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "videoDuration");
            final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
            final int _cursorIndexOfVideoFrame = CursorUtil.getColumnIndexOrThrow(_cursor, "videoFrame");
            final int _cursorIndexOfThumbOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbOffset");
            final int _cursorIndexOfAltText = CursorUtil.getColumnIndexOrThrow(_cursor, "altText");
            // This map goes from mediaId to the list that will receive that media's link rows. The
            // helper fills these lists in place, so the same list objects end up inside the
            // results.
            final LongSparseArray<ArrayList<MediaLabelCrossReference>> _collectionMediaLabels = new LongSparseArray<ArrayList<MediaLabelCrossReference>>();
            // The first pass only records each distinct mediaId with an empty list. If a mediaId
            // appears on several rows, it gets one entry.
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfMediaId);
              ArrayList<MediaLabelCrossReference> _tmpMediaLabelsCollection = _collectionMediaLabels.get(_tmpKey);
              if (_tmpMediaLabelsCollection == null) {
                _tmpMediaLabelsCollection = new ArrayList<MediaLabelCrossReference>();
                _collectionMediaLabels.put(_tmpKey, _tmpMediaLabelsCollection);
              }
            }
            // The cursor is rewound to before the first row so that the later
            // moveToFirst/moveToNext start from row 0 again. Without this, the second pass would
            // see no rows.
            _cursor.moveToPosition(-1);
            // Loads every link row for the collected ids in as few IN queries as the bind limit
            // allows, appending each one to its media's list.
            __fetchRelationshipMediaLabelCrossReferenceAscomLaterAndroidCoreMediaLocalEntityJoinsMediaLabelCrossReference(_collectionMediaLabels);
            final MediaWithLabelIds _result;
            // Only the first media row is mapped, which matches a lookup by a single id. No row
            // gives a null result, while the transaction still commits.
            if (_cursor.moveToFirst()) {
              final MediaEntity _tmpMedia;
              // The media object is null only if every one of the 34 columns is NULL. Any row
              // carrying at least one value, such as its mediaId, is mapped into a MediaEntity.
              if (!(_cursor.isNull(_cursorIndexOfMediaId) && _cursor.isNull(_cursorIndexOfImageKey) && _cursor.isNull(_cursorIndexOfImageBucket) && _cursor.isNull(_cursorIndexOfVideoBucket) && _cursor.isNull(_cursorIndexOfVideoKey) && _cursor.isNull(_cursorIndexOfDefaultCaption) && _cursor.isNull(_cursorIndexOfActive) && _cursor.isNull(_cursorIndexOfProcessingKey) && _cursor.isNull(_cursorIndexOfIsProcessing) && _cursor.isNull(_cursorIndexOfMediaType) && _cursor.isNull(_cursorIndexOfCreatedTime) && _cursor.isNull(_cursorIndexOfVideoUrl) && _cursor.isNull(_cursorIndexOfImageUrl) && _cursor.isNull(_cursorIndexOfLocalPath) && _cursor.isNull(_cursorIndexOfUserId) && _cursor.isNull(_cursorIndexOfPostIds) && _cursor.isNull(_cursorIndexOfRawPostIds) && _cursor.isNull(_cursorIndexOfPostCounts) && _cursor.isNull(_cursorIndexOfWidth) && _cursor.isNull(_cursorIndexOfHeight) && _cursor.isNull(_cursorIndexOfLowResUrl) && _cursor.isNull(_cursorIndexOfMediumResUrl) && _cursor.isNull(_cursorIndexOfHighResUrl) && _cursor.isNull(_cursorIndexOfThumbnailUrl) && _cursor.isNull(_cursorIndexOfSmallThumbnailUrl) && _cursor.isNull(_cursorIndexOfMediumThumbnailUrl) && _cursor.isNull(_cursorIndexOfLargeThumbnailUrl) && _cursor.isNull(_cursorIndexOfPublishingDimensions) && _cursor.isNull(_cursorIndexOfHighResolutionDimensions) && _cursor.isNull(_cursorIndexOfVideoDuration) && _cursor.isNull(_cursorIndexOfGroupId) && _cursor.isNull(_cursorIndexOfVideoFrame) && _cursor.isNull(_cursorIndexOfThumbOffset) && _cursor.isNull(_cursorIndexOfAltText))) {
                final long _tmpMediaId;
                _tmpMediaId = _cursor.getLong(_cursorIndexOfMediaId);
                final String _tmpImageKey;
                if (_cursor.isNull(_cursorIndexOfImageKey)) {
                  _tmpImageKey = null;
                } else {
                  _tmpImageKey = _cursor.getString(_cursorIndexOfImageKey);
                }
                final String _tmpImageBucket;
                if (_cursor.isNull(_cursorIndexOfImageBucket)) {
                  _tmpImageBucket = null;
                } else {
                  _tmpImageBucket = _cursor.getString(_cursorIndexOfImageBucket);
                }
                final String _tmpVideoBucket;
                if (_cursor.isNull(_cursorIndexOfVideoBucket)) {
                  _tmpVideoBucket = null;
                } else {
                  _tmpVideoBucket = _cursor.getString(_cursorIndexOfVideoBucket);
                }
                final String _tmpVideoKey;
                if (_cursor.isNull(_cursorIndexOfVideoKey)) {
                  _tmpVideoKey = null;
                } else {
                  _tmpVideoKey = _cursor.getString(_cursorIndexOfVideoKey);
                }
                final String _tmpDefaultCaption;
                if (_cursor.isNull(_cursorIndexOfDefaultCaption)) {
                  _tmpDefaultCaption = null;
                } else {
                  _tmpDefaultCaption = _cursor.getString(_cursorIndexOfDefaultCaption);
                }
                final boolean _tmpActive;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfActive);
                _tmpActive = _tmp != 0;
                final String _tmpProcessingKey;
                if (_cursor.isNull(_cursorIndexOfProcessingKey)) {
                  _tmpProcessingKey = null;
                } else {
                  _tmpProcessingKey = _cursor.getString(_cursorIndexOfProcessingKey);
                }
                final boolean _tmpIsProcessing;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsProcessing);
                _tmpIsProcessing = _tmp_1 != 0;
                final String _tmpMediaType;
                if (_cursor.isNull(_cursorIndexOfMediaType)) {
                  _tmpMediaType = null;
                } else {
                  _tmpMediaType = _cursor.getString(_cursorIndexOfMediaType);
                }
                final Long _tmpCreatedTime;
                if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
                  _tmpCreatedTime = null;
                } else {
                  _tmpCreatedTime = _cursor.getLong(_cursorIndexOfCreatedTime);
                }
                final String _tmpVideoUrl;
                if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
                  _tmpVideoUrl = null;
                } else {
                  _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
                }
                final String _tmpImageUrl;
                if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                  _tmpImageUrl = null;
                } else {
                  _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                }
                final String _tmpLocalPath;
                if (_cursor.isNull(_cursorIndexOfLocalPath)) {
                  _tmpLocalPath = null;
                } else {
                  _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
                }
                final long _tmpUserId;
                _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                final String _tmpPostIds;
                if (_cursor.isNull(_cursorIndexOfPostIds)) {
                  _tmpPostIds = null;
                } else {
                  _tmpPostIds = _cursor.getString(_cursorIndexOfPostIds);
                }
                final String _tmpRawPostIds;
                if (_cursor.isNull(_cursorIndexOfRawPostIds)) {
                  _tmpRawPostIds = null;
                } else {
                  _tmpRawPostIds = _cursor.getString(_cursorIndexOfRawPostIds);
                }
                final int _tmpPostCounts;
                _tmpPostCounts = _cursor.getInt(_cursorIndexOfPostCounts);
                final int _tmpWidth;
                _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
                final int _tmpHeight;
                _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
                final String _tmpLowResUrl;
                if (_cursor.isNull(_cursorIndexOfLowResUrl)) {
                  _tmpLowResUrl = null;
                } else {
                  _tmpLowResUrl = _cursor.getString(_cursorIndexOfLowResUrl);
                }
                final String _tmpMediumResUrl;
                if (_cursor.isNull(_cursorIndexOfMediumResUrl)) {
                  _tmpMediumResUrl = null;
                } else {
                  _tmpMediumResUrl = _cursor.getString(_cursorIndexOfMediumResUrl);
                }
                final String _tmpHighResUrl;
                if (_cursor.isNull(_cursorIndexOfHighResUrl)) {
                  _tmpHighResUrl = null;
                } else {
                  _tmpHighResUrl = _cursor.getString(_cursorIndexOfHighResUrl);
                }
                final String _tmpThumbnailUrl;
                if (_cursor.isNull(_cursorIndexOfThumbnailUrl)) {
                  _tmpThumbnailUrl = null;
                } else {
                  _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
                }
                final String _tmpSmallThumbnailUrl;
                if (_cursor.isNull(_cursorIndexOfSmallThumbnailUrl)) {
                  _tmpSmallThumbnailUrl = null;
                } else {
                  _tmpSmallThumbnailUrl = _cursor.getString(_cursorIndexOfSmallThumbnailUrl);
                }
                final String _tmpMediumThumbnailUrl;
                if (_cursor.isNull(_cursorIndexOfMediumThumbnailUrl)) {
                  _tmpMediumThumbnailUrl = null;
                } else {
                  _tmpMediumThumbnailUrl = _cursor.getString(_cursorIndexOfMediumThumbnailUrl);
                }
                final String _tmpLargeThumbnailUrl;
                if (_cursor.isNull(_cursorIndexOfLargeThumbnailUrl)) {
                  _tmpLargeThumbnailUrl = null;
                } else {
                  _tmpLargeThumbnailUrl = _cursor.getString(_cursorIndexOfLargeThumbnailUrl);
                }
                final String _tmpPublishingDimensions;
                if (_cursor.isNull(_cursorIndexOfPublishingDimensions)) {
                  _tmpPublishingDimensions = null;
                } else {
                  _tmpPublishingDimensions = _cursor.getString(_cursorIndexOfPublishingDimensions);
                }
                final String _tmpHighResolutionDimensions;
                if (_cursor.isNull(_cursorIndexOfHighResolutionDimensions)) {
                  _tmpHighResolutionDimensions = null;
                } else {
                  _tmpHighResolutionDimensions = _cursor.getString(_cursorIndexOfHighResolutionDimensions);
                }
                final Long _tmpVideoDuration;
                if (_cursor.isNull(_cursorIndexOfVideoDuration)) {
                  _tmpVideoDuration = null;
                } else {
                  _tmpVideoDuration = _cursor.getLong(_cursorIndexOfVideoDuration);
                }
                final long _tmpGroupId;
                _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
                final Float _tmpVideoFrame;
                if (_cursor.isNull(_cursorIndexOfVideoFrame)) {
                  _tmpVideoFrame = null;
                } else {
                  _tmpVideoFrame = _cursor.getFloat(_cursorIndexOfVideoFrame);
                }
                final Long _tmpThumbOffset;
                if (_cursor.isNull(_cursorIndexOfThumbOffset)) {
                  _tmpThumbOffset = null;
                } else {
                  _tmpThumbOffset = _cursor.getLong(_cursorIndexOfThumbOffset);
                }
                final String _tmpAltText;
                if (_cursor.isNull(_cursorIndexOfAltText)) {
                  _tmpAltText = null;
                } else {
                  _tmpAltText = _cursor.getString(_cursorIndexOfAltText);
                }
                _tmpMedia = new MediaEntity(_tmpMediaId,_tmpImageKey,_tmpImageBucket,_tmpVideoBucket,_tmpVideoKey,_tmpDefaultCaption,_tmpActive,_tmpProcessingKey,_tmpIsProcessing,_tmpMediaType,_tmpCreatedTime,_tmpVideoUrl,_tmpImageUrl,_tmpLocalPath,_tmpUserId,_tmpPostIds,_tmpRawPostIds,_tmpPostCounts,_tmpWidth,_tmpHeight,_tmpLowResUrl,_tmpMediumResUrl,_tmpHighResUrl,_tmpThumbnailUrl,_tmpSmallThumbnailUrl,_tmpMediumThumbnailUrl,_tmpLargeThumbnailUrl,_tmpPublishingDimensions,_tmpHighResolutionDimensions,_tmpVideoDuration,_tmpGroupId,_tmpVideoFrame,_tmpThumbOffset,_tmpAltText);
              } else {
                _tmpMedia = null;
              }
              // The link list is taken from the map by the same mediaId. The first pass registered
              // every id, so the fresh empty list in the else branch is only a fallback and
              // normally never used.
              final ArrayList<MediaLabelCrossReference> _tmpMediaLabelsCollection_1;
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfMediaId);
              final ArrayList<MediaLabelCrossReference> _tmpMediaLabelsCollection_2 = _collectionMediaLabels.get(_tmpKey_1);
              if (_tmpMediaLabelsCollection_2 != null) {
                _tmpMediaLabelsCollection_1 = _tmpMediaLabelsCollection_2;
              } else {
                _tmpMediaLabelsCollection_1 = new ArrayList<MediaLabelCrossReference>();
              }
              _result = new MediaWithLabelIds(_tmpMedia,_tmpMediaLabelsCollection_1);
            } else {
              _result = null;
            }
            // The read-only transaction is marked successful before it ends, so endTransaction
            // commits. The cursor is closed in the inner finally before the transaction ends.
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

  // Emits media of one group with their link lists, newest mediaId first, filtered by how many
  // posts use them. The Flow re-runs on changes to either media or links.
  @Override
  public Flow<List<MediaWithLabelIds>> getMediaListWithLabels(final long groupId,
      final String postCountFilter) {
    // CASE picks the filter: 'used' keeps rows with postCounts > 0, 'unused' keeps rows with
    // postCounts = 0, and any other value falls to ELSE 1 and keeps every row. For example, with
    // postCounts of 0, 2 and 5, 'used' returns the 2 and 5 rows, and 'unused' returns the 0 row.
    final String _sql = "SELECT * FROM MediaEntity WHERE MediaEntity.groupId = ? AND CASE ? WHEN 'used' THEN MediaEntity.postCounts > 0 WHEN 'unused' THEN MediaEntity.postCounts = 0 ELSE 1 END ORDER BY mediaId DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, groupId);
    _argIndex = 2;
    // A null filter binds NULL. CASE NULL matches neither WHEN branch, so it reaches ELSE 1 and no
    // rows are dropped. The WHEN values are compared as text, case-sensitively, so 'Used' also
    // keeps every row.
    if (postCountFilter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, postCountFilter);
    }
    // The table list makes the Flow re-query when media rows change or when links are added or
    // removed, since both feed the result.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"MediaLabelCrossReference",
        "MediaEntity"}, new Callable<List<MediaWithLabelIds>>() {
      @Override
      public List<MediaWithLabelIds> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaId");
            final int _cursorIndexOfImageKey = CursorUtil.getColumnIndexOrThrow(_cursor, "imageKey");
            final int _cursorIndexOfImageBucket = CursorUtil.getColumnIndexOrThrow(_cursor, "imageBucket");
            final int _cursorIndexOfVideoBucket = CursorUtil.getColumnIndexOrThrow(_cursor, "videoBucket");
            final int _cursorIndexOfVideoKey = CursorUtil.getColumnIndexOrThrow(_cursor, "videoKey");
            final int _cursorIndexOfDefaultCaption = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultCaption");
            final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
            final int _cursorIndexOfProcessingKey = CursorUtil.getColumnIndexOrThrow(_cursor, "processingKey");
            final int _cursorIndexOfIsProcessing = CursorUtil.getColumnIndexOrThrow(_cursor, "isProcessing");
            final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaType");
            final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
            final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUrl");
            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
            final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfPostIds = CursorUtil.getColumnIndexOrThrow(_cursor, "postIds");
            final int _cursorIndexOfRawPostIds = CursorUtil.getColumnIndexOrThrow(_cursor, "rawPostIds");
            final int _cursorIndexOfPostCounts = CursorUtil.getColumnIndexOrThrow(_cursor, "postCounts");
            final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
            final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
            final int _cursorIndexOfLowResUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "lowResUrl");
            final int _cursorIndexOfMediumResUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "mediumResUrl");
            final int _cursorIndexOfHighResUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "highResUrl");
            final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailUrl");
            final int _cursorIndexOfSmallThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "smallThumbnailUrl");
            final int _cursorIndexOfMediumThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "mediumThumbnailUrl");
            final int _cursorIndexOfLargeThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "largeThumbnailUrl");
            final int _cursorIndexOfPublishingDimensions = CursorUtil.getColumnIndexOrThrow(_cursor, "publishingDimensions");
            final int _cursorIndexOfHighResolutionDimensions = CursorUtil.getColumnIndexOrThrow(_cursor, "highResolutionDimensions");
            final int _cursorIndexOfVideoDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "videoDuration");
            final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
            final int _cursorIndexOfVideoFrame = CursorUtil.getColumnIndexOrThrow(_cursor, "videoFrame");
            final int _cursorIndexOfThumbOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbOffset");
            final int _cursorIndexOfAltText = CursorUtil.getColumnIndexOrThrow(_cursor, "altText");
            // The map is built over the filtered media only, so the link query asks for exactly
            // the ids this emission will show.
            final LongSparseArray<ArrayList<MediaLabelCrossReference>> _collectionMediaLabels = new LongSparseArray<ArrayList<MediaLabelCrossReference>>();
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfMediaId);
              ArrayList<MediaLabelCrossReference> _tmpMediaLabelsCollection = _collectionMediaLabels.get(_tmpKey);
              if (_tmpMediaLabelsCollection == null) {
                _tmpMediaLabelsCollection = new ArrayList<MediaLabelCrossReference>();
                _collectionMediaLabels.put(_tmpKey, _tmpMediaLabelsCollection);
              }
            }
            // This rewind lets the mapping loop below, which starts with moveToNext, visit row 0
            // again after the key-collecting pass.
            _cursor.moveToPosition(-1);
            __fetchRelationshipMediaLabelCrossReferenceAscomLaterAndroidCoreMediaLocalEntityJoinsMediaLabelCrossReference(_collectionMediaLabels);
            // The result has one MediaWithLabelIds per media row, in the query's
            // mediaId-descending order. A group with no matching media yields an empty list.
            final List<MediaWithLabelIds> _result = new ArrayList<MediaWithLabelIds>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final MediaWithLabelIds _item;
              final MediaEntity _tmpMedia;
              // This uses the same all-columns-NULL test as the single-media read, so an item's
              // media is null only for a row with no values at all.
              if (!(_cursor.isNull(_cursorIndexOfMediaId) && _cursor.isNull(_cursorIndexOfImageKey) && _cursor.isNull(_cursorIndexOfImageBucket) && _cursor.isNull(_cursorIndexOfVideoBucket) && _cursor.isNull(_cursorIndexOfVideoKey) && _cursor.isNull(_cursorIndexOfDefaultCaption) && _cursor.isNull(_cursorIndexOfActive) && _cursor.isNull(_cursorIndexOfProcessingKey) && _cursor.isNull(_cursorIndexOfIsProcessing) && _cursor.isNull(_cursorIndexOfMediaType) && _cursor.isNull(_cursorIndexOfCreatedTime) && _cursor.isNull(_cursorIndexOfVideoUrl) && _cursor.isNull(_cursorIndexOfImageUrl) && _cursor.isNull(_cursorIndexOfLocalPath) && _cursor.isNull(_cursorIndexOfUserId) && _cursor.isNull(_cursorIndexOfPostIds) && _cursor.isNull(_cursorIndexOfRawPostIds) && _cursor.isNull(_cursorIndexOfPostCounts) && _cursor.isNull(_cursorIndexOfWidth) && _cursor.isNull(_cursorIndexOfHeight) && _cursor.isNull(_cursorIndexOfLowResUrl) && _cursor.isNull(_cursorIndexOfMediumResUrl) && _cursor.isNull(_cursorIndexOfHighResUrl) && _cursor.isNull(_cursorIndexOfThumbnailUrl) && _cursor.isNull(_cursorIndexOfSmallThumbnailUrl) && _cursor.isNull(_cursorIndexOfMediumThumbnailUrl) && _cursor.isNull(_cursorIndexOfLargeThumbnailUrl) && _cursor.isNull(_cursorIndexOfPublishingDimensions) && _cursor.isNull(_cursorIndexOfHighResolutionDimensions) && _cursor.isNull(_cursorIndexOfVideoDuration) && _cursor.isNull(_cursorIndexOfGroupId) && _cursor.isNull(_cursorIndexOfVideoFrame) && _cursor.isNull(_cursorIndexOfThumbOffset) && _cursor.isNull(_cursorIndexOfAltText))) {
                final long _tmpMediaId;
                _tmpMediaId = _cursor.getLong(_cursorIndexOfMediaId);
                final String _tmpImageKey;
                if (_cursor.isNull(_cursorIndexOfImageKey)) {
                  _tmpImageKey = null;
                } else {
                  _tmpImageKey = _cursor.getString(_cursorIndexOfImageKey);
                }
                final String _tmpImageBucket;
                if (_cursor.isNull(_cursorIndexOfImageBucket)) {
                  _tmpImageBucket = null;
                } else {
                  _tmpImageBucket = _cursor.getString(_cursorIndexOfImageBucket);
                }
                final String _tmpVideoBucket;
                if (_cursor.isNull(_cursorIndexOfVideoBucket)) {
                  _tmpVideoBucket = null;
                } else {
                  _tmpVideoBucket = _cursor.getString(_cursorIndexOfVideoBucket);
                }
                final String _tmpVideoKey;
                if (_cursor.isNull(_cursorIndexOfVideoKey)) {
                  _tmpVideoKey = null;
                } else {
                  _tmpVideoKey = _cursor.getString(_cursorIndexOfVideoKey);
                }
                final String _tmpDefaultCaption;
                if (_cursor.isNull(_cursorIndexOfDefaultCaption)) {
                  _tmpDefaultCaption = null;
                } else {
                  _tmpDefaultCaption = _cursor.getString(_cursorIndexOfDefaultCaption);
                }
                final boolean _tmpActive;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfActive);
                _tmpActive = _tmp != 0;
                final String _tmpProcessingKey;
                if (_cursor.isNull(_cursorIndexOfProcessingKey)) {
                  _tmpProcessingKey = null;
                } else {
                  _tmpProcessingKey = _cursor.getString(_cursorIndexOfProcessingKey);
                }
                final boolean _tmpIsProcessing;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsProcessing);
                _tmpIsProcessing = _tmp_1 != 0;
                final String _tmpMediaType;
                if (_cursor.isNull(_cursorIndexOfMediaType)) {
                  _tmpMediaType = null;
                } else {
                  _tmpMediaType = _cursor.getString(_cursorIndexOfMediaType);
                }
                final Long _tmpCreatedTime;
                if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
                  _tmpCreatedTime = null;
                } else {
                  _tmpCreatedTime = _cursor.getLong(_cursorIndexOfCreatedTime);
                }
                final String _tmpVideoUrl;
                if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
                  _tmpVideoUrl = null;
                } else {
                  _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
                }
                final String _tmpImageUrl;
                if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                  _tmpImageUrl = null;
                } else {
                  _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                }
                final String _tmpLocalPath;
                if (_cursor.isNull(_cursorIndexOfLocalPath)) {
                  _tmpLocalPath = null;
                } else {
                  _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
                }
                final long _tmpUserId;
                _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                final String _tmpPostIds;
                if (_cursor.isNull(_cursorIndexOfPostIds)) {
                  _tmpPostIds = null;
                } else {
                  _tmpPostIds = _cursor.getString(_cursorIndexOfPostIds);
                }
                final String _tmpRawPostIds;
                if (_cursor.isNull(_cursorIndexOfRawPostIds)) {
                  _tmpRawPostIds = null;
                } else {
                  _tmpRawPostIds = _cursor.getString(_cursorIndexOfRawPostIds);
                }
                final int _tmpPostCounts;
                _tmpPostCounts = _cursor.getInt(_cursorIndexOfPostCounts);
                final int _tmpWidth;
                _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
                final int _tmpHeight;
                _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
                final String _tmpLowResUrl;
                if (_cursor.isNull(_cursorIndexOfLowResUrl)) {
                  _tmpLowResUrl = null;
                } else {
                  _tmpLowResUrl = _cursor.getString(_cursorIndexOfLowResUrl);
                }
                final String _tmpMediumResUrl;
                if (_cursor.isNull(_cursorIndexOfMediumResUrl)) {
                  _tmpMediumResUrl = null;
                } else {
                  _tmpMediumResUrl = _cursor.getString(_cursorIndexOfMediumResUrl);
                }
                final String _tmpHighResUrl;
                if (_cursor.isNull(_cursorIndexOfHighResUrl)) {
                  _tmpHighResUrl = null;
                } else {
                  _tmpHighResUrl = _cursor.getString(_cursorIndexOfHighResUrl);
                }
                final String _tmpThumbnailUrl;
                if (_cursor.isNull(_cursorIndexOfThumbnailUrl)) {
                  _tmpThumbnailUrl = null;
                } else {
                  _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
                }
                final String _tmpSmallThumbnailUrl;
                if (_cursor.isNull(_cursorIndexOfSmallThumbnailUrl)) {
                  _tmpSmallThumbnailUrl = null;
                } else {
                  _tmpSmallThumbnailUrl = _cursor.getString(_cursorIndexOfSmallThumbnailUrl);
                }
                final String _tmpMediumThumbnailUrl;
                if (_cursor.isNull(_cursorIndexOfMediumThumbnailUrl)) {
                  _tmpMediumThumbnailUrl = null;
                } else {
                  _tmpMediumThumbnailUrl = _cursor.getString(_cursorIndexOfMediumThumbnailUrl);
                }
                final String _tmpLargeThumbnailUrl;
                if (_cursor.isNull(_cursorIndexOfLargeThumbnailUrl)) {
                  _tmpLargeThumbnailUrl = null;
                } else {
                  _tmpLargeThumbnailUrl = _cursor.getString(_cursorIndexOfLargeThumbnailUrl);
                }
                final String _tmpPublishingDimensions;
                if (_cursor.isNull(_cursorIndexOfPublishingDimensions)) {
                  _tmpPublishingDimensions = null;
                } else {
                  _tmpPublishingDimensions = _cursor.getString(_cursorIndexOfPublishingDimensions);
                }
                final String _tmpHighResolutionDimensions;
                if (_cursor.isNull(_cursorIndexOfHighResolutionDimensions)) {
                  _tmpHighResolutionDimensions = null;
                } else {
                  _tmpHighResolutionDimensions = _cursor.getString(_cursorIndexOfHighResolutionDimensions);
                }
                final Long _tmpVideoDuration;
                if (_cursor.isNull(_cursorIndexOfVideoDuration)) {
                  _tmpVideoDuration = null;
                } else {
                  _tmpVideoDuration = _cursor.getLong(_cursorIndexOfVideoDuration);
                }
                final long _tmpGroupId;
                _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
                final Float _tmpVideoFrame;
                if (_cursor.isNull(_cursorIndexOfVideoFrame)) {
                  _tmpVideoFrame = null;
                } else {
                  _tmpVideoFrame = _cursor.getFloat(_cursorIndexOfVideoFrame);
                }
                final Long _tmpThumbOffset;
                if (_cursor.isNull(_cursorIndexOfThumbOffset)) {
                  _tmpThumbOffset = null;
                } else {
                  _tmpThumbOffset = _cursor.getLong(_cursorIndexOfThumbOffset);
                }
                final String _tmpAltText;
                if (_cursor.isNull(_cursorIndexOfAltText)) {
                  _tmpAltText = null;
                } else {
                  _tmpAltText = _cursor.getString(_cursorIndexOfAltText);
                }
                _tmpMedia = new MediaEntity(_tmpMediaId,_tmpImageKey,_tmpImageBucket,_tmpVideoBucket,_tmpVideoKey,_tmpDefaultCaption,_tmpActive,_tmpProcessingKey,_tmpIsProcessing,_tmpMediaType,_tmpCreatedTime,_tmpVideoUrl,_tmpImageUrl,_tmpLocalPath,_tmpUserId,_tmpPostIds,_tmpRawPostIds,_tmpPostCounts,_tmpWidth,_tmpHeight,_tmpLowResUrl,_tmpMediumResUrl,_tmpHighResUrl,_tmpThumbnailUrl,_tmpSmallThumbnailUrl,_tmpMediumThumbnailUrl,_tmpLargeThumbnailUrl,_tmpPublishingDimensions,_tmpHighResolutionDimensions,_tmpVideoDuration,_tmpGroupId,_tmpVideoFrame,_tmpThumbOffset,_tmpAltText);
              } else {
                _tmpMedia = null;
              }
              final ArrayList<MediaLabelCrossReference> _tmpMediaLabelsCollection_1;
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfMediaId);
              // A media with no links still has an entry from the first pass, so it gets an empty
              // list rather than null.
              final ArrayList<MediaLabelCrossReference> _tmpMediaLabelsCollection_2 = _collectionMediaLabels.get(_tmpKey_1);
              if (_tmpMediaLabelsCollection_2 != null) {
                _tmpMediaLabelsCollection_1 = _tmpMediaLabelsCollection_2;
              } else {
                _tmpMediaLabelsCollection_1 = new ArrayList<MediaLabelCrossReference>();
              }
              _item = new MediaWithLabelIds(_tmpMedia,_tmpMediaLabelsCollection_1);
              _result.add(_item);
            }
            // The read transaction commits only after every row has been mapped. An exception
            // while mapping skips this step, and endTransaction ends the transaction without it.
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

  // Emits media of one group that are linked to any of the given label ids, combined with the same
  // post-count filter as getMediaListWithLabels. Each media still carries all of its links, not
  // just the ones that matched.
  @Override
  public Flow<List<MediaWithLabelIds>> getMediaListWithLabelFilter(final long groupId,
      final List<Long> labelIds, final String postCountFilter) {
    // The SQL is built at call time because the IN list needs one placeholder per label id. The
    // placeholder count, and so the query text, differs from call to call.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM MediaEntity, MediaLabelCrossReference WHERE MediaEntity.mediaId = MediaLabelCrossReference.mediaId AND MediaEntity.groupId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND MediaLabelCrossReference.labelId in (");
    // labelIds must not be null, since its size is read right away. An empty list produces IN (),
    // which SQLite treats as an empty set, so the query returns no rows.
    final int _inputSize = labelIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND CASE ");
    _stringBuilder.append("?");
    _stringBuilder.append(" WHEN 'used' THEN MediaEntity.postCounts > 0 WHEN 'unused' THEN MediaEntity.postCounts = 0 ELSE 1 END ORDER BY mediaId DESC");
    final String _sql = _stringBuilder.toString();
    // There is one slot for groupId, one per label id and one for the filter. For example, groupId
    // 7, labelIds [3, 5] and filter "unused" give 4 arguments: ?1=7, ?2=3, ?3=5, ?4='unused'.
    final int _argCount = 1 + _inputSize + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, groupId);
    _argIndex = 2;
    // Label ids fill slots 2 through 1 + n in list order. A null id binds NULL, and since NULL
    // never equals a labelId in IN, it matches nothing.
    for (Long _item : labelIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // The filter slot comes right after the label ids, so its index is recomputed as 2 + n. With
    // two ids it lands on ?4.
    _argIndex = 2 + _inputSize;
    if (postCountFilter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, postCountFilter);
    }
    // The result depends on links both for the label filter and for each media's list, so the link
    // table is watched alongside the media table.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"MediaLabelCrossReference",
        "MediaEntity"}, new Callable<List<MediaWithLabelIds>>() {
      @Override
      public List<MediaWithLabelIds> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaId");
            final int _cursorIndexOfImageKey = CursorUtil.getColumnIndexOrThrow(_cursor, "imageKey");
            final int _cursorIndexOfImageBucket = CursorUtil.getColumnIndexOrThrow(_cursor, "imageBucket");
            final int _cursorIndexOfVideoBucket = CursorUtil.getColumnIndexOrThrow(_cursor, "videoBucket");
            final int _cursorIndexOfVideoKey = CursorUtil.getColumnIndexOrThrow(_cursor, "videoKey");
            final int _cursorIndexOfDefaultCaption = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultCaption");
            final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
            final int _cursorIndexOfProcessingKey = CursorUtil.getColumnIndexOrThrow(_cursor, "processingKey");
            final int _cursorIndexOfIsProcessing = CursorUtil.getColumnIndexOrThrow(_cursor, "isProcessing");
            final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaType");
            final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
            final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUrl");
            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
            final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfPostIds = CursorUtil.getColumnIndexOrThrow(_cursor, "postIds");
            final int _cursorIndexOfRawPostIds = CursorUtil.getColumnIndexOrThrow(_cursor, "rawPostIds");
            final int _cursorIndexOfPostCounts = CursorUtil.getColumnIndexOrThrow(_cursor, "postCounts");
            final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
            final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
            final int _cursorIndexOfLowResUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "lowResUrl");
            final int _cursorIndexOfMediumResUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "mediumResUrl");
            final int _cursorIndexOfHighResUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "highResUrl");
            final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailUrl");
            final int _cursorIndexOfSmallThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "smallThumbnailUrl");
            final int _cursorIndexOfMediumThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "mediumThumbnailUrl");
            final int _cursorIndexOfLargeThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "largeThumbnailUrl");
            final int _cursorIndexOfPublishingDimensions = CursorUtil.getColumnIndexOrThrow(_cursor, "publishingDimensions");
            final int _cursorIndexOfHighResolutionDimensions = CursorUtil.getColumnIndexOrThrow(_cursor, "highResolutionDimensions");
            final int _cursorIndexOfVideoDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "videoDuration");
            final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
            final int _cursorIndexOfVideoFrame = CursorUtil.getColumnIndexOrThrow(_cursor, "videoFrame");
            final int _cursorIndexOfThumbOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbOffset");
            final int _cursorIndexOfAltText = CursorUtil.getColumnIndexOrThrow(_cursor, "altText");
            final int _cursorIndexOfMediaId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaId");
            // Keys are collected from the joined rows, which can repeat a mediaId once per
            // matching link. The map keeps a single entry per id, so the link query asks for each
            // media once.
            final LongSparseArray<ArrayList<MediaLabelCrossReference>> _collectionMediaLabels = new LongSparseArray<ArrayList<MediaLabelCrossReference>>();
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfMediaId);
              ArrayList<MediaLabelCrossReference> _tmpMediaLabelsCollection = _collectionMediaLabels.get(_tmpKey);
              if (_tmpMediaLabelsCollection == null) {
                _tmpMediaLabelsCollection = new ArrayList<MediaLabelCrossReference>();
                _collectionMediaLabels.put(_tmpKey, _tmpMediaLabelsCollection);
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipMediaLabelCrossReferenceAscomLaterAndroidCoreMediaLocalEntityJoinsMediaLabelCrossReference(_collectionMediaLabels);
            final List<MediaWithLabelIds> _result = new ArrayList<MediaWithLabelIds>(_cursor.getCount());
            // The mapping loop makes one item per joined row. A media linked to two of the
            // requested labels therefore appears as two items, and both share the same full link
            // list from the map.
            while (_cursor.moveToNext()) {
              final MediaWithLabelIds _item_1;
              final MediaEntity _tmpMedia;
              if (!(_cursor.isNull(_cursorIndexOfMediaId) && _cursor.isNull(_cursorIndexOfImageKey) && _cursor.isNull(_cursorIndexOfImageBucket) && _cursor.isNull(_cursorIndexOfVideoBucket) && _cursor.isNull(_cursorIndexOfVideoKey) && _cursor.isNull(_cursorIndexOfDefaultCaption) && _cursor.isNull(_cursorIndexOfActive) && _cursor.isNull(_cursorIndexOfProcessingKey) && _cursor.isNull(_cursorIndexOfIsProcessing) && _cursor.isNull(_cursorIndexOfMediaType) && _cursor.isNull(_cursorIndexOfCreatedTime) && _cursor.isNull(_cursorIndexOfVideoUrl) && _cursor.isNull(_cursorIndexOfImageUrl) && _cursor.isNull(_cursorIndexOfLocalPath) && _cursor.isNull(_cursorIndexOfUserId) && _cursor.isNull(_cursorIndexOfPostIds) && _cursor.isNull(_cursorIndexOfRawPostIds) && _cursor.isNull(_cursorIndexOfPostCounts) && _cursor.isNull(_cursorIndexOfWidth) && _cursor.isNull(_cursorIndexOfHeight) && _cursor.isNull(_cursorIndexOfLowResUrl) && _cursor.isNull(_cursorIndexOfMediumResUrl) && _cursor.isNull(_cursorIndexOfHighResUrl) && _cursor.isNull(_cursorIndexOfThumbnailUrl) && _cursor.isNull(_cursorIndexOfSmallThumbnailUrl) && _cursor.isNull(_cursorIndexOfMediumThumbnailUrl) && _cursor.isNull(_cursorIndexOfLargeThumbnailUrl) && _cursor.isNull(_cursorIndexOfPublishingDimensions) && _cursor.isNull(_cursorIndexOfHighResolutionDimensions) && _cursor.isNull(_cursorIndexOfVideoDuration) && _cursor.isNull(_cursorIndexOfGroupId) && _cursor.isNull(_cursorIndexOfVideoFrame) && _cursor.isNull(_cursorIndexOfThumbOffset) && _cursor.isNull(_cursorIndexOfAltText) && _cursor.isNull(_cursorIndexOfMediaId_1))) {
                final long _tmpMediaId;
                _tmpMediaId = _cursor.getLong(_cursorIndexOfMediaId);
                final String _tmpImageKey;
                if (_cursor.isNull(_cursorIndexOfImageKey)) {
                  _tmpImageKey = null;
                } else {
                  _tmpImageKey = _cursor.getString(_cursorIndexOfImageKey);
                }
                final String _tmpImageBucket;
                if (_cursor.isNull(_cursorIndexOfImageBucket)) {
                  _tmpImageBucket = null;
                } else {
                  _tmpImageBucket = _cursor.getString(_cursorIndexOfImageBucket);
                }
                final String _tmpVideoBucket;
                if (_cursor.isNull(_cursorIndexOfVideoBucket)) {
                  _tmpVideoBucket = null;
                } else {
                  _tmpVideoBucket = _cursor.getString(_cursorIndexOfVideoBucket);
                }
                final String _tmpVideoKey;
                if (_cursor.isNull(_cursorIndexOfVideoKey)) {
                  _tmpVideoKey = null;
                } else {
                  _tmpVideoKey = _cursor.getString(_cursorIndexOfVideoKey);
                }
                final String _tmpDefaultCaption;
                if (_cursor.isNull(_cursorIndexOfDefaultCaption)) {
                  _tmpDefaultCaption = null;
                } else {
                  _tmpDefaultCaption = _cursor.getString(_cursorIndexOfDefaultCaption);
                }
                final boolean _tmpActive;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfActive);
                _tmpActive = _tmp != 0;
                final String _tmpProcessingKey;
                if (_cursor.isNull(_cursorIndexOfProcessingKey)) {
                  _tmpProcessingKey = null;
                } else {
                  _tmpProcessingKey = _cursor.getString(_cursorIndexOfProcessingKey);
                }
                final boolean _tmpIsProcessing;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsProcessing);
                _tmpIsProcessing = _tmp_1 != 0;
                final String _tmpMediaType;
                if (_cursor.isNull(_cursorIndexOfMediaType)) {
                  _tmpMediaType = null;
                } else {
                  _tmpMediaType = _cursor.getString(_cursorIndexOfMediaType);
                }
                final Long _tmpCreatedTime;
                if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
                  _tmpCreatedTime = null;
                } else {
                  _tmpCreatedTime = _cursor.getLong(_cursorIndexOfCreatedTime);
                }
                final String _tmpVideoUrl;
                if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
                  _tmpVideoUrl = null;
                } else {
                  _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
                }
                final String _tmpImageUrl;
                if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                  _tmpImageUrl = null;
                } else {
                  _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                }
                final String _tmpLocalPath;
                if (_cursor.isNull(_cursorIndexOfLocalPath)) {
                  _tmpLocalPath = null;
                } else {
                  _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
                }
                final long _tmpUserId;
                _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                final String _tmpPostIds;
                if (_cursor.isNull(_cursorIndexOfPostIds)) {
                  _tmpPostIds = null;
                } else {
                  _tmpPostIds = _cursor.getString(_cursorIndexOfPostIds);
                }
                final String _tmpRawPostIds;
                if (_cursor.isNull(_cursorIndexOfRawPostIds)) {
                  _tmpRawPostIds = null;
                } else {
                  _tmpRawPostIds = _cursor.getString(_cursorIndexOfRawPostIds);
                }
                final int _tmpPostCounts;
                _tmpPostCounts = _cursor.getInt(_cursorIndexOfPostCounts);
                final int _tmpWidth;
                _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
                final int _tmpHeight;
                _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
                final String _tmpLowResUrl;
                if (_cursor.isNull(_cursorIndexOfLowResUrl)) {
                  _tmpLowResUrl = null;
                } else {
                  _tmpLowResUrl = _cursor.getString(_cursorIndexOfLowResUrl);
                }
                final String _tmpMediumResUrl;
                if (_cursor.isNull(_cursorIndexOfMediumResUrl)) {
                  _tmpMediumResUrl = null;
                } else {
                  _tmpMediumResUrl = _cursor.getString(_cursorIndexOfMediumResUrl);
                }
                final String _tmpHighResUrl;
                if (_cursor.isNull(_cursorIndexOfHighResUrl)) {
                  _tmpHighResUrl = null;
                } else {
                  _tmpHighResUrl = _cursor.getString(_cursorIndexOfHighResUrl);
                }
                final String _tmpThumbnailUrl;
                if (_cursor.isNull(_cursorIndexOfThumbnailUrl)) {
                  _tmpThumbnailUrl = null;
                } else {
                  _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
                }
                final String _tmpSmallThumbnailUrl;
                if (_cursor.isNull(_cursorIndexOfSmallThumbnailUrl)) {
                  _tmpSmallThumbnailUrl = null;
                } else {
                  _tmpSmallThumbnailUrl = _cursor.getString(_cursorIndexOfSmallThumbnailUrl);
                }
                final String _tmpMediumThumbnailUrl;
                if (_cursor.isNull(_cursorIndexOfMediumThumbnailUrl)) {
                  _tmpMediumThumbnailUrl = null;
                } else {
                  _tmpMediumThumbnailUrl = _cursor.getString(_cursorIndexOfMediumThumbnailUrl);
                }
                final String _tmpLargeThumbnailUrl;
                if (_cursor.isNull(_cursorIndexOfLargeThumbnailUrl)) {
                  _tmpLargeThumbnailUrl = null;
                } else {
                  _tmpLargeThumbnailUrl = _cursor.getString(_cursorIndexOfLargeThumbnailUrl);
                }
                final String _tmpPublishingDimensions;
                if (_cursor.isNull(_cursorIndexOfPublishingDimensions)) {
                  _tmpPublishingDimensions = null;
                } else {
                  _tmpPublishingDimensions = _cursor.getString(_cursorIndexOfPublishingDimensions);
                }
                final String _tmpHighResolutionDimensions;
                if (_cursor.isNull(_cursorIndexOfHighResolutionDimensions)) {
                  _tmpHighResolutionDimensions = null;
                } else {
                  _tmpHighResolutionDimensions = _cursor.getString(_cursorIndexOfHighResolutionDimensions);
                }
                final Long _tmpVideoDuration;
                if (_cursor.isNull(_cursorIndexOfVideoDuration)) {
                  _tmpVideoDuration = null;
                } else {
                  _tmpVideoDuration = _cursor.getLong(_cursorIndexOfVideoDuration);
                }
                final long _tmpGroupId;
                _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
                final Float _tmpVideoFrame;
                if (_cursor.isNull(_cursorIndexOfVideoFrame)) {
                  _tmpVideoFrame = null;
                } else {
                  _tmpVideoFrame = _cursor.getFloat(_cursorIndexOfVideoFrame);
                }
                final Long _tmpThumbOffset;
                if (_cursor.isNull(_cursorIndexOfThumbOffset)) {
                  _tmpThumbOffset = null;
                } else {
                  _tmpThumbOffset = _cursor.getLong(_cursorIndexOfThumbOffset);
                }
                final String _tmpAltText;
                if (_cursor.isNull(_cursorIndexOfAltText)) {
                  _tmpAltText = null;
                } else {
                  _tmpAltText = _cursor.getString(_cursorIndexOfAltText);
                }
                final long _tmpMediaId_1;
                _tmpMediaId_1 = _cursor.getLong(_cursorIndexOfMediaId_1);
                _tmpMedia = new MediaEntity(_tmpMediaId,_tmpImageKey,_tmpImageBucket,_tmpVideoBucket,_tmpVideoKey,_tmpDefaultCaption,_tmpActive,_tmpProcessingKey,_tmpIsProcessing,_tmpMediaType,_tmpCreatedTime,_tmpVideoUrl,_tmpImageUrl,_tmpLocalPath,_tmpUserId,_tmpPostIds,_tmpRawPostIds,_tmpPostCounts,_tmpWidth,_tmpHeight,_tmpLowResUrl,_tmpMediumResUrl,_tmpHighResUrl,_tmpThumbnailUrl,_tmpSmallThumbnailUrl,_tmpMediumThumbnailUrl,_tmpLargeThumbnailUrl,_tmpPublishingDimensions,_tmpHighResolutionDimensions,_tmpVideoDuration,_tmpGroupId,_tmpVideoFrame,_tmpThumbOffset,_tmpAltText);
              } else {
                _tmpMedia = null;
              }
              final ArrayList<MediaLabelCrossReference> _tmpMediaLabelsCollection_1;
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfMediaId);
              final ArrayList<MediaLabelCrossReference> _tmpMediaLabelsCollection_2 = _collectionMediaLabels.get(_tmpKey_1);
              if (_tmpMediaLabelsCollection_2 != null) {
                _tmpMediaLabelsCollection_1 = _tmpMediaLabelsCollection_2;
              } else {
                _tmpMediaLabelsCollection_1 = new ArrayList<MediaLabelCrossReference>();
              }
              _item_1 = new MediaWithLabelIds(_tmpMedia,_tmpMediaLabelsCollection_1);
              _result.add(_item_1);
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

  // Emits the media whose ids are in the given list, newest first, each with its link list. Ids
  // with no row are skipped, and a repeated id still yields one item because each table row is
  // matched once.
  @Override
  public Flow<List<MediaWithLabelIds>> getMediaListFromMediaIds(final List<Long> mediaIds) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM MediaEntity WHERE mediaId in (");
    final int _inputSize = mediaIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY mediaId DESC");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the list size. An empty list gives IN () and an empty result
    // instead of an error.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Ids are bound in list order starting at ?1. A null element binds NULL, which matches no row.
    for (Long _item : mediaIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // As with the other label-carrying reads, both tables are watched, and the media query and
    // link query run in one transaction.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"MediaLabelCrossReference",
        "MediaEntity"}, new Callable<List<MediaWithLabelIds>>() {
      @Override
      public List<MediaWithLabelIds> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaId");
            final int _cursorIndexOfImageKey = CursorUtil.getColumnIndexOrThrow(_cursor, "imageKey");
            final int _cursorIndexOfImageBucket = CursorUtil.getColumnIndexOrThrow(_cursor, "imageBucket");
            final int _cursorIndexOfVideoBucket = CursorUtil.getColumnIndexOrThrow(_cursor, "videoBucket");
            final int _cursorIndexOfVideoKey = CursorUtil.getColumnIndexOrThrow(_cursor, "videoKey");
            final int _cursorIndexOfDefaultCaption = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultCaption");
            final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
            final int _cursorIndexOfProcessingKey = CursorUtil.getColumnIndexOrThrow(_cursor, "processingKey");
            final int _cursorIndexOfIsProcessing = CursorUtil.getColumnIndexOrThrow(_cursor, "isProcessing");
            final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaType");
            final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
            final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUrl");
            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
            final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfPostIds = CursorUtil.getColumnIndexOrThrow(_cursor, "postIds");
            final int _cursorIndexOfRawPostIds = CursorUtil.getColumnIndexOrThrow(_cursor, "rawPostIds");
            final int _cursorIndexOfPostCounts = CursorUtil.getColumnIndexOrThrow(_cursor, "postCounts");
            final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
            final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
            final int _cursorIndexOfLowResUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "lowResUrl");
            final int _cursorIndexOfMediumResUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "mediumResUrl");
            final int _cursorIndexOfHighResUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "highResUrl");
            final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailUrl");
            final int _cursorIndexOfSmallThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "smallThumbnailUrl");
            final int _cursorIndexOfMediumThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "mediumThumbnailUrl");
            final int _cursorIndexOfLargeThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "largeThumbnailUrl");
            final int _cursorIndexOfPublishingDimensions = CursorUtil.getColumnIndexOrThrow(_cursor, "publishingDimensions");
            final int _cursorIndexOfHighResolutionDimensions = CursorUtil.getColumnIndexOrThrow(_cursor, "highResolutionDimensions");
            final int _cursorIndexOfVideoDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "videoDuration");
            final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
            final int _cursorIndexOfVideoFrame = CursorUtil.getColumnIndexOrThrow(_cursor, "videoFrame");
            final int _cursorIndexOfThumbOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbOffset");
            final int _cursorIndexOfAltText = CursorUtil.getColumnIndexOrThrow(_cursor, "altText");
            final LongSparseArray<ArrayList<MediaLabelCrossReference>> _collectionMediaLabels = new LongSparseArray<ArrayList<MediaLabelCrossReference>>();
            // This collects the distinct mediaIds of the selected rows, which become the keys of
            // the follow-up link query.
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfMediaId);
              ArrayList<MediaLabelCrossReference> _tmpMediaLabelsCollection = _collectionMediaLabels.get(_tmpKey);
              if (_tmpMediaLabelsCollection == null) {
                _tmpMediaLabelsCollection = new ArrayList<MediaLabelCrossReference>();
                _collectionMediaLabels.put(_tmpKey, _tmpMediaLabelsCollection);
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipMediaLabelCrossReferenceAscomLaterAndroidCoreMediaLocalEntityJoinsMediaLabelCrossReference(_collectionMediaLabels);
            final List<MediaWithLabelIds> _result = new ArrayList<MediaWithLabelIds>(_cursor.getCount());
            // After the rewind and the link fetch, each media row becomes one item, in descending
            // mediaId order. The link list of each item comes from the shared map.
            while (_cursor.moveToNext()) {
              final MediaWithLabelIds _item_1;
              final MediaEntity _tmpMedia;
              if (!(_cursor.isNull(_cursorIndexOfMediaId) && _cursor.isNull(_cursorIndexOfImageKey) && _cursor.isNull(_cursorIndexOfImageBucket) && _cursor.isNull(_cursorIndexOfVideoBucket) && _cursor.isNull(_cursorIndexOfVideoKey) && _cursor.isNull(_cursorIndexOfDefaultCaption) && _cursor.isNull(_cursorIndexOfActive) && _cursor.isNull(_cursorIndexOfProcessingKey) && _cursor.isNull(_cursorIndexOfIsProcessing) && _cursor.isNull(_cursorIndexOfMediaType) && _cursor.isNull(_cursorIndexOfCreatedTime) && _cursor.isNull(_cursorIndexOfVideoUrl) && _cursor.isNull(_cursorIndexOfImageUrl) && _cursor.isNull(_cursorIndexOfLocalPath) && _cursor.isNull(_cursorIndexOfUserId) && _cursor.isNull(_cursorIndexOfPostIds) && _cursor.isNull(_cursorIndexOfRawPostIds) && _cursor.isNull(_cursorIndexOfPostCounts) && _cursor.isNull(_cursorIndexOfWidth) && _cursor.isNull(_cursorIndexOfHeight) && _cursor.isNull(_cursorIndexOfLowResUrl) && _cursor.isNull(_cursorIndexOfMediumResUrl) && _cursor.isNull(_cursorIndexOfHighResUrl) && _cursor.isNull(_cursorIndexOfThumbnailUrl) && _cursor.isNull(_cursorIndexOfSmallThumbnailUrl) && _cursor.isNull(_cursorIndexOfMediumThumbnailUrl) && _cursor.isNull(_cursorIndexOfLargeThumbnailUrl) && _cursor.isNull(_cursorIndexOfPublishingDimensions) && _cursor.isNull(_cursorIndexOfHighResolutionDimensions) && _cursor.isNull(_cursorIndexOfVideoDuration) && _cursor.isNull(_cursorIndexOfGroupId) && _cursor.isNull(_cursorIndexOfVideoFrame) && _cursor.isNull(_cursorIndexOfThumbOffset) && _cursor.isNull(_cursorIndexOfAltText))) {
                final long _tmpMediaId;
                _tmpMediaId = _cursor.getLong(_cursorIndexOfMediaId);
                final String _tmpImageKey;
                if (_cursor.isNull(_cursorIndexOfImageKey)) {
                  _tmpImageKey = null;
                } else {
                  _tmpImageKey = _cursor.getString(_cursorIndexOfImageKey);
                }
                final String _tmpImageBucket;
                if (_cursor.isNull(_cursorIndexOfImageBucket)) {
                  _tmpImageBucket = null;
                } else {
                  _tmpImageBucket = _cursor.getString(_cursorIndexOfImageBucket);
                }
                final String _tmpVideoBucket;
                if (_cursor.isNull(_cursorIndexOfVideoBucket)) {
                  _tmpVideoBucket = null;
                } else {
                  _tmpVideoBucket = _cursor.getString(_cursorIndexOfVideoBucket);
                }
                final String _tmpVideoKey;
                if (_cursor.isNull(_cursorIndexOfVideoKey)) {
                  _tmpVideoKey = null;
                } else {
                  _tmpVideoKey = _cursor.getString(_cursorIndexOfVideoKey);
                }
                final String _tmpDefaultCaption;
                if (_cursor.isNull(_cursorIndexOfDefaultCaption)) {
                  _tmpDefaultCaption = null;
                } else {
                  _tmpDefaultCaption = _cursor.getString(_cursorIndexOfDefaultCaption);
                }
                final boolean _tmpActive;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfActive);
                _tmpActive = _tmp != 0;
                final String _tmpProcessingKey;
                if (_cursor.isNull(_cursorIndexOfProcessingKey)) {
                  _tmpProcessingKey = null;
                } else {
                  _tmpProcessingKey = _cursor.getString(_cursorIndexOfProcessingKey);
                }
                final boolean _tmpIsProcessing;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsProcessing);
                _tmpIsProcessing = _tmp_1 != 0;
                final String _tmpMediaType;
                if (_cursor.isNull(_cursorIndexOfMediaType)) {
                  _tmpMediaType = null;
                } else {
                  _tmpMediaType = _cursor.getString(_cursorIndexOfMediaType);
                }
                final Long _tmpCreatedTime;
                if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
                  _tmpCreatedTime = null;
                } else {
                  _tmpCreatedTime = _cursor.getLong(_cursorIndexOfCreatedTime);
                }
                final String _tmpVideoUrl;
                if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
                  _tmpVideoUrl = null;
                } else {
                  _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
                }
                final String _tmpImageUrl;
                if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                  _tmpImageUrl = null;
                } else {
                  _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                }
                final String _tmpLocalPath;
                if (_cursor.isNull(_cursorIndexOfLocalPath)) {
                  _tmpLocalPath = null;
                } else {
                  _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
                }
                final long _tmpUserId;
                _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                final String _tmpPostIds;
                if (_cursor.isNull(_cursorIndexOfPostIds)) {
                  _tmpPostIds = null;
                } else {
                  _tmpPostIds = _cursor.getString(_cursorIndexOfPostIds);
                }
                final String _tmpRawPostIds;
                if (_cursor.isNull(_cursorIndexOfRawPostIds)) {
                  _tmpRawPostIds = null;
                } else {
                  _tmpRawPostIds = _cursor.getString(_cursorIndexOfRawPostIds);
                }
                final int _tmpPostCounts;
                _tmpPostCounts = _cursor.getInt(_cursorIndexOfPostCounts);
                final int _tmpWidth;
                _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
                final int _tmpHeight;
                _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
                final String _tmpLowResUrl;
                if (_cursor.isNull(_cursorIndexOfLowResUrl)) {
                  _tmpLowResUrl = null;
                } else {
                  _tmpLowResUrl = _cursor.getString(_cursorIndexOfLowResUrl);
                }
                final String _tmpMediumResUrl;
                if (_cursor.isNull(_cursorIndexOfMediumResUrl)) {
                  _tmpMediumResUrl = null;
                } else {
                  _tmpMediumResUrl = _cursor.getString(_cursorIndexOfMediumResUrl);
                }
                final String _tmpHighResUrl;
                if (_cursor.isNull(_cursorIndexOfHighResUrl)) {
                  _tmpHighResUrl = null;
                } else {
                  _tmpHighResUrl = _cursor.getString(_cursorIndexOfHighResUrl);
                }
                final String _tmpThumbnailUrl;
                if (_cursor.isNull(_cursorIndexOfThumbnailUrl)) {
                  _tmpThumbnailUrl = null;
                } else {
                  _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
                }
                final String _tmpSmallThumbnailUrl;
                if (_cursor.isNull(_cursorIndexOfSmallThumbnailUrl)) {
                  _tmpSmallThumbnailUrl = null;
                } else {
                  _tmpSmallThumbnailUrl = _cursor.getString(_cursorIndexOfSmallThumbnailUrl);
                }
                final String _tmpMediumThumbnailUrl;
                if (_cursor.isNull(_cursorIndexOfMediumThumbnailUrl)) {
                  _tmpMediumThumbnailUrl = null;
                } else {
                  _tmpMediumThumbnailUrl = _cursor.getString(_cursorIndexOfMediumThumbnailUrl);
                }
                final String _tmpLargeThumbnailUrl;
                if (_cursor.isNull(_cursorIndexOfLargeThumbnailUrl)) {
                  _tmpLargeThumbnailUrl = null;
                } else {
                  _tmpLargeThumbnailUrl = _cursor.getString(_cursorIndexOfLargeThumbnailUrl);
                }
                final String _tmpPublishingDimensions;
                if (_cursor.isNull(_cursorIndexOfPublishingDimensions)) {
                  _tmpPublishingDimensions = null;
                } else {
                  _tmpPublishingDimensions = _cursor.getString(_cursorIndexOfPublishingDimensions);
                }
                final String _tmpHighResolutionDimensions;
                if (_cursor.isNull(_cursorIndexOfHighResolutionDimensions)) {
                  _tmpHighResolutionDimensions = null;
                } else {
                  _tmpHighResolutionDimensions = _cursor.getString(_cursorIndexOfHighResolutionDimensions);
                }
                final Long _tmpVideoDuration;
                if (_cursor.isNull(_cursorIndexOfVideoDuration)) {
                  _tmpVideoDuration = null;
                } else {
                  _tmpVideoDuration = _cursor.getLong(_cursorIndexOfVideoDuration);
                }
                final long _tmpGroupId;
                _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
                final Float _tmpVideoFrame;
                if (_cursor.isNull(_cursorIndexOfVideoFrame)) {
                  _tmpVideoFrame = null;
                } else {
                  _tmpVideoFrame = _cursor.getFloat(_cursorIndexOfVideoFrame);
                }
                final Long _tmpThumbOffset;
                if (_cursor.isNull(_cursorIndexOfThumbOffset)) {
                  _tmpThumbOffset = null;
                } else {
                  _tmpThumbOffset = _cursor.getLong(_cursorIndexOfThumbOffset);
                }
                final String _tmpAltText;
                if (_cursor.isNull(_cursorIndexOfAltText)) {
                  _tmpAltText = null;
                } else {
                  _tmpAltText = _cursor.getString(_cursorIndexOfAltText);
                }
                _tmpMedia = new MediaEntity(_tmpMediaId,_tmpImageKey,_tmpImageBucket,_tmpVideoBucket,_tmpVideoKey,_tmpDefaultCaption,_tmpActive,_tmpProcessingKey,_tmpIsProcessing,_tmpMediaType,_tmpCreatedTime,_tmpVideoUrl,_tmpImageUrl,_tmpLocalPath,_tmpUserId,_tmpPostIds,_tmpRawPostIds,_tmpPostCounts,_tmpWidth,_tmpHeight,_tmpLowResUrl,_tmpMediumResUrl,_tmpHighResUrl,_tmpThumbnailUrl,_tmpSmallThumbnailUrl,_tmpMediumThumbnailUrl,_tmpLargeThumbnailUrl,_tmpPublishingDimensions,_tmpHighResolutionDimensions,_tmpVideoDuration,_tmpGroupId,_tmpVideoFrame,_tmpThumbOffset,_tmpAltText);
              } else {
                _tmpMedia = null;
              }
              final ArrayList<MediaLabelCrossReference> _tmpMediaLabelsCollection_1;
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfMediaId);
              final ArrayList<MediaLabelCrossReference> _tmpMediaLabelsCollection_2 = _collectionMediaLabels.get(_tmpKey_1);
              if (_tmpMediaLabelsCollection_2 != null) {
                _tmpMediaLabelsCollection_1 = _tmpMediaLabelsCollection_2;
              } else {
                _tmpMediaLabelsCollection_1 = new ArrayList<MediaLabelCrossReference>();
              }
              _item_1 = new MediaWithLabelIds(_tmpMedia,_tmpMediaLabelsCollection_1);
              _result.add(_item_1);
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

  // Emits a lightweight projection (six columns) for the given ids instead of whole entities. The
  // Flow re-runs when MediaEntity changes. There is no ORDER BY, so rows come in whatever order
  // SQLite returns them, not the order of the input array.
  @Override
  public Flow<List<MediaInfoLocal>> getMediaListByIds(final long[] mediaIds) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The column order here (mediaId, imageUrl, largeThumbnailUrl, videoUrl, mediaType, altText)
    // is what the fixed indices 0 to 5 in the reader rely on. Reordering this list without
    // updating them would read the wrong fields.
    _stringBuilder.append("SELECT mediaId, imageUrl, largeThumbnailUrl, videoUrl, mediaType, altText FROM MediaEntity WHERE mediaId IN (");
    final int _inputSize = mediaIds.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A long[] cannot hold nulls, so every slot binds a number. An empty array gives IN () and an
    // empty list.
    for (long _item : mediaIds) {
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // Only MediaEntity feeds this projection, so link changes do not re-run it, and the read needs
    // no transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"MediaEntity"}, new Callable<List<MediaInfoLocal>>() {
      @Override
      public List<MediaInfoLocal> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<MediaInfoLocal> _result = new ArrayList<MediaInfoLocal>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MediaInfoLocal _item_1;
            final Long _tmpMediaId;
            // Columns are read by position rather than by name because the SELECT list fixes their
            // order. mediaId is read as a boxed Long even though the IN filter makes it non-null.
            if (_cursor.isNull(0)) {
              _tmpMediaId = null;
            } else {
              _tmpMediaId = _cursor.getLong(0);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(1)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(1);
            }
            final String _tmpLargeThumbnailUrl;
            if (_cursor.isNull(2)) {
              _tmpLargeThumbnailUrl = null;
            } else {
              _tmpLargeThumbnailUrl = _cursor.getString(2);
            }
            final String _tmpVideoUrl;
            if (_cursor.isNull(3)) {
              _tmpVideoUrl = null;
            } else {
              _tmpVideoUrl = _cursor.getString(3);
            }
            final String _tmpMediaType;
            if (_cursor.isNull(4)) {
              _tmpMediaType = null;
            } else {
              _tmpMediaType = _cursor.getString(4);
            }
            final String _tmpAltText;
            if (_cursor.isNull(5)) {
              _tmpAltText = null;
            } else {
              _tmpAltText = _cursor.getString(5);
            }
            // The first constructor argument is passed as null, and the remaining six follow the
            // SELECT order.
            _item_1 = new MediaInfoLocal(null,_tmpMediaId,_tmpImageUrl,_tmpLargeThumbnailUrl,_tmpVideoUrl,_tmpMediaType,_tmpAltText);
            _result.add(_item_1);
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

  // Fills the lists in _map with link rows whose mediaId is a key of the map. It relies on each
  // list already existing in the map, and rows for ids absent from the map are dropped. It returns
  // nothing, and its only effect is appending to those lists.
  private void __fetchRelationshipMediaLabelCrossReferenceAscomLaterAndroidCoreMediaLocalEntityJoinsMediaLabelCrossReference(
      final LongSparseArray<ArrayList<MediaLabelCrossReference>> _map) {
    // With no keys there is nothing to ask for, so the method returns before building an IN ()
    // query.
    if (_map.isEmpty()) {
      return;
    }
    // Split oversized key sets into chunks that fit the bind parameter limit
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Keys are copied into a smaller map holding at most MAX_BIND_PARAMETER_CNT entries. Only
      // the list references are copied, so the recursive call appends into the very lists held by
      // the caller's map. With a limit L and 2L + 5 keys, the keys go out as two full chunks of L
      // and one chunk of 5.
      LongSparseArray<ArrayList<MediaLabelCrossReference>> _tmpInnerMap = new LongSparseArray<ArrayList<MediaLabelCrossReference>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      final int _limit = _map.size();
      int _mapIndex = 0;
      int _tmpIndex = 0;
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // When a chunk reaches the limit it is queried at once, and a new empty map starts the
        // next chunk. This keeps every recursive call at or under the limit, so the recursion goes
        // only one level deep.
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipMediaLabelCrossReferenceAscomLaterAndroidCoreMediaLocalEntityJoinsMediaLabelCrossReference(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<MediaLabelCrossReference>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // This sends the last partial chunk. If the key count is an exact multiple of the limit,
      // _tmpIndex is 0 here and no empty query is sent.
      if (_tmpIndex > 0) {
        __fetchRelationshipMediaLabelCrossReferenceAscomLaterAndroidCoreMediaLocalEntityJoinsMediaLabelCrossReference(_tmpInnerMap);
      }
      // The chunked calls have already filled every list, so this path must not fall through to
      // the single-query code below.
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Only the two link columns are selected, in the order mediaId then labelId. The fixed indices
    // 0 and 1 used below depend on this order.
    _stringBuilder.append("SELECT `mediaId`,`labelId` FROM `MediaLabelCrossReference` WHERE `mediaId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Placeholders are bound with the map's keys in index order. The count equals _map.size(),
    // which is at most the bind limit at this point.
    for (int _i = 0; _i < _map.size(); _i++) {
      final long _item = _map.keyAt(_i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // This is a plain read with no copy and no cancellation signal. It runs inside whatever
    // transaction the calling Flow opened, so it sees the same state as the media query.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // _itemKeyIndex corresponds to the first projection item of the map value. It is a -1 if the first projection is not actually part of the result set, in which case the inner relation does not have to include that column.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "mediaId");
      // If the result has no mediaId column, the rows could not be matched to any list, so the
      // lists are left as they are.
      if (_itemKeyIndex == -1) {
        return;
      }
      // These positions follow the SELECT list above. mediaId is read both as the lookup key and
      // as the first field of each MediaLabelCrossReference.
      final int _cursorIndexOfMediaId = 0;
      final int _cursorIndexOfLabelId = 1;
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // The row's mediaId selects the list to append to. Because the IN clause used exactly the
        // map's keys, a lookup normally succeeds, and the null check covers any row that does not
        // match.
        final ArrayList<MediaLabelCrossReference> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final MediaLabelCrossReference _item_1;
          final long _tmpMediaId;
          _tmpMediaId = _cursor.getLong(_cursorIndexOfMediaId);
          final long _tmpLabelId;
          _tmpLabelId = _cursor.getLong(_cursorIndexOfLabelId);
          _item_1 = new MediaLabelCrossReference(_tmpMediaId,_tmpLabelId);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // No TypeConverters are involved, since every column maps to a SQLite integer, real or text
  // directly, with booleans stored as 1/0. The list is therefore empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // MediaEntity has no deleted flag, so the rows are removed, as deleteMediaItem does for one.
  @Override
  public Object deleteMultipleMediaItems(final List<Long> mediaIds,
      final Continuation<? super Unit> $completion) {
    // Deletes many media rows in one statement by delegating to deleteWhereMediaIdIn with the
    // media table's DELETE prefix. Link rows are not touched here.
    return deleteWhereMediaIdIn("DELETE FROM MediaEntity WHERE mediaId IN (", mediaIds, $completion);
  }

  @Override
  public Object deleteMultipleMediaCrossReferenceItem(final List<Long> mediaIds,
      final Continuation<? super Unit> $completion) {
    // Deletes the link rows of many media in one statement. Combined with
    // deleteMultipleMediaItems, it clears both the media rows and their links for a batch of ids.
    return deleteWhereMediaIdIn("DELETE FROM MediaLabelCrossReference WHERE mediaId IN (",
        mediaIds, $completion);
  }

  // Runs a DELETE whose prefix ends just before the IN list, and appends one placeholder per id
  // and the closing parenthesis. The prefix must end with "IN (" for the resulting SQL to be
  // valid. Both batch delete methods share this path.
  private Object deleteWhereMediaIdIn(final String prefix, final List<Long> mediaIds,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The SQL is built inside the callable, on the worker thread, because its placeholder
        // count depends on the list. For example, the ids [4, 9, 12] turn the media prefix into
        // DELETE FROM MediaEntity WHERE mediaId IN (?,?,?).
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append(prefix);
        StringUtil.appendPlaceholders(_stringBuilder, mediaIds.size());
        _stringBuilder.append(")");
        // The statement text varies with the list size, so a fresh statement is compiled on each
        // call instead of using a SharedSQLiteStatement. It is closed in the finally block. An
        // empty list compiles IN (), which deletes nothing.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
        int _argIndex = 1;
        // Ids are bound from ?1 in list order. A null id binds NULL, which removes no row, and a
        // repeated id just matches the same rows again.
        for (Long _item : mediaIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
        // The transaction begins only after the statement is compiled and bound. A failure inside
        // executeUpdateDelete therefore rolls back the delete before the statement is closed.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Closing the one-off statement after endTransaction frees it whether the delete
          // succeeded or threw.
          _stmt.close();
        }
      }
    }, $completion);
  }
}
