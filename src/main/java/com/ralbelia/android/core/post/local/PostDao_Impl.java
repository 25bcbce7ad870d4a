/*
 * Every write runs through write(), which opens a transaction on Room's transaction dispatcher and
 * rolls it back when its body throws. Single-statement updates and deletes go through execute();
 * whole-row inserts and updates go through adapters built once in the constructor. Values reach
 * SQLite through bindAll, from per-entity arrays whose order must match the column-list constants.
 * Rows come back through RowReaders that find columns by name. Suspend reads take a pooled
 * statement and release it after the read. Flow reads re-run whenever a listed table changes, and
 * reads that gather a post with its items, tags or links run in one transaction.
 */
package com.ralbelia.android.core.post.local;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ralbelia.android.core.media.local.entity.MediaInfoLocal;
import com.ralbelia.android.core.post.local.entity.CroppableEntity;
import com.ralbelia.android.core.post.local.entity.DraftPostEntityData;
import com.ralbelia.android.core.post.local.entity.FacebookPostEntity;
import com.ralbelia.android.core.post.local.entity.InstagramLocationLocal;
import com.ralbelia.android.core.post.local.entity.InstagramPostEntity;
import com.ralbelia.android.core.post.local.entity.InstagramPostUserTagEntity;
import com.ralbelia.android.core.post.local.entity.LinkinBioPostDataLinkEntity;
import com.ralbelia.android.core.post.local.entity.PinterestPostEntity;
import com.ralbelia.android.core.post.local.entity.PostEntity;
import com.ralbelia.android.core.post.local.entity.PostMediaItemEntity;
import com.ralbelia.android.core.post.local.entity.PostWithMediaItems;
import com.ralbelia.android.core.post.local.entity.TikTokPostEntity;
import com.ralbelia.android.core.post.local.entity.joins.FacebookPostWithMediaItems;
import com.ralbelia.android.core.post.local.entity.joins.InstagramPostWithMediaItems;
import com.ralbelia.android.core.post.local.entity.joins.PinterestPostWithMediaItems;
import com.ralbelia.android.core.post.local.entity.joins.PostAndFacebookPostWithMediaItems;
import com.ralbelia.android.core.post.local.entity.joins.PostAndInstagramPostWithMediaItems;
import com.ralbelia.android.core.post.local.entity.joins.PostAndPinterestPostWithMediaItems;
import com.ralbelia.android.core.post.local.entity.joins.PostAndTikTokPostWithMediaItems;
import com.ralbelia.android.core.post.local.entity.joins.PostMediaItemWithUserTags;
import com.ralbelia.android.core.post.local.entity.joins.TikTokPostWithMediaItems;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room implementation of PostDao over the tables that LaterDatabase_Impl creates: PostEntity (local
 * key localId, remote id postId), the per-platform tables keyed by postLocalId, PostMediaItemEntity,
 * InstagramPostUserTagEntity, CroppableEntity and LinkinBioPostDataLinkEntity. Each statement is
 * the interface's query on those tables' names (posts.post_id is PostEntity.localId, posts.id is
 * PostEntity.postId, post_media_items.media_localId is PostMediaItemEntity.mediaItemId, and so
 * on). Relations are read by the local keys: a post's media items, links and crops by postLocalId,
 * a media item's user tags by postMediaItemLocalId.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PostDao_Impl implements PostDao {
  // The tables read by the flows that build a post with its relations; a write to any of them
  // re-runs those reads. CroppableEntity is not listed, and none of those reads touch it.
  private static final String[] POST_TABLES = new String[] {"PostEntity", "PostMediaItemEntity",
      "InstagramPostUserTagEntity", "InstagramPostEntity", "PinterestPostEntity",
      "FacebookPostEntity", "TikTokPostEntity", "LinkinBioPostDataLinkEntity"};

  // Shared by every adapter, statement and transaction below, so all reads and writes go to this
  // one database.
  private final RoomDatabase __db;

  // One insertion adapter per table, built once in the constructor; each turns its createQuery
  // text into a statement and fills it through bind.
  private final EntityInsertionAdapter<PostEntity> __insertionAdapterOfPostEntity;

  private final EntityInsertionAdapter<PinterestPostEntity> __insertionAdapterOfPinterestPostEntity;

  private final EntityInsertionAdapter<FacebookPostEntity> __insertionAdapterOfFacebookPostEntity;

  private final EntityInsertionAdapter<InstagramPostEntity> __insertionAdapterOfInstagramPostEntity;

  private final EntityInsertionAdapter<TikTokPostEntity> __insertionAdapterOfTikTokPostEntity;

  private final EntityInsertionAdapter<PostMediaItemEntity> __insertionAdapterOfPostMediaItemEntity;

  private final EntityInsertionAdapter<InstagramPostUserTagEntity> __insertionAdapterOfInstagramPostUserTagEntity;

  private final EntityInsertionAdapter<CroppableEntity> __insertionAdapterOfCroppableEntity;

  private final EntityInsertionAdapter<LinkinBioPostDataLinkEntity> __insertionAdapterOfLinkinBioPostDataLinkEntity;

  // Update adapters bind the full row, then the key they match on. CroppableEntity has none, so
  // its rows are only inserted or deleted here.
  private final EntityDeletionOrUpdateAdapter<PostEntity> __updateAdapterOfPostEntity;

  private final EntityDeletionOrUpdateAdapter<PostMediaItemEntity> __updateAdapterOfPostMediaItemEntity;

  private final EntityDeletionOrUpdateAdapter<PinterestPostEntity> __updateAdapterOfPinterestPostEntity;

  private final EntityDeletionOrUpdateAdapter<FacebookPostEntity> __updateAdapterOfFacebookPostEntity;

  private final EntityDeletionOrUpdateAdapter<InstagramPostEntity> __updateAdapterOfInstagramPostEntity;

  private final EntityDeletionOrUpdateAdapter<TikTokPostEntity> __updateAdapterOfTikTokPostEntity;

  private final EntityDeletionOrUpdateAdapter<InstagramPostUserTagEntity> __updateAdapterOfInstagramPostUserTagEntity;

  private final EntityDeletionOrUpdateAdapter<LinkinBioPostDataLinkEntity> __updateAdapterOfLinkinBioPostDataLinkEntity;

  // The order here must match postValues: twelve names pair with the twelve placeholders of the
  // insert, localId first.
  private static final String POST_COLUMNS = "`localId`,`postId`,`postType`,`caption`,`scheduledTime`,`postedTime`,`socialProfileId`,`postStatus`,`gramType`,`platformError`,`isDraft`,`scheduledForBttp`";

  // Twenty-two columns, matching mediaItemValues entry by entry; setClause turns this same string
  // into the update's SET list.
  private static final String MEDIA_ITEM_COLUMNS = "`localId`,`postMediaItemId`,`mediaItemId`,`postLocalId`,`ordering`,`cropArray`,`width`,`height`,`imageUrl`,`videoUrl`,`videoDuration`,`mediaType`,`smallThumbnailUrl`,`mediumThumbnailUrl`,`largeThumbnailUrl`,`lowResolutionUrl`,`mediumResolutionUrl`,`highResolutionUrl`,`aspectRatio`,`videoFrame`,`thumbOffset`,`altText`";

  // Keyed by postLocalId, bound as given, so an Instagram row shares its key with its post.
  private static final String INSTAGRAM_COLUMNS = "`postLocalId`,`autoPublish`,`firstComment`,`locationId`,`locationName`,`linkinBioPostId`,`linkinBioLinkUrl`,`instagramMediaId`,`postVariant`,`shareToFeed`,`isDraft`";

  // Six columns, in pinterestValues order.
  private static final String PINTEREST_COLUMNS = "`postLocalId`,`boardId`,`boardImageUrl`,`boardName`,`linkUrl`,`title`";

  // Nine columns, in tikTokValues order. The flags are read back as int != 0.
  private static final String TIKTOK_COLUMNS = "`postLocalId`,`linkinBioPostId`,`linkinBioLinkUrl`,`isAutoPublish`,`allowComments`,`allowDuet`,`allowStitch`,`videoStatus`,`isDraft`";

  // A tag points at its media item through postMediaItemLocalId; x and y are read back with
  // getDouble.
  private static final String USER_TAG_COLUMNS = "`localId`,`postMediaItemLocalId`,`username`,`x`,`y`";

  // Twenty-three columns; the croppable adapter lists its values inline in this order.
  private static final String CROPPABLE_COLUMNS = "`localId`,`mediaItemId`,`postLocalId`,`imageUrl`,`videoUrl`,`topLeftX`,`topLeftY`,`bottomRightX`,`bottomRightY`,`selected`,`aspectRatio`,`fullSizeFirst`,`fullSizeSecond`,`resizedSizeFirst`,`resizedSizeSecond`,`usingResized`,`resizeScale`,`cropRectLoaded`,`altTextMedia`,`postType`,`mediaType`,`originalMediaExist`,`altText`";

  // Links have their own autoincrement localId and point at their post through postLocalId.
  private static final String LINK_COLUMNS = "`localId`,`postLocalId`,`linkId`,`x`,`y`,`linkUrl`,`title`,`shopifyProductId`";

  // Builds each adapter once from the shared column lists and value arrays. A column added to an
  // entity must be added to its list, its values method and its reader together.
  public PostDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Tables with an autoincrement localId take it through nullif(?, 0): a new entity's 0 lets
    // SQLite assign the key. The platform tables are keyed by the post's localId, bound as is.
    this.__insertionAdapterOfPostEntity = new EntityInsertionAdapter<PostEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR ABORT makes a key conflict raise an error. Inside write() that error rolls the
        // whole transaction back.
        return "INSERT OR ABORT INTO `PostEntity` (" + POST_COLUMNS + ") VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PostEntity value) {
        // Binding starts at index 1, SQLite's first parameter; postValues supplies localId first,
        // which fills nullif(?, 0).
        bindAll(stmt, 1, postValues(value));
      }
    };
    this.__insertionAdapterOfPinterestPostEntity = new EntityInsertionAdapter<PinterestPostEntity>(__db) {
      @Override
      public String createQuery() {
        // postLocalId is bound as given, so a second Pinterest row for the same post conflicts on
        // the key and aborts.
        return "INSERT OR ABORT INTO `PinterestPostEntity` (" + PINTEREST_COLUMNS + ") VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PinterestPostEntity value) {
        bindAll(stmt, 1, pinterestValues(value));
      }
    };
    this.__insertionAdapterOfFacebookPostEntity = new EntityInsertionAdapter<FacebookPostEntity>(__db) {
      @Override
      public String createQuery() {
        // Only two columns, so the list is written inline rather than kept as a constant.
        return "INSERT OR ABORT INTO `FacebookPostEntity` (`postLocalId`,`postVariant`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FacebookPostEntity value) {
        bindAll(stmt, 1, facebookValues(value));
      }
    };
    this.__insertionAdapterOfInstagramPostEntity = new EntityInsertionAdapter<InstagramPostEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `InstagramPostEntity` (" + INSTAGRAM_COLUMNS + ") VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InstagramPostEntity value) {
        bindAll(stmt, 1, instagramValues(value));
      }
    };
    this.__insertionAdapterOfTikTokPostEntity = new EntityInsertionAdapter<TikTokPostEntity>(__db) {
      @Override
      public String createQuery() {
        // The TikTok flags are read back as int != 0, so they must be stored as 1 or 0; bindAll
        // does that for Booleans.
        return "INSERT OR ABORT INTO `TikTokPostEntity` (" + TIKTOK_COLUMNS + ") VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TikTokPostEntity value) {
        bindAll(stmt, 1, tikTokValues(value));
      }
    };
    this.__insertionAdapterOfPostMediaItemEntity = new EntityInsertionAdapter<PostMediaItemEntity>(__db) {
      @Override
      public String createQuery() {
        // Only the item's own localId goes through nullif. mediaItemId and postLocalId are bound
        // exactly as the entity holds them.
        return "INSERT OR ABORT INTO `PostMediaItemEntity` (" + MEDIA_ITEM_COLUMNS + ") VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PostMediaItemEntity value) {
        bindAll(stmt, 1, mediaItemValues(value));
      }
    };
    this.__insertionAdapterOfInstagramPostUserTagEntity = new EntityInsertionAdapter<InstagramPostUserTagEntity>(__db) {
      @Override
      public String createQuery() {
        // The tag's localId may be 0 for SQLite to assign; postMediaItemLocalId must already name
        // an inserted media item.
        return "INSERT OR ABORT INTO `InstagramPostUserTagEntity` (" + USER_TAG_COLUMNS + ") VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InstagramPostUserTagEntity value) {
        bindAll(stmt, 1, userTagValues(value));
      }
    };
    this.__insertionAdapterOfCroppableEntity = new EntityInsertionAdapter<CroppableEntity>(__db) {
      @Override
      public String createQuery() {
        // Only localId goes through nullif. mediaItemId and postLocalId are bound as given.
        return "INSERT OR ABORT INTO `CroppableEntity` (" + CROPPABLE_COLUMNS + ") VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CroppableEntity value) {
        // Values are listed inline in CROPPABLE_COLUMNS order; a missed or swapped getter shifts
        // every later column.
        bindAll(stmt, 1, new Object[] {value.getLocalId(), value.getMediaItemId(),
            value.getPostLocalId(), value.getImageUrl(), value.getVideoUrl(), value.getTopLeftX(),
            value.getTopLeftY(), value.getBottomRightX(), value.getBottomRightY(),
            value.getSelected(), value.getAspectRatio(), value.getFullSizeFirst(),
            value.getFullSizeSecond(), value.getResizedSizeFirst(), value.getResizedSizeSecond(),
            value.getUsingResized(), value.getResizeScale(), value.getCropRectLoaded(),
            value.getAltTextMedia(), value.getPostType(), value.getMediaType(),
            value.getOriginalMediaExist(), value.getAltText()});
      }
    };
    this.__insertionAdapterOfLinkinBioPostDataLinkEntity = new EntityInsertionAdapter<LinkinBioPostDataLinkEntity>(__db) {
      @Override
      public String createQuery() {
        // A link's localId may be 0 for SQLite to assign; postLocalId ties it to its post.
        return "INSERT OR ABORT INTO `LinkinBioPostDataLinkEntity` (" + LINK_COLUMNS + ") VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LinkinBioPostDataLinkEntity value) {
        bindAll(stmt, 1, linkValues(value));
      }
    };
    // Updates match on the primary key, bound after the SET values.
    this.__updateAdapterOfPostEntity = new EntityDeletionOrUpdateAdapter<PostEntity>(__db) {
      @Override
      public String createQuery() {
        // setClause expands the list to "`localId` = ?, … ,`scheduledForBttp` = ?", so localId is
        // also set, to its own value.
        return "UPDATE OR ABORT `PostEntity` SET " + setClause(POST_COLUMNS) + " WHERE `localId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PostEntity value) {
        Object[] values = postValues(value);
        bindAll(stmt, 1, values);
        // The key goes one index past the SET values: twelve values fill 1 to 12, and WHERE
        // localId takes 13.
        stmt.bindLong(values.length + 1, value.getLocalId());
      }
    };
    this.__updateAdapterOfPostMediaItemEntity = new EntityDeletionOrUpdateAdapter<PostMediaItemEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `PostMediaItemEntity` SET " + setClause(MEDIA_ITEM_COLUMNS) + " WHERE `localId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PostMediaItemEntity value) {
        Object[] values = mediaItemValues(value);
        bindAll(stmt, 1, values);
        // Twenty-two SET values, so the WHERE key binds at 23.
        stmt.bindLong(values.length + 1, value.getLocalId());
      }
    };
    this.__updateAdapterOfPinterestPostEntity = new EntityDeletionOrUpdateAdapter<PinterestPostEntity>(__db) {
      @Override
      public String createQuery() {
        // Matched on postLocalId, the post's local key, which is also the Pinterest row's key.
        return "UPDATE OR ABORT `PinterestPostEntity` SET " + setClause(PINTEREST_COLUMNS) + " WHERE `postLocalId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PinterestPostEntity value) {
        Object[] values = pinterestValues(value);
        bindAll(stmt, 1, values);
        stmt.bindLong(values.length + 1, value.getPostLocalId());
      }
    };
    this.__updateAdapterOfFacebookPostEntity = new EntityDeletionOrUpdateAdapter<FacebookPostEntity>(__db) {
      @Override
      public String createQuery() {
        // Written inline like its insert. postLocalId is both set and matched, at indexes 1 and 3.
        return "UPDATE OR ABORT `FacebookPostEntity` SET `postLocalId` = ?,`postVariant` = ? WHERE `postLocalId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FacebookPostEntity value) {
        Object[] values = facebookValues(value);
        bindAll(stmt, 1, values);
        stmt.bindLong(values.length + 1, value.getPostLocalId());
      }
    };
    this.__updateAdapterOfInstagramPostEntity = new EntityDeletionOrUpdateAdapter<InstagramPostEntity>(__db) {
      @Override
      public String createQuery() {
        // Every Instagram column is rewritten from the entity, matched by the post's local key.
        return "UPDATE OR ABORT `InstagramPostEntity` SET " + setClause(INSTAGRAM_COLUMNS) + " WHERE `postLocalId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InstagramPostEntity value) {
        Object[] values = instagramValues(value);
        bindAll(stmt, 1, values);
        stmt.bindLong(values.length + 1, value.getPostLocalId());
      }
    };
    this.__updateAdapterOfTikTokPostEntity = new EntityDeletionOrUpdateAdapter<TikTokPostEntity>(__db) {
      @Override
      public String createQuery() {
        // Every TikTok column is rewritten from the entity, matched by the post's local key.
        return "UPDATE OR ABORT `TikTokPostEntity` SET " + setClause(TIKTOK_COLUMNS) + " WHERE `postLocalId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TikTokPostEntity value) {
        Object[] values = tikTokValues(value);
        bindAll(stmt, 1, values);
        stmt.bindLong(values.length + 1, value.getPostLocalId());
      }
    };
    this.__updateAdapterOfInstagramPostUserTagEntity = new EntityDeletionOrUpdateAdapter<InstagramPostUserTagEntity>(__db) {
      @Override
      public String createQuery() {
        // Tags are matched by their own localId, not by their media item.
        return "UPDATE OR ABORT `InstagramPostUserTagEntity` SET " + setClause(USER_TAG_COLUMNS) + " WHERE `localId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InstagramPostUserTagEntity value) {
        Object[] values = userTagValues(value);
        bindAll(stmt, 1, values);
        stmt.bindLong(values.length + 1, value.getLocalId());
      }
    };
    this.__updateAdapterOfLinkinBioPostDataLinkEntity = new EntityDeletionOrUpdateAdapter<LinkinBioPostDataLinkEntity>(__db) {
      @Override
      public String createQuery() {
        // Links also match on their own localId.
        return "UPDATE OR ABORT `LinkinBioPostDataLinkEntity` SET " + setClause(LINK_COLUMNS) + " WHERE `localId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LinkinBioPostDataLinkEntity value) {
        Object[] values = linkValues(value);
        bindAll(stmt, 1, values);
        stmt.bindLong(values.length + 1, value.getLocalId());
      }
    };
  }

  // ---- column values in the order of the column lists above

  private static Object[] postValues(PostEntity value) {
    // Nullable fields such as postId or scheduledTime bind as NULL; isDraft and scheduledForBttp
    // bind as 1 or 0.
    return new Object[] {value.getLocalId(), value.getPostId(), value.getPostType(),
        value.getCaption(), value.getScheduledTime(), value.getPostedTime(),
        value.getSocialProfileId(), value.getPostStatus(), value.getGramType(),
        value.getPlatformError(), value.isDraft(), value.getScheduledForBttp()};
  }

  private static Object[] mediaItemValues(PostMediaItemEntity value) {
    // bindAll picks the SQL type from each value's runtime class. aspectRatio, read back with
    // floatOrNull, keeps its fraction only as a Float or Double.
    return new Object[] {value.getLocalId(), value.getPostMediaItemId(), value.getMediaItemId(),
        value.getPostLocalId(), value.getOrdering(), value.getCropArray(), value.getWidth(),
        value.getHeight(), value.getImageUrl(), value.getVideoUrl(), value.getVideoDuration(),
        value.getMediaType(), value.getSmallThumbnailUrl(), value.getMediumThumbnailUrl(),
        value.getLargeThumbnailUrl(), value.getLowResolutionUrl(), value.getMediumResolutionUrl(),
        value.getHighResolutionUrl(), value.getAspectRatio(), value.getVideoFrame(),
        value.getThumbOffset(), value.getAltText()};
  }

  private static Object[] instagramValues(InstagramPostEntity value) {
    // postLocalId comes first as the table key; autoPublish and isDraft are read back as int != 0.
    return new Object[] {value.getPostLocalId(), value.getAutoPublish(), value.getFirstComment(),
        value.getLocationId(), value.getLocationName(), value.getLinkinBioPostId(),
        value.getLinkinBioLinkUrl(), value.getInstagramMediaId(), value.getPostVariant(),
        value.getShareToFeed(), value.isDraft()};
  }

  private static Object[] pinterestValues(PinterestPostEntity value) {
    // Every entry after the key may be null and binds as NULL.
    return new Object[] {value.getPostLocalId(), value.getBoardId(), value.getBoardImageUrl(),
        value.getBoardName(), value.getLinkUrl(), value.getTitle()};
  }

  private static Object[] facebookValues(FacebookPostEntity value) {
    // Key and variant name, in the two-column order of the Facebook statements.
    return new Object[] {value.getPostLocalId(), value.getPostVariant()};
  }

  private static Object[] tikTokValues(TikTokPostEntity value) {
    // The four TikTok flags bind as 1 or 0 and linkinBioPostId as NULL when absent.
    return new Object[] {value.getPostLocalId(), value.getLinkinBioPostId(),
        value.getLinkinBioLinkUrl(), value.isAutoPublish(), value.getAllowComments(),
        value.getAllowDuet(), value.getAllowStitch(), value.getVideoStatus(), value.isDraft()};
  }

  private static Object[] userTagValues(InstagramPostUserTagEntity value) {
    // x and y keep their fractions only as a Float or Double; the reader takes them with
    // getDouble.
    return new Object[] {value.getLocalId(), value.getPostMediaItemLocalId(), value.getUsername(),
        value.getX(), value.getY()};
  }

  private static Object[] linkValues(LinkinBioPostDataLinkEntity value) {
    // linkId may be null; it binds NULL and is read back by longOrNull.
    return new Object[] {value.getLocalId(), value.getPostLocalId(), value.getLinkId(),
        value.getX(), value.getY(), value.getLinkUrl(), value.getTitle(),
        value.getShopifyProductId()};
  }

  // Each "`,`" between names becomes "` = ?,`", and " = ?" closes the last name: "`a`,`b`" gives
  // "`a` = ?,`b` = ?". A space after a comma would make the replace miss that pair.
  private static String setClause(String columns) {
    return columns.replace("`,`", "` = ?,`") + " = ?";
  }

  // Binds values from index start on: null as NULL, booleans as 1 or 0, whole numbers as longs,
  // Float and Double as doubles, anything else as text.
  private static void bindAll(SupportSQLiteProgram stmt, int start, Object[] values) {
    for (int i = 0; i < values.length; i++) {
      final Object value = values[i];
      final int index = start + i;
      if (value == null) {
        stmt.bindNull(index);
      } else if (value instanceof Boolean) {
        stmt.bindLong(index, ((Boolean) value) ? 1 : 0);
      } else if (value instanceof Float || value instanceof Double) {
        stmt.bindDouble(index, ((Number) value).doubleValue());
      } else if (value instanceof Number) {
        stmt.bindLong(index, ((Number) value).longValue());
      } else {
        // Strings, and any other type, bind as their toString text.
        stmt.bindString(index, value.toString());
      }
    }
  }

  // ---- cursor readers; each finds its columns by name, so it reads a row of any query that
  // selects that table's columns

  private interface RowReader<T> {
    /**
     * Reads the cursor's current row; the caller moves and closes the cursor.
     */
    T read(Cursor cursor);
  }

  // The *OrNull helpers check isNull first, so SQL NULL becomes Java null instead of a primitive
  // read.
  private static Long longOrNull(Cursor c, int index) {
    return c.isNull(index) ? null : c.getLong(index);
  }

  private static Integer intOrNull(Cursor c, int index) {
    return c.isNull(index) ? null : c.getInt(index);
  }

  private static Float floatOrNull(Cursor c, int index) {
    return c.isNull(index) ? null : c.getFloat(index);
  }

  // Any non-zero integer reads as true, so 1 and 2 both give true.
  private static Boolean booleanOrNull(Cursor c, int index) {
    return c.isNull(index) ? null : c.getInt(index) != 0;
  }

  private static String stringOrNull(Cursor c, int index) {
    return c.isNull(index) ? null : c.getString(index);
  }

  // Throws IllegalArgumentException when the cursor has no column of that name, so a query must
  // select every column its reader asks for.
  private static int col(Cursor c, String name) {
    return CursorUtil.getColumnIndexOrThrow(c, name);
  }

  // localId, socialProfileId, postStatus, gramType and isDraft are read as primitives; the other
  // fields may be null.
  private static final RowReader<PostEntity> POST = c -> new PostEntity(
      c.getLong(col(c, "localId")), longOrNull(c, col(c, "postId")),
      stringOrNull(c, col(c, "postType")), stringOrNull(c, col(c, "caption")),
      longOrNull(c, col(c, "scheduledTime")), longOrNull(c, col(c, "postedTime")),
      c.getLong(col(c, "socialProfileId")), c.getInt(col(c, "postStatus")),
      c.getInt(col(c, "gramType")), stringOrNull(c, col(c, "platformError")),
      c.getInt(col(c, "isDraft")) != 0, booleanOrNull(c, col(c, "scheduledForBttp")));

  // localId, mediaItemId, postLocalId and ordering are read as primitives; sizes, URLs and the
  // other fields may be null.
  private static final RowReader<PostMediaItemEntity> MEDIA_ITEM = c -> new PostMediaItemEntity(
      c.getLong(col(c, "localId")), longOrNull(c, col(c, "postMediaItemId")),
      c.getLong(col(c, "mediaItemId")), c.getLong(col(c, "postLocalId")),
      c.getInt(col(c, "ordering")), stringOrNull(c, col(c, "cropArray")),
      intOrNull(c, col(c, "width")), intOrNull(c, col(c, "height")),
      stringOrNull(c, col(c, "imageUrl")), stringOrNull(c, col(c, "videoUrl")),
      floatOrNull(c, col(c, "videoDuration")), stringOrNull(c, col(c, "mediaType")),
      stringOrNull(c, col(c, "smallThumbnailUrl")), stringOrNull(c, col(c, "mediumThumbnailUrl")),
      stringOrNull(c, col(c, "largeThumbnailUrl")), stringOrNull(c, col(c, "lowResolutionUrl")),
      stringOrNull(c, col(c, "mediumResolutionUrl")), stringOrNull(c, col(c, "highResolutionUrl")),
      floatOrNull(c, col(c, "aspectRatio")), floatOrNull(c, col(c, "videoFrame")),
      longOrNull(c, col(c, "thumbOffset")), stringOrNull(c, col(c, "altText")));

  // autoPublish and isDraft are non-null flags; shareToFeed may be null.
  private static final RowReader<InstagramPostEntity> INSTAGRAM = c -> new InstagramPostEntity(
      c.getLong(col(c, "postLocalId")), c.getInt(col(c, "autoPublish")) != 0,
      stringOrNull(c, col(c, "firstComment")), stringOrNull(c, col(c, "locationId")),
      stringOrNull(c, col(c, "locationName")), longOrNull(c, col(c, "linkinBioPostId")),
      stringOrNull(c, col(c, "linkinBioLinkUrl")), stringOrNull(c, col(c, "instagramMediaId")),
      stringOrNull(c, col(c, "postVariant")), booleanOrNull(c, col(c, "shareToFeed")),
      c.getInt(col(c, "isDraft")) != 0);

  // Every field but the key may be null.
  private static final RowReader<PinterestPostEntity> PINTEREST = c -> new PinterestPostEntity(
      c.getLong(col(c, "postLocalId")), stringOrNull(c, col(c, "boardId")),
      stringOrNull(c, col(c, "boardImageUrl")), stringOrNull(c, col(c, "boardName")),
      stringOrNull(c, col(c, "linkUrl")), stringOrNull(c, col(c, "title")));

  // Only the key and the variant name are stored for Facebook.
  private static final RowReader<FacebookPostEntity> FACEBOOK = c -> new FacebookPostEntity(
      c.getLong(col(c, "postLocalId")), stringOrNull(c, col(c, "postVariant")));

  // All four TikTok flags are read as int != 0; linkinBioPostId may be null.
  private static final RowReader<TikTokPostEntity> TIKTOK = c -> new TikTokPostEntity(
      c.getLong(col(c, "postLocalId")), longOrNull(c, col(c, "linkinBioPostId")),
      stringOrNull(c, col(c, "linkinBioLinkUrl")), c.getInt(col(c, "isAutoPublish")) != 0,
      c.getInt(col(c, "allowComments")) != 0, c.getInt(col(c, "allowDuet")) != 0,
      c.getInt(col(c, "allowStitch")) != 0, stringOrNull(c, col(c, "videoStatus")),
      c.getInt(col(c, "isDraft")) != 0);

  // x and y are read as doubles; username may be null.
  private static final RowReader<InstagramPostUserTagEntity> USER_TAG = c -> new InstagramPostUserTagEntity(
      c.getLong(col(c, "localId")), c.getLong(col(c, "postMediaItemLocalId")),
      stringOrNull(c, col(c, "username")), c.getDouble(col(c, "x")), c.getDouble(col(c, "y")));

  // The corner coordinates are ints, aspectRatio and resizeScale are non-null floats, and the four
  // size values are nullable ints.
  private static final RowReader<CroppableEntity> CROPPABLE = c -> new CroppableEntity(
      c.getLong(col(c, "localId")), c.getLong(col(c, "mediaItemId")),
      c.getLong(col(c, "postLocalId")), stringOrNull(c, col(c, "imageUrl")),
      stringOrNull(c, col(c, "videoUrl")), c.getInt(col(c, "topLeftX")),
      c.getInt(col(c, "topLeftY")), c.getInt(col(c, "bottomRightX")),
      c.getInt(col(c, "bottomRightY")), c.getInt(col(c, "selected")) != 0,
      c.getFloat(col(c, "aspectRatio")), intOrNull(c, col(c, "fullSizeFirst")),
      intOrNull(c, col(c, "fullSizeSecond")), intOrNull(c, col(c, "resizedSizeFirst")),
      intOrNull(c, col(c, "resizedSizeSecond")), c.getInt(col(c, "usingResized")) != 0,
      c.getFloat(col(c, "resizeScale")), c.getInt(col(c, "cropRectLoaded")) != 0,
      stringOrNull(c, col(c, "altTextMedia")), stringOrNull(c, col(c, "postType")),
      stringOrNull(c, col(c, "mediaType")), c.getInt(col(c, "originalMediaExist")) != 0,
      stringOrNull(c, col(c, "altText")));

  // Link x and y are read as floats, where user tags use doubles.
  private static final RowReader<LinkinBioPostDataLinkEntity> LINK = c -> new LinkinBioPostDataLinkEntity(
      c.getLong(col(c, "localId")), c.getLong(col(c, "postLocalId")),
      longOrNull(c, col(c, "linkId")), c.getFloat(col(c, "x")), c.getFloat(col(c, "y")),
      stringOrNull(c, col(c, "linkUrl")), stringOrNull(c, col(c, "title")),
      stringOrNull(c, col(c, "shopifyProductId")));

  // Maps only localId, socialProfileId and postType, so it fits SELECT * on PostEntity or any
  // query carrying those three columns.
  private static final RowReader<DraftPostEntityData> DRAFT = c -> new DraftPostEntityData(
      c.getLong(col(c, "localId")), c.getLong(col(c, "socialProfileId")),
      stringOrNull(c, col(c, "postType")));

  // The FIRST_* readers take column 0, for single-column queries such as SELECT localId or
  // COUNT(*); a NULL gives null.
  private static final RowReader<Long> FIRST_LONG = c -> longOrNull(c, 0);

  private static final RowReader<Integer> FIRST_INT = c -> intOrNull(c, 0);

  private static final RowReader<String> FIRST_STRING = c -> stringOrNull(c, 0);

  private static final RowReader<Boolean> FIRST_BOOLEAN = c -> booleanOrNull(c, 0);

  // ---- query plumbing

  private static RoomSQLiteQuery statement(String sql, Object... args) {
    // acquire takes a pooled query sized for the arguments, which the caller must release. The
    // arguments bind from index 1 through bindAll.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, args.length);
    bindAll(_statement, 1, args);
    return _statement;
  }

  private <T> List<T> readList(RoomSQLiteQuery statement, RowReader<T> reader,
      CancellationSignal signal) {
    // With a null signal the read cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, statement, false, signal);
    try {
      // Sized by the cursor's row count before iterating.
      final List<T> _result = new ArrayList<T>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(reader.read(_cursor));
      }
      return _result;
    } finally {
      // Closed in finally, so a reader that throws on a missing column still closes the cursor.
      _cursor.close();
    }
  }

  private <T> T readFirst(RoomSQLiteQuery statement, RowReader<T> reader,
      CancellationSignal signal) {
    final Cursor _cursor = DBUtil.query(__db, statement, false, signal);
    try {
      // Only the first row is read; an empty result gives null, which callers treat as no row.
      return _cursor.moveToFirst() ? reader.read(_cursor) : null;
    } finally {
      _cursor.close();
    }
  }

  // A suspend read on Room's query dispatcher; the statement is released after it runs.
  private <T> Object suspendRead(RoomSQLiteQuery statement, Callable<T> body,
      Continuation<? super T> $completion) {
    // The signal lets Room cancel the query when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<T>() {
      @Override
      public T call() throws Exception {
        try {
          // body reads through the statement the caller built before this call, so release runs
          // only once that read is done.
          return body.call();
        } finally {
          statement.release();
        }
      }
    }, $completion);
  }

  // A Flow that re-runs the read whenever one of the tables changes. Reads with relations run in
  // one transaction so parent and children come from the same state.
  private <T> Flow<T> observe(boolean inTransaction, String[] tables, Callable<T> body) {
    // createFlow runs body when the flow is collected and again after each invalidation of the
    // listed tables; inTransaction wraps each run in a transaction.
    return CoroutinesRoom.createFlow(__db, inTransaction, tables, body);
  }

  // A write in its own transaction on Room's transaction dispatcher.
  private <T> Object write(Callable<T> body, Continuation<? super T> $completion) {
    // true selects the transaction dispatcher, so writes from different coroutines do not
    // interleave their transactions.
    return CoroutinesRoom.execute(__db, true, new Callable<T>() {
      @Override
      public T call() throws Exception {
        __db.beginTransaction();
        try {
          final T _result = body.call();
          // Marked successful only after body returns. If body throws, endTransaction rolls back
          // every statement it ran.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Compiles a fresh statement on each call, binds args from index 1 and runs it inside write().
  // The affected-row count is discarded, so matching zero rows is not an error.
  private Object execute(Continuation<? super Unit> $completion, String sql, Object... args) {
    return write(() -> {
      final SupportSQLiteStatement _stmt = __db.compileStatement(sql);
      try {
        bindAll(_stmt, 1, args);
        _stmt.executeUpdateDelete();
      } finally {
        _stmt.close();
      }
      return Unit.INSTANCE;
    }, $completion);
  }

  // ---- relations

  private List<PostMediaItemEntity> mediaItemsOf(long postLocalId) {
    // Runs on the caller's thread and transaction; the flows call it inside their transaction, so
    // the items match the post read just before.
    return readList(statement("SELECT * FROM PostMediaItemEntity WHERE postLocalId = ?", postLocalId),
        MEDIA_ITEM, null);
  }

  private PostMediaItemWithUserTags withUserTags(PostMediaItemEntity item) {
    // One tag query per item: a post with three items costs one item query and three tag queries.
    return new PostMediaItemWithUserTags(item, readList(statement(
        "SELECT * FROM InstagramPostUserTagEntity WHERE postMediaItemLocalId = ?",
        item.getLocalId()), USER_TAG, null));
  }

  private List<PostMediaItemWithUserTags> mediaItemsWithUserTagsOf(long postLocalId) {
    final List<PostMediaItemWithUserTags> _result = new ArrayList<PostMediaItemWithUserTags>();
    for (PostMediaItemEntity item : mediaItemsOf(postLocalId)) {
      _result.add(withUserTags(item));
    }
    return _result;
  }

  private List<LinkinBioPostDataLinkEntity> linksOf(long postLocalId) {
    return readList(statement("SELECT * FROM LinkinBioPostDataLinkEntity WHERE postLocalId = ?",
        postLocalId), LINK, null);
  }

  // Null when no post has that localId.
  private PostEntity postOf(long postLocalId) {
    return readFirst(statement("SELECT * FROM PostEntity WHERE localId = ?", postLocalId), POST, null);
  }

  private PostWithMediaItems postWithMediaItems(PostEntity post) {
    // A missing post passes through as null rather than an empty relation.
    return post == null ? null : new PostWithMediaItems(post, mediaItemsOf(post.getLocalId()));
  }

  private PostAndInstagramPostWithMediaItems postAndInstagram(PostEntity post) {
    // Expects a non-null post; the Instagram row is found by the post's localId.
    final InstagramPostEntity _instagram = readFirst(statement(
        "SELECT * FROM InstagramPostEntity WHERE postLocalId = ?", post.getLocalId()), INSTAGRAM, null);
    // With no Instagram row there is no result, even when the post exists.
    if (_instagram == null) {
      return null;
    }
    // Media items come with their user tags, then the links, all keyed by the same post localId.
    return new PostAndInstagramPostWithMediaItems(post, new InstagramPostWithMediaItems(_instagram,
        mediaItemsWithUserTagsOf(post.getLocalId()), linksOf(post.getLocalId())));
  }

  /**
   *  Delete
   */

  @Override
  public Object deleteAllLocalPosts(final Continuation<? super Unit> $completion) {
    // Removes every PostEntity row; no other table is named in this statement.
    return execute($completion, "DELETE FROM PostEntity");
  }

  @Override
  public Object deleteLocalPostWithSocialProfile(final long socialProfileId,
      final Continuation<? super Unit> $completion) {
    // Matches on socialProfileId alone, so every post of that profile goes, whatever its status.
    return execute($completion, "DELETE FROM PostEntity WHERE socialProfileId = ?", socialProfileId);
  }

  @Override
  public Object deletePostWithNoSocialProfile(final Continuation<? super Unit> $completion) {
    // Profile id 0 is the same value that getInstagramList, getPinterestList and
    // getDraftPostEntityData select their drafts by.
    return execute($completion, "DELETE FROM PostEntity WHERE socialProfileId = 0");
  }

  @Override
  public Object deletePost(final long postLocalId, final Continuation<? super Unit> $completion) {
    // Matches the local key, not the remote postId.
    return execute($completion, "DELETE FROM PostEntity WHERE localId = ?", postLocalId);
  }

  @Override
  public Object deleteInstagramUserTagByPostMediaLocalId(final long postMediaItemLocalId,
      final Continuation<? super Unit> $completion) {
    // Removes every tag of one media item; deleteUserTagById removes a single tag.
    return execute($completion,
        "DELETE FROM InstagramPostUserTagEntity WHERE postMediaItemLocalId = ?", postMediaItemLocalId);
  }

  @Override
  public Object deleteMediaItem(final long postMediaItemLocalId,
      final Continuation<? super Unit> $completion) {
    // The argument is matched against the item's own localId.
    return execute($completion, "DELETE FROM PostMediaItemEntity WHERE localId = ?",
        postMediaItemLocalId);
  }

  @Override
  public Object deleteUserTagById(final long id, final Continuation<? super Unit> $completion) {
    return execute($completion, "DELETE FROM InstagramPostUserTagEntity WHERE localId = ?", id);
  }

  @Override
  public Object deleteCroppables(final Continuation<? super Unit> $completion) {
    // Clears the whole table, not just one post's croppables; getCroppables reads them per post.
    return execute($completion, "DELETE FROM CroppableEntity");
  }

  @Override
  public Object deleteAllLinkinBioPostDataLinks(final long postLocalId,
      final Continuation<? super Unit> $completion) {
    // Removes all links of one post at once; deleteLinkinBioPostDataLink takes a single link's
    // localId.
    return execute($completion, "DELETE FROM LinkinBioPostDataLinkEntity WHERE postLocalId = ?",
        postLocalId);
  }

  @Override
  public Object deleteLinkinBioPostDataLink(final long linkLocalId,
      final Continuation<? super Unit> $completion) {
    return execute($completion, "DELETE FROM LinkinBioPostDataLinkEntity WHERE localId = ?",
        linkLocalId);
  }

  /**
   *  Insert
   */

  @Override
  public Object insertPostData(final PostEntity post, final Continuation<? super Long> $completion) {
    // insertAndReturnId gives the rowid SQLite assigned when localId was 0. That value is the
    // localId the platform rows, media items and later calls key on.
    return write(() -> __insertionAdapterOfPostEntity.insertAndReturnId(post), $completion);
  }

  @Override
  public Object insertPinterestPostData(final PinterestPostEntity post,
      final Continuation<? super Unit> $completion) {
    return write(() -> {
      // The Pinterest row must carry the localId returned by insertPostData as postLocalId; that
      // key is the only link between the two rows.
      __insertionAdapterOfPinterestPostEntity.insert(post);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object insertFacebookPostData(final FacebookPostEntity post,
      final Continuation<? super Unit> $completion) {
    return write(() -> {
      __insertionAdapterOfFacebookPostEntity.insert(post);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object insertInstagramPostData(final InstagramPostEntity post,
      final Continuation<? super Unit> $completion) {
    return write(() -> {
      // Keyed by the post's localId, so a second insert for the same post aborts.
      __insertionAdapterOfInstagramPostEntity.insert(post);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object insertTikTokPostData(final TikTokPostEntity post,
      final Continuation<? super Unit> $completion) {
    return write(() -> {
      __insertionAdapterOfTikTokPostEntity.insert(post);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object insertPostMediaItemData(final PostMediaItemEntity postMediaItem,
      final Continuation<? super Long> $completion) {
    // Returns the new item's localId, which its tags take as postMediaItemLocalId.
    return write(() -> __insertionAdapterOfPostMediaItemEntity.insertAndReturnId(postMediaItem),
        $completion);
  }

  @Override
  public Object insertPostMediaItemUserTagData(final InstagramPostUserTagEntity postUserTag,
      final Continuation<? super Unit> $completion) {
    return write(() -> {
      // Uses the same adapter and statement as insertPostMediaItemWithUserTag.
      __insertionAdapterOfInstagramPostUserTagEntity.insert(postUserTag);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object insertCroppable(final CroppableEntity croppable,
      final Continuation<? super Unit> $completion) {
    return write(() -> {
      __insertionAdapterOfCroppableEntity.insert(croppable);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object insertLinkinBioPostDataLink(final LinkinBioPostDataLinkEntity link,
      final Continuation<? super Unit> $completion) {
    return write(() -> {
      __insertionAdapterOfLinkinBioPostDataLinkEntity.insert(link);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object insertPostMediaItemWithUserTag(final InstagramPostUserTagEntity postUserTag,
      final Continuation<? super Unit> $completion) {
    return write(() -> {
      __insertionAdapterOfInstagramPostUserTagEntity.insert(postUserTag);
      return Unit.INSTANCE;
    }, $completion);
  }

  /**
   *  Update
   */

  @Override
  public Object updateLinkinBioPostDataLink(final LinkinBioPostDataLinkEntity link,
      final Continuation<? super Unit> $completion) {
    return write(() -> {
      // handle binds the whole row and matches its localId; a link whose localId is not in the
      // table changes nothing.
      __updateAdapterOfLinkinBioPostDataLinkEntity.handle(link);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object updatePost(final PostEntity postEntity, final Continuation<? super Unit> $completion) {
    return write(() -> {
      // Rewrites every column of the row from the entity, so fields left at defaults overwrite
      // what is stored. The single-column updates below change one field only.
      __updateAdapterOfPostEntity.handle(postEntity);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object updatePostMediaItem(final PostMediaItemEntity postMediaItemEntity,
      final Continuation<? super Unit> $completion) {
    return write(() -> {
      // Every media item column is rewritten, matched by the item's localId.
      __updateAdapterOfPostMediaItemEntity.handle(postMediaItemEntity);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object updatePinterestPost(final PinterestPostEntity pinterestPostEntity,
      final Continuation<? super Unit> $completion) {
    return write(() -> {
      __updateAdapterOfPinterestPostEntity.handle(pinterestPostEntity);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object updateFacebookPost(final FacebookPostEntity facebookPostEntity,
      final Continuation<? super Unit> $completion) {
    return write(() -> {
      __updateAdapterOfFacebookPostEntity.handle(facebookPostEntity);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object updateInstagramPost(final InstagramPostEntity instagramPostEntity,
      final Continuation<? super Unit> $completion) {
    return write(() -> {
      // Matched on postLocalId; every Instagram column, including isDraft, takes the entity's
      // value.
      __updateAdapterOfInstagramPostEntity.handle(instagramPostEntity);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object updateTikTokPost(final TikTokPostEntity tikTokPostEntity,
      final Continuation<? super Unit> $completion) {
    return write(() -> {
      __updateAdapterOfTikTokPostEntity.handle(tikTokPostEntity);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object updateInstagramUserTag(final InstagramPostUserTagEntity userTag,
      final Continuation<? super Unit> $completion) {
    return write(() -> {
      __updateAdapterOfInstagramPostUserTagEntity.handle(userTag);
      return Unit.INSTANCE;
    }, $completion);
  }

  /**
   *  Get
   */

  @Override
  public Flow<List<PostWithMediaItems>> getPostList(final long socialProfileId, final int postStatus) {
    // Runs in a transaction over all post tables, so a media item change also re-emits the list.
    return observe(true, POST_TABLES, () -> {
      final List<PostWithMediaItems> _result = new ArrayList<PostWithMediaItems>();
      for (PostEntity post : readList(statement(
          "SELECT * FROM PostEntity WHERE socialProfileId = ? AND postStatus = ?",
          socialProfileId, postStatus), POST, null)) {
        // One media query per post; platform rows are not included.
        _result.add(postWithMediaItems(post));
      }
      return _result;
    });
  }

  @Override
  public Flow<PostAndFacebookPostWithMediaItems> getFacebookPostData(final long postLocalId) {
    return observe(true, POST_TABLES, () -> {
      // Both the Facebook row and the post must exist; if either is missing the flow emits null.
      final FacebookPostEntity _facebook = readFirst(statement(
          "SELECT * FROM FacebookPostEntity WHERE FacebookPostEntity.postLocalId = ?", postLocalId),
          FACEBOOK, null);
      final PostEntity _post = postOf(postLocalId);
      if (_facebook == null || _post == null) {
        return null;
      }
      return new PostAndFacebookPostWithMediaItems(_post,
          new FacebookPostWithMediaItems(_facebook, mediaItemsOf(postLocalId)));
    });
  }

  @Override
  public Flow<PostAndPinterestPostWithMediaItems> getPinterestPostData(final long postLocalId) {
    return observe(true, POST_TABLES, () -> {
      final PinterestPostEntity _pinterest = readFirst(statement(
          "SELECT * FROM PinterestPostEntity WHERE postLocalId = ?", postLocalId), PINTEREST, null);
      final PostEntity _post = postOf(postLocalId);
      if (_pinterest == null || _post == null) {
        return null;
      }
      return new PostAndPinterestPostWithMediaItems(_post,
          new PinterestPostWithMediaItems(_pinterest, mediaItemsOf(postLocalId)));
    });
  }

  @Override
  public Flow<PostAndInstagramPostWithMediaItems> getInstagramPostData(final long postLocalId) {
    return observe(true, POST_TABLES, () -> {
      // The post is read first, so a missing post skips the Instagram lookup.
      final PostEntity _post = postOf(postLocalId);
      return _post == null ? null : postAndInstagram(_post);
    });
  }

  @Override
  public Flow<PostWithMediaItems> getPostData(final long postLocalId) {
    // Emits null when the post is missing.
    return observe(true, POST_TABLES, () -> postWithMediaItems(postOf(postLocalId)));
  }

  @Override
  public Flow<List<PostMediaItemEntity>> getPostMediaItemList(final long postLocalId) {
    // Watches only PostMediaItemEntity and runs its single query without a transaction.
    return observe(false, new String[] {"PostMediaItemEntity"}, () -> mediaItemsOf(postLocalId));
  }

  @Override
  public Object getPostMediaItemList(final Continuation<? super List<PostMediaItemEntity>> $completion) {
    // Every media item of every post, read once.
    final RoomSQLiteQuery _statement = statement("SELECT * FROM PostMediaItemEntity");
    return suspendRead(_statement, () -> readList(_statement, MEDIA_ITEM, null), $completion);
  }

  @Override
  public Flow<PostMediaItemWithUserTags> getPostMediaItemWithUserTagList(
      final long postMediaItemLocalId) {
    // Both tables are watched, since the item and its tags are read by separate queries.
    return observe(true, new String[] {"PostMediaItemEntity", "InstagramPostUserTagEntity"}, () -> {
      final PostMediaItemEntity _item = readFirst(statement(
          "SELECT * FROM PostMediaItemEntity WHERE localId = ?", postMediaItemLocalId),
          MEDIA_ITEM, null);
      return _item == null ? null : withUserTags(_item);
    });
  }

  @Override
  public Flow<List<PostMediaItemWithUserTags>> getListPostMediaItemWithUserTagList(
      final long postLocalId) {
    return observe(true, new String[] {"PostMediaItemEntity", "InstagramPostUserTagEntity"},
        () -> mediaItemsWithUserTagsOf(postLocalId));
  }

  // Blocking read; Room refuses it inside a suspending transaction.
  @Override
  public PostWithMediaItems getPostWithMediaItems(final long postLocalId) {
    __db.assertNotSuspendingTransaction();
    // The post and its items are read in one transaction so they match; a missing post gives null.
    __db.beginTransaction();
    try {
      final PostWithMediaItems _result = postWithMediaItems(postOf(postLocalId));
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object getPostEntity(final long postLocalId,
      final Continuation<? super PostEntity> $completion) {
    final RoomSQLiteQuery _statement = statement("SELECT * FROM PostEntity WHERE localId = ?",
        postLocalId);
    return suspendRead(_statement, () -> readFirst(_statement, POST, null), $completion);
  }

  @Override
  public Object getPostLocalId(final long postId, final Continuation<? super Long> $completion) {
    // Maps a remote postId to the local key; null when no post with that id has been stored.
    final RoomSQLiteQuery _statement = statement("SELECT localId FROM PostEntity WHERE postId = ?",
        postId);
    return suspendRead(_statement, () -> readFirst(_statement, FIRST_LONG, null), $completion);
  }

  @Override
  public Object getPostId(final long postLocalId, final Continuation<? super Long> $completion) {
    // Null both when the post is missing and when its postId is still NULL.
    final RoomSQLiteQuery _statement = statement("SELECT postId FROM PostEntity WHERE localId = ?",
        postLocalId);
    return suspendRead(_statement, () -> readFirst(_statement, FIRST_LONG, null), $completion);
  }

  @Override
  public Object getLocalPostListData(
      final Continuation<? super List<DraftPostEntityData>> $completion) {
    // Posts with status 0 or 7 from any profile, mapped with DRAFT, so only three columns are
    // used.
    final RoomSQLiteQuery _statement = statement(
        "SELECT * FROM PostEntity WHERE postStatus = 0 OR postStatus = 7");
    return suspendRead(_statement, () -> readList(_statement, DRAFT, null), $completion);
  }

  @Override
  public List<PostEntity> getPostLocalIdsWithPostType(final int postStatus) {
    // Blocking read on the calling thread; returns full PostEntity rows whose postStatus equals
    // the argument.
    __db.assertNotSuspendingTransaction();
    final RoomSQLiteQuery _statement = statement("SELECT * from PostEntity WHERE postStatus = ?",
        postStatus);
    try {
      return readList(_statement, POST, null);
    } finally {
      // Released here because this read does not go through suspendRead.
      _statement.release();
    }
  }

  @Override
  public Flow<List<MediaInfoLocal>> getMediaListByIds(final long[] mediaLocalIds) {
    // One placeholder per id, so three ids give "IN (?,?,?)". The ids are boxed into _args once,
    // so later changes to the array do not reach the query.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM PostMediaItemEntity WHERE PostMediaItemEntity.mediaItemId IN (");
    StringUtil.appendPlaceholders(_stringBuilder, mediaLocalIds.length);
    _stringBuilder.append(")");
    final Object[] _args = new Object[mediaLocalIds.length];
    for (int i = 0; i < mediaLocalIds.length; i++) {
      _args[i] = mediaLocalIds[i];
    }
    final String _sql = _stringBuilder.toString();
    // The SQL and arguments are fixed at call time; each re-run binds them into a fresh statement.
    return observe(false, new String[] {"PostMediaItemEntity"},
        () -> readList(statement(_sql, _args), c -> new MediaInfoLocal(
            c.getLong(col(c, "localId")), c.getLong(col(c, "mediaItemId")),
            stringOrNull(c, col(c, "imageUrl")), stringOrNull(c, col(c, "largeThumbnailUrl")),
            stringOrNull(c, col(c, "videoUrl")), stringOrNull(c, col(c, "mediaType")),
            stringOrNull(c, col(c, "altText"))), null));
  }

  @Override
  public Object getPostStatus(final long postLocalId, final Continuation<? super Integer> $completion) {
    final RoomSQLiteQuery _statement = statement(
        "SELECT postStatus FROM PostEntity WHERE localId = ?", postLocalId);
    // Null when no post has that localId.
    return suspendRead(_statement, () -> readFirst(_statement, FIRST_INT, null), $completion);
  }

  @Override
  public Object getPostDraftBoolean(final long postLocalId,
      final Continuation<? super Boolean> $completion) {
    final RoomSQLiteQuery _statement = statement("SELECT isDraft FROM PostEntity WHERE localId = ?",
        postLocalId);
    // A non-zero isDraft reads as true; with no matching post the result is null.
    return suspendRead(_statement, () -> readFirst(_statement, FIRST_BOOLEAN, null), $completion);
  }

  @Override
  public Object getPostCaption(final long postLocalId, final Continuation<? super String> $completion) {
    final RoomSQLiteQuery _statement = statement("SELECT caption FROM PostEntity WHERE localId = ?",
        postLocalId);
    return suspendRead(_statement, () -> readFirst(_statement, FIRST_STRING, null), $completion);
  }

  // The drafts of profile 0 that have media: the inner query joins each post to its items, the
  // outer one joins back on the item's media id, and DISTINCT folds the repeats.
  @Override
  public Object getInstagramList(final Continuation<? super List<InstagramPostEntity>> $completion) {
    final RoomSQLiteQuery _statement = statement("SELECT DISTINCT InstagramPostEntity.* FROM ("
        + "SELECT PostEntity.*, PostMediaItemEntity.mediaItemId "
        + "FROM PostEntity, PostMediaItemEntity "
        + "WHERE socialProfileId = 0"
        + " AND (PostEntity.postStatus = 0 OR PostEntity.postStatus = 7)"
        + " AND (PostEntity.localId = PostMediaItemEntity.postLocalId)"
        + ") AS instagram_post, PostMediaItemEntity, InstagramPostEntity "
        + "WHERE (instagram_post.mediaItemId = PostMediaItemEntity.mediaItemId)"
        + " AND InstagramPostEntity.postLocalId = instagram_post.localId");
    // Rows are mapped by INSTAGRAM, so drafts without an Instagram row never appear.
    return suspendRead(_statement, () -> readList(_statement, INSTAGRAM, null), $completion);
  }

  @Override
  public Object getPinterestList(final Continuation<? super List<PinterestPostEntity>> $completion) {
    // Same shape as getInstagramList, but returns the Pinterest rows of profile 0 drafts with
    // media; DISTINCT folds the rows that the media-id join repeats.
    final RoomSQLiteQuery _statement = statement("SELECT DISTINCT PinterestPostEntity.* FROM ("
        + "SELECT PostEntity.*, PostMediaItemEntity.mediaItemId "
        + "FROM PostEntity, PostMediaItemEntity "
        + "WHERE socialProfileId = 0"
        + " AND (PostEntity.postStatus = 0 OR PostEntity.postStatus = 7)"
        + " AND (PostEntity.localId = PostMediaItemEntity.postLocalId)"
        + ") AS pinterest_post_data, PostMediaItemEntity, PinterestPostEntity "
        + "WHERE (pinterest_post_data.mediaItemId = PostMediaItemEntity.mediaItemId)"
        + " AND PinterestPostEntity.postLocalId = pinterest_post_data.localId");
    return suspendRead(_statement, () -> readList(_statement, PINTEREST, null), $completion);
  }

  @Override
  public Object getDraftPostEntityData(final Continuation<? super DraftPostEntityData> $completion) {
    // INNER JOIN drops drafts with no media, and ORDER BY puts the lowest localId first for
    // readFirst to keep: with drafts 4 and 9 both qualifying, 4 is returned. mediaType DESC only
    // orders the repeated rows of that one post.
    final RoomSQLiteQuery _statement = statement("SELECT PostEntity.* "
        + "FROM PostEntity INNER JOIN PostMediaItemEntity ON PostEntity.localId = PostMediaItemEntity.postLocalId "
        + "WHERE PostEntity.socialProfileId = 0 AND (PostEntity.postStatus = 0 OR PostEntity.postStatus = 7) "
        + "ORDER BY PostEntity.localId, PostMediaItemEntity.mediaType DESC");
    return suspendRead(_statement, () -> readFirst(_statement, DRAFT, null), $completion);
  }

  @Override
  public Object getPostMediaItemLocalId(final long postMediaItemId,
      final Continuation<? super Long> $completion) {
    // Maps a remote postMediaItemId to the local key; only the first match is returned.
    final RoomSQLiteQuery _statement = statement(
        "SELECT localId from PostMediaItemEntity where postMediaItemId = ?", postMediaItemId);
    return suspendRead(_statement, () -> readFirst(_statement, FIRST_LONG, null), $completion);
  }

  @Override
  public Object getInstagramUserTagLocalId(final long postMediaItemLocalId, final String username,
      final Continuation<? super Long> $completion) {
    // A null username binds NULL, and "= NULL" matches no row in SQL, so the result is null.
    final RoomSQLiteQuery _statement = statement(
        "SELECT localId FROM InstagramPostUserTagEntity WHERE postMediaItemLocalId = ? AND username = ?",
        postMediaItemLocalId, username);
    return suspendRead(_statement, () -> readFirst(_statement, FIRST_LONG, null), $completion);
  }

  @Override
  public Object getInstagramUserTagEntityList(final long postMediaItemLocalId,
      final Continuation<? super List<InstagramPostUserTagEntity>> $completion) {
    final RoomSQLiteQuery _statement = statement(
        "SELECT * FROM InstagramPostUserTagEntity WHERE postMediaItemLocalId = ?", postMediaItemLocalId);
    // All tags of one media item, read once.
    return suspendRead(_statement, () -> readList(_statement, USER_TAG, null), $completion);
  }

  @Override
  public Flow<List<InstagramPostUserTagEntity>> getInstagramUserTagList(
      final long postMediaItemLocalId) {
    // Re-emits on any change to the tag table, including changes to tags of other items.
    return observe(false, new String[] {"InstagramPostUserTagEntity"}, () -> readList(statement(
        "SELECT * FROM InstagramPostUserTagEntity WHERE postMediaItemLocalId = ?",
        postMediaItemLocalId), USER_TAG, null));
  }

  @Override
  public Object getUserTagList(
      final Continuation<? super List<InstagramPostUserTagEntity>> $completion) {
    final RoomSQLiteQuery _statement = statement("SELECT * FROM InstagramPostUserTagEntity");
    // All tags of all items.
    return suspendRead(_statement, () -> readList(_statement, USER_TAG, null), $completion);
  }

  @Override
  public Flow<String> getPinterestBoardID(final long postLocalId) {
    // Emits null when the Pinterest row is missing or its boardId is NULL.
    return observe(false, new String[] {"PinterestPostEntity"}, () -> readFirst(statement(
        "SELECT boardId from PinterestPostEntity where postLocalId = ?", postLocalId),
        FIRST_STRING, null));
  }

  @Override
  public Flow<InstagramLocationLocal> getInstagramPostLocationData(final long postLocalId) {
    // Selects just the two location columns, which is all this reader asks for.
    return observe(false, new String[] {"InstagramPostEntity"}, () -> readFirst(statement(
        "SELECT locationId, locationName FROM InstagramPostEntity where postLocalId = ?",
        postLocalId), c -> new InstagramLocationLocal(stringOrNull(c, col(c, "locationId")),
        stringOrNull(c, col(c, "locationName"))), null));
  }

  @Override
  public Object getPinterestTitle(final long postLocalId,
      final Continuation<? super String> $completion) {
    final RoomSQLiteQuery _statement = statement(
        "SELECT title FROM PinterestPostEntity WHERE postLocalId = ?", postLocalId);
    // Null when the Pinterest row is missing or its title is NULL.
    return suspendRead(_statement, () -> readFirst(_statement, FIRST_STRING, null), $completion);
  }

  @Override
  public Object getInstagramPostFirstComment(final long postLocalId,
      final Continuation<? super String> $completion) {
    final RoomSQLiteQuery _statement = statement(
        "SELECT firstComment FROM InstagramPostEntity WHERE postLocalId = ?", postLocalId);
    return suspendRead(_statement, () -> readFirst(_statement, FIRST_STRING, null), $completion);
  }

  @Override
  public Object getInstagramPostLinkinBioId(final long postLocalId,
      final Continuation<? super Long> $completion) {
    final RoomSQLiteQuery _statement = statement(
        "SELECT linkinBioPostId FROM InstagramPostEntity WHERE postLocalId = ?", postLocalId);
    // Null when the row is missing or linkinBioPostId is NULL.
    return suspendRead(_statement, () -> readFirst(_statement, FIRST_LONG, null), $completion);
  }

  @Override
  public Object getInstagramPostLinkinBioUrl(final long postLocalId,
      final Continuation<? super String> $completion) {
    final RoomSQLiteQuery _statement = statement(
        "SELECT linkinBioLinkUrl FROM InstagramPostEntity WHERE postLocalId = ?", postLocalId);
    return suspendRead(_statement, () -> readFirst(_statement, FIRST_STRING, null), $completion);
  }

  @Override
  public Object getInstagramPostAutopublish(final long postLocalId,
      final Continuation<? super Boolean> $completion) {
    final RoomSQLiteQuery _statement = statement(
        "SELECT autoPublish FROM InstagramPostEntity WHERE postLocalId = ?", postLocalId);
    // autoPublish reads through FIRST_BOOLEAN: non-zero is true, and no row gives null.
    return suspendRead(_statement, () -> readFirst(_statement, FIRST_BOOLEAN, null), $completion);
  }

  @Override
  public Object getPinterestLinkUrl(final long postLocalId,
      final Continuation<? super String> $completion) {
    final RoomSQLiteQuery _statement = statement(
        "SELECT linkUrl FROM PinterestPostEntity WHERE postLocalId = ?", postLocalId);
    return suspendRead(_statement, () -> readFirst(_statement, FIRST_STRING, null), $completion);
  }

  @Override
  public Object getCroppables(final long postLocalId,
      final Continuation<? super List<CroppableEntity>> $completion) {
    final RoomSQLiteQuery _statement = statement(
        "SELECT * FROM CroppableEntity WHERE postLocalId = ?", postLocalId);
    // Croppables of one post; deleteCroppables clears those of every post.
    return suspendRead(_statement, () -> readList(_statement, CROPPABLE, null), $completion);
  }

  // No DISTINCT: a post repeats once per pair of its items and the items sharing their media id.
  @Override
  public Flow<List<PostAndInstagramPostWithMediaItems>> getInstagramPostList(
      final long socialProfileId, final int postStatus) {
    return observe(true, POST_TABLES, () -> {
      final List<PostAndInstagramPostWithMediaItems> _result =
          new ArrayList<PostAndInstagramPostWithMediaItems>();
      // For example, a post with two items whose media ids match no other item is read twice, so
      // its result appears twice in the list.
      for (PostEntity post : readList(statement("SELECT instagram_post_data.* FROM ("
          + "SELECT PostEntity.*, PostMediaItemEntity.mediaItemId AS media_localId "
          + "FROM PostEntity, PostMediaItemEntity "
          + "WHERE (PostEntity.socialProfileId = ?)"
          + " AND (postStatus = ?)"
          + " AND (PostEntity.localId = PostMediaItemEntity.postLocalId)"
          + ") AS instagram_post_data, PostMediaItemEntity "
          + "WHERE (instagram_post_data.media_localId = PostMediaItemEntity.mediaItemId)",
          socialProfileId, postStatus), POST, null)) {
        // Each post row then costs its own Instagram, media, tag and link queries; posts without
        // an Instagram row are skipped.
        final PostAndInstagramPostWithMediaItems _item = postAndInstagram(post);
        if (_item != null) {
          _result.add(_item);
        }
      }
      return _result;
    });
  }

  @Override
  public Flow<PostAndTikTokPostWithMediaItems> getTikTokPostData(final long postLocalId) {
    return observe(true, POST_TABLES, () -> {
      // Both rows must exist; TikTok also brings the post's links.
      final TikTokPostEntity _tikTok = readFirst(statement(
          "SELECT * FROM TikTokPostEntity WHERE postLocalId = ?", postLocalId), TIKTOK, null);
      final PostEntity _post = postOf(postLocalId);
      if (_tikTok == null || _post == null) {
        return null;
      }
      return new PostAndTikTokPostWithMediaItems(_post, new TikTokPostWithMediaItems(_tikTok,
          mediaItemsOf(postLocalId), linksOf(postLocalId)));
    });
  }

  @Override
  public Object updateInstagramPostAutopublish(final boolean isAutoPublish, final long postLocalId,
      final Continuation<? super Unit> $completion) {
    // The boolean binds as 1 or 0, the form autoPublish is read back from.
    return execute($completion,
        "UPDATE InstagramPostEntity SET autoPublish = ? WHERE postLocalId = ?", isAutoPublish, postLocalId);
  }

  @Override
  public Object updatePinterestTitle(final String title, final long postLocalId,
      final Continuation<? super Unit> $completion) {
    // A null title binds NULL.
    return execute($completion, "UPDATE PinterestPostEntity SET title = ? WHERE postLocalId = ?",
        title, postLocalId);
  }

  @Override
  public Object updateInstagramPostFirstComment(final String firstComment, final long postLocalId,
      final Continuation<? super Unit> $completion) {
    return execute($completion,
        "UPDATE InstagramPostEntity SET firstComment = ? WHERE postLocalId = ?", firstComment, postLocalId);
  }

  @Override
  public Object updateInstagramLinkinBioData(final long postLocalId, final Long linkinBioPostId,
      final String linkinBioLinkUrl, final Continuation<? super Unit> $completion) {
    // Passing null for linkinBioPostId or the URL stores NULL in that column.
    return execute($completion, "UPDATE InstagramPostEntity SET linkinBioPostId = ?, linkinBioLinkUrl = ? WHERE postLocalId = ?",
        linkinBioPostId, linkinBioLinkUrl, postLocalId);
  }

  @Override
  public Object updateTikTokAllowComments(final long postLocalId, final boolean allowComments,
      final Continuation<? super Unit> $completion) {
    // Binds the flag as 1 or 0, matched by the post's local key.
    return execute($completion, "UPDATE TikTokPostEntity SET allowComments = ? WHERE postLocalId = ?",
        allowComments, postLocalId);
  }

  @Override
  public Object updateTikTokAllowDuet(final long postLocalId, final boolean allowDuet,
      final Continuation<? super Unit> $completion) {
    return execute($completion, "UPDATE TikTokPostEntity SET allowDuet = ? WHERE postLocalId = ?",
        allowDuet, postLocalId);
  }

  @Override
  public Object updateTikTokAllowStitch(final long postLocalId, final boolean allowStitch,
      final Continuation<? super Unit> $completion) {
    return execute($completion, "UPDATE TikTokPostEntity SET allowStitch = ? WHERE postLocalId = ?",
        allowStitch, postLocalId);
  }

  @Override
  public Object updateTikTokAutoPublish(final long postLocalId, final boolean isAutoPublish,
      final Continuation<? super Unit> $completion) {
    // Sets isAutoPublish on the TikTok row, not autoPublish on the Instagram row.
    return execute($completion, "UPDATE TikTokPostEntity SET isAutoPublish = ? WHERE postLocalId = ?",
        isAutoPublish, postLocalId);
  }

  @Override
  public Object updateTikTokLinkinBioData(final long postLocalId, final Long linkinBioPostId,
      final String linkinBioLinkUrl, final Continuation<? super Unit> $completion) {
    return execute($completion, "UPDATE TikTokPostEntity SET linkinBioPostId = ?, linkinBioLinkUrl = ? WHERE postLocalId = ?",
        linkinBioPostId, linkinBioLinkUrl, postLocalId);
  }

  @Override
  public Object updateShareToFeed(final long postLocalId, final boolean shareToFeed,
      final Continuation<? super Unit> $completion) {
    return execute($completion, "UPDATE InstagramPostEntity SET shareToFeed = ? WHERE postLocalId = ?",
        shareToFeed, postLocalId);
  }

  @Override
  public Object updateInstagramPostLocation(final String locationId, final String locationName,
      final long postLocalId, final Continuation<? super Unit> $completion) {
    // Both location fields are set in one statement, so getInstagramPostLocationData re-emits once
    // with both new values.
    return execute($completion, "UPDATE InstagramPostEntity SET locationId = ?, locationName = ? WHERE postLocalId = ?",
        locationId, locationName, postLocalId);
  }

  @Override
  public Object updateInstagramUserTagUsername(final String username, final long userTagLocalId,
      final Continuation<? super Unit> $completion) {
    return execute($completion, "UPDATE InstagramPostUserTagEntity SET username = ? WHERE localId = ?",
        username, userTagLocalId);
  }

  @Override
  public int getExistingMediaCount(final long postLocalId) {
    // Blocking count on the calling thread; COUNT(*) gives 0 for a post with no items.
    __db.assertNotSuspendingTransaction();
    final RoomSQLiteQuery _statement = statement(
        "SELECT COUNT(*) FROM PostMediaItemEntity WHERE postLocalId = ?", postLocalId);
    try {
      final Integer _count = readFirst(_statement, FIRST_INT, null);
      return _count == null ? 0 : _count;
    } finally {
      // Released in finally, like the other blocking read.
      _statement.release();
    }
  }

  @Override
  public Object updateInstagramPostVariant(final String variantName, final long postLocalId,
      final Continuation<? super Unit> $completion) {
    return execute($completion, "UPDATE InstagramPostEntity SET postVariant = ? WHERE postLocalId = ?",
        variantName, postLocalId);
  }

  @Override
  public Object updateFacebookPostVariant(final String variantName, final long postLocalId,
      final Continuation<? super Unit> $completion) {
    return execute($completion, "UPDATE FacebookPostEntity SET postVariant = ? WHERE postLocalId = ?",
        variantName, postLocalId);
  }

  @Override
  public Object updatePostMediaItemAltTextValue(final long postMediaItemLocalId,
      final String altText, final Continuation<? super Unit> $completion) {
    // Sets the item matched by its own localId; updateAltTextLocally matches by media id and post
    // instead.
    return execute($completion, "UPDATE PostMediaItemEntity SET altText = ? WHERE localId = ?",
        altText, postMediaItemLocalId);
  }

  @Override
  public Object updateVideoCoverPhoto(final long postMediaItemLocalId, final long offset,
      final Continuation<? super Unit> $completion) {
    // The offset binds as a long into thumbOffset.
    return execute($completion, "UPDATE PostMediaItemEntity SET thumbOffset = ? WHERE localId = ?",
        offset, postMediaItemLocalId);
  }

  @Override
  public Object fetchAltText(final long postMediaItemLocalId,
      final Continuation<? super String> $completion) {
    final RoomSQLiteQuery _statement = statement(
        "SELECT altText FROM PostMediaItemEntity WHERE localId = ?", postMediaItemLocalId);
    return suspendRead(_statement, () -> readFirst(_statement, FIRST_STRING, null), $completion);
  }

  @Override
  public Object updateAltTextLocally(final String altText, final long localId,
      final long postLocalId, final Continuation<? super Unit> $completion) {
    // The localId argument is matched against mediaItemId together with postLocalId, so every item
    // of that post using that media gets the text.
    return execute($completion, "UPDATE PostMediaItemEntity SET altText = ? WHERE mediaItemId = ? AND postLocalId = ?",
        altText, localId, postLocalId);
  }

  @Override
  public Object updatePinterestPostLinkUrl(final String linkUrl, final long postLocalId,
      final Continuation<? super Unit> $completion) {
    return execute($completion, "UPDATE PinterestPostEntity SET linkUrl = ? WHERE postLocalId = ?",
        linkUrl, postLocalId);
  }

  @Override
  public Object updatePostMediaItemCropArrayValue(final String cropArray,
      final long postMediaItemLocalId, final Float aspectRatio,
      final Continuation<? super Unit> $completion) {
    // A null aspectRatio binds NULL; a Float binds as a double.
    return execute($completion, "UPDATE PostMediaItemEntity SET cropArray = ?, aspectRatio = ? WHERE localId = ?",
        cropArray, aspectRatio, postMediaItemLocalId);
  }

  @Override
  public Object updatePostCaption(final String caption, final long postLocalId,
      final Continuation<? super Unit> $completion) {
    return execute($completion, "UPDATE PostEntity SET caption = ? WHERE localId = ?", caption,
        postLocalId);
  }

  @Override
  public Object getLinkinBioPostDataLinksForPost(final long postLocalId,
      final Continuation<? super List<LinkinBioPostDataLinkEntity>> $completion) {
    final RoomSQLiteQuery _statement = statement(
        "SELECT * FROM LinkinBioPostDataLinkEntity WHERE postLocalId = ?", postLocalId);
    return suspendRead(_statement, () -> readList(_statement, LINK, null), $completion);
  }

  @Override
  public Object getLinkinBioPostDataLinkLocalId(final long linkId,
      final Continuation<? super Long> $completion) {
    final RoomSQLiteQuery _statement = statement(
        "SELECT localId FROM LinkinBioPostDataLinkEntity WHERE linkId = ?", linkId);
    // Maps a remote linkId to the link's localId; only the first match is returned.
    return suspendRead(_statement, () -> readFirst(_statement, FIRST_LONG, null), $completion);
  }

  @Override
  public Object updatePostScheduledTime(final long scheduledTime, final long postLocalId,
      final Continuation<? super Unit> $completion) {
    // scheduledTime is a primitive here, so this call cannot set the column to NULL.
    return execute($completion, "UPDATE PostEntity SET scheduledTime = ? WHERE localId = ?",
        scheduledTime, postLocalId);
  }

  @Override
  public Object updatePinterestBoard(final String boardId, final long postLocalId,
      final String boardImageUrl, final String boardName,
      final Continuation<? super Unit> $completion) {
    // Board id, image and name change together in one statement.
    return execute($completion, "UPDATE PinterestPostEntity SET boardId = ?, boardImageUrl = ?, boardName = ? WHERE postLocalId = ?",
        boardId, boardImageUrl, boardName, postLocalId);
  }

  @Override
  public Object updatePostSocialProfileAndPostType(final long postLocalId, final long socialProfileId,
      final String postType, final Continuation<? super Unit> $completion) {
    // Moves the post to another profile and type; its platform rows are not changed by this
    // statement.
    return execute($completion, "UPDATE PostEntity SET socialProfileId = ?, postType = ? WHERE localId = ?",
        socialProfileId, postType, postLocalId);
  }

  public static List<Class<?>> getRequiredConverters() {
    // No converter classes: every value passes through bindAll and the cursor helpers.
    return Collections.emptyList();
  }
}
