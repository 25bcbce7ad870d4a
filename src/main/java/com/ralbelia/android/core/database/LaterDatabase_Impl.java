/*
 * Sets up the app's Room database over nineteen SQLite tables. It creates the tables on a new
 * file, drops them on a destructive migration, and checks an existing file's schema against the
 * expected one. It also hands out six DAOs, each built on first use. createOpenHelper wires a
 * RoomOpenHelper delegate whose callbacks create, drop, open and validate the tables, and
 * createInvalidationTracker lists the same tables so queries on them can be observed. Each opened
 * connection has foreign-key enforcement switched on, which makes the ON DELETE CASCADE links from
 * subtype, media and crop tables to their parent rows take effect. clearAllTables empties every
 * table in one transaction and then compacts the file.
 */
package com.ralbelia.android.core.database;

import android.os.Build;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.ralbelia.android.core.daltalor.local.DaltaLorDao;
import com.ralbelia.android.core.daltalor.local.DaltaLorDao_Impl;
import com.ralbelia.android.core.caption.local.SavedCaptionDao;
import com.ralbelia.android.core.caption.local.SavedCaptionDao_Impl;
import com.ralbelia.android.core.label.local.LabelDao;
import com.ralbelia.android.core.label.local.LabelDao_Impl;
import com.ralbelia.android.core.media.local.MediaDao;
import com.ralbelia.android.core.media.local.MediaDao_Impl;
import com.ralbelia.android.core.post.local.PostDao;
import com.ralbelia.android.core.post.local.PostDao_Impl;
import com.ralbelia.android.core.socialProfile.local.SocialProfileDao;
import com.ralbelia.android.core.socialProfile.local.SocialProfileDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database class that Room's runtime calls into. It supplies the open helper, the
 * invalidation tracker, table clearing, the converter and auto-migration lookups, and the six DAO
 * getters overriding those of LaterDatabase.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LaterDatabase_Impl extends LaterDatabase {
  // Cached DAO instance filled by postDao(). Like the five fields below, it starts null and is
  // assigned at most once, under the lock on this database. volatile makes the fully built object
  // visible to threads that read the field without taking the lock.
  private volatile PostDao _postDao;

  // Cached by mediaDao() on its first call and returned unchanged afterwards.
  private volatile MediaDao _mediaDao;

  // Cached by socialProfileDao() on its first call and returned unchanged afterwards.
  private volatile SocialProfileDao _socialProfileDao;

  // Cached by captionDao(), despite the getter's different name, on its first call.
  private volatile SavedCaptionDao _savedCaptionDao;

  // Cached by daltaLorDao() on its first call and returned unchanged afterwards.
  private volatile DaltaLorDao _daltaLorDao;

  // Cached by labelDao() on its first call and returned unchanged afterwards.
  private volatile LabelDao _labelDao;

  // Builds the open helper for the file named in config. All schema knowledge lives in the
  // RoomOpenHelper callback built here. The configured factory decides how the file is opened, and
  // the callback decides which tables the file must hold and how they are created, dropped and
  // checked.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // The delegate is built for schema version 15, which RoomOpenHelper compares with the file's
    // stored version to choose between creating, migrating or just opening. The first hash passed
    // after the delegate must equal the string createAllTables writes into room_master_table. On
    // later opens the helper reads that row back and rejects a different value as a mismatched
    // schema. The second hash is a legacy form that the helper also accepts.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(15) {
      // Runs on a new, empty file, and again right after dropAllTables when a destructive
      // migration recreates the schema. Every statement uses IF NOT EXISTS, so running it on a
      // file where a table already exists skips that table instead of failing.
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // Parent table for posts. localId uses AUTOINCREMENT, so SQLite never reuses a value once
        // handed out, even after its row is deleted. postId is nullable, so rows may be stored
        // with no value there. The DEFAULT null on scheduledForBttp is mirrored by the default
        // text "null" that onValidateSchema expects.
        db.execSQL("CREATE TABLE IF NOT EXISTS `PostEntity` (`localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `postId` INTEGER, `postType` TEXT NOT NULL, `caption` TEXT NOT NULL, `scheduledTime` INTEGER, `postedTime` INTEGER, `socialProfileId` INTEGER NOT NULL, `postStatus` INTEGER NOT NULL, `gramType` INTEGER NOT NULL, `platformError` TEXT, `isDraft` INTEGER NOT NULL, `scheduledForBttp` INTEGER DEFAULT null)");
        // One optional Instagram row per post. postLocalId is both the primary key and a foreign
        // key to PostEntity.localId, so a post has at most one such row and deleting the post
        // deletes it. Because of ON UPDATE NO ACTION, changing a post's localId while this row
        // still refers to it is rejected, not propagated, whenever foreign keys are enforced.
        db.execSQL("CREATE TABLE IF NOT EXISTS `InstagramPostEntity` (`postLocalId` INTEGER NOT NULL, `autoPublish` INTEGER NOT NULL, `firstComment` TEXT NOT NULL, `locationId` TEXT, `locationName` TEXT, `linkinBioPostId` INTEGER, `linkinBioLinkUrl` TEXT, `instagramMediaId` TEXT, `postVariant` TEXT NOT NULL, `shareToFeed` INTEGER, `isDraft` INTEGER NOT NULL, PRIMARY KEY(`postLocalId`), FOREIGN KEY(`postLocalId`) REFERENCES `PostEntity`(`localId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Same one-to-one pattern as the Instagram table. Every column except the key is nullable,
        // so a row may carry nothing but the link to its post.
        db.execSQL("CREATE TABLE IF NOT EXISTS `PinterestPostEntity` (`postLocalId` INTEGER NOT NULL, `boardId` TEXT, `boardImageUrl` TEXT, `boardName` TEXT, `linkUrl` TEXT, `title` TEXT, PRIMARY KEY(`postLocalId`), FOREIGN KEY(`postLocalId`) REFERENCES `PostEntity`(`localId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // One-to-one TikTok row per post, keyed and cascaded the same way. The flag columns are
        // NOT NULL and have no DEFAULT, so every insert must supply a value for each of them.
        db.execSQL("CREATE TABLE IF NOT EXISTS `TikTokPostEntity` (`postLocalId` INTEGER NOT NULL, `linkinBioPostId` INTEGER, `linkinBioLinkUrl` TEXT, `isAutoPublish` INTEGER NOT NULL, `allowComments` INTEGER NOT NULL, `allowDuet` INTEGER NOT NULL, `allowStitch` INTEGER NOT NULL, `videoStatus` TEXT, `isDraft` INTEGER NOT NULL, PRIMARY KEY(`postLocalId`), FOREIGN KEY(`postLocalId`) REFERENCES `PostEntity`(`localId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Smallest subtype table: the post link plus a required postVariant, deleted together with
        // its post.
        db.execSQL("CREATE TABLE IF NOT EXISTS `FacebookPostEntity` (`postLocalId` INTEGER NOT NULL, `postVariant` TEXT NOT NULL, PRIMARY KEY(`postLocalId`), FOREIGN KEY(`postLocalId`) REFERENCES `PostEntity`(`localId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Holds many media items per post. Unlike the subtype tables, it has its own AUTOINCREMENT
        // key, and postLocalId is an ordinary NOT NULL column carrying the foreign key. A post can
        // therefore own any number of rows, and deleting the post removes all of them.
        db.execSQL("CREATE TABLE IF NOT EXISTS `PostMediaItemEntity` (`localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `postMediaItemId` INTEGER, `mediaItemId` INTEGER NOT NULL, `postLocalId` INTEGER NOT NULL, `ordering` INTEGER NOT NULL, `cropArray` TEXT, `width` INTEGER, `height` INTEGER, `imageUrl` TEXT, `videoUrl` TEXT, `videoDuration` REAL, `mediaType` TEXT NOT NULL, `smallThumbnailUrl` TEXT, `mediumThumbnailUrl` TEXT, `largeThumbnailUrl` TEXT, `lowResolutionUrl` TEXT, `mediumResolutionUrl` TEXT, `highResolutionUrl` TEXT, `aspectRatio` REAL, `videoFrame` REAL, `thumbOffset` INTEGER, `altText` TEXT, FOREIGN KEY(`postLocalId`) REFERENCES `PostEntity`(`localId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Second level of the cascade: each tag points at a PostMediaItemEntity row. Deleting post
        // 7 removes its PostMediaItemEntity rows through their foreign key, and each of those
        // deletions removes the tags pointing at it. One DELETE on PostEntity therefore clears all
        // three levels.
        db.execSQL("CREATE TABLE IF NOT EXISTS `InstagramPostUserTagEntity` (`localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `postMediaItemLocalId` INTEGER NOT NULL, `username` TEXT NOT NULL, `x` REAL NOT NULL, `y` REAL NOT NULL, FOREIGN KEY(`postMediaItemLocalId`) REFERENCES `PostMediaItemEntity`(`localId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Stand-alone media table with no foreign keys, so deleting posts leaves its rows
        // untouched. postIds and rawPostIds are NOT NULL TEXT, so a media row with no posts must
        // still store some text in both. width and height are required integers as well.
        db.execSQL("CREATE TABLE IF NOT EXISTS `MediaEntity` (`mediaId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `imageKey` TEXT, `imageBucket` TEXT, `videoBucket` TEXT, `videoKey` TEXT, `defaultCaption` TEXT, `active` INTEGER NOT NULL, `processingKey` TEXT, `isProcessing` INTEGER NOT NULL, `mediaType` TEXT NOT NULL, `createdTime` INTEGER, `videoUrl` TEXT, `imageUrl` TEXT, `localPath` TEXT, `userId` INTEGER NOT NULL, `postIds` TEXT NOT NULL, `rawPostIds` TEXT NOT NULL, `postCounts` INTEGER NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `lowResUrl` TEXT, `mediumResUrl` TEXT, `highResUrl` TEXT, `thumbnailUrl` TEXT, `smallThumbnailUrl` TEXT, `mediumThumbnailUrl` TEXT, `largeThumbnailUrl` TEXT, `publishingDimensions` TEXT, `highResolutionDimensions` TEXT, `videoDuration` INTEGER, `groupId` INTEGER NOT NULL, `videoFrame` REAL, `thumbOffset` INTEGER, `altText` TEXT)");
        // labelId is an INTEGER PRIMARY KEY without AUTOINCREMENT. A row inserted with no id gets
        // one past the current largest, and ids freed by deleting the largest row can be handed
        // out again, unlike in the AUTOINCREMENT tables.
        db.execSQL("CREATE TABLE IF NOT EXISTS `LabelEntity` (`labelId` INTEGER NOT NULL, `title` TEXT NOT NULL, `groupId` INTEGER NOT NULL, `taggedCount` INTEGER NOT NULL, `tagName` TEXT NOT NULL, `system` INTEGER NOT NULL, PRIMARY KEY(`labelId`))");
        // Unique index, so two labels can never share a title. Inserting a second label titled
        // like an existing one hits a constraint conflict, and the DAO's conflict strategy decides
        // what happens. The validator expects exactly this index name, its uniqueness and its
        // single column.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_LabelEntity_title` ON `LabelEntity` (`title`)");
        // Join table linking media to labels. The composite primary key lets each (mediaId,
        // labelId) pair appear once, so tagging the same media with the same label twice
        // conflicts. There are no foreign keys, so deleting a media or label row leaves its pairs
        // in place.
        db.execSQL("CREATE TABLE IF NOT EXISTS `MediaLabelCrossReference` (`mediaId` INTEGER NOT NULL, `labelId` INTEGER NOT NULL, PRIMARY KEY(`mediaId`, `labelId`))");
        // Holds links positioned by x and y for a post. postLocalId is required but carries no
        // foreign key, so deleting a post leaves these rows in place, and only an explicit DELETE,
        // such as the one in clearAllTables, removes them.
        db.execSQL("CREATE TABLE IF NOT EXISTS `LinkinBioPostDataLinkEntity` (`localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `postLocalId` INTEGER NOT NULL, `linkId` INTEGER, `x` REAL NOT NULL, `y` REAL NOT NULL, `linkUrl` TEXT, `title` TEXT NOT NULL, `shopifyProductId` TEXT)");
        // Parent table for profiles, keyed by id without AUTOINCREMENT, so ids come from the
        // inserting code or from SQLite's next rowid. profileOrder is the only column in the
        // schema with a non-null default: rows inserted without it get -1.
        db.execSQL("CREATE TABLE IF NOT EXISTS `SocialProfileEntity` (`id` INTEGER NOT NULL, `uid` TEXT NOT NULL, `accountId` INTEGER NOT NULL, `avatarUrl` TEXT, `createdTime` INTEGER NOT NULL, `tokenExpiresTime` INTEGER, `displayName` TEXT, `displayNickName` TEXT, `groupId` INTEGER NOT NULL, `name` TEXT, `nickname` TEXT, `profileType` TEXT NOT NULL, `token` TEXT, `socialSetId` INTEGER, `profileExpired` INTEGER NOT NULL, `profileOrder` INTEGER NOT NULL DEFAULT -1, PRIMARY KEY(`id`))");
        // One-to-one extension of SocialProfileEntity, following the same pattern as the post
        // subtypes. socialProfileId is both the key and a cascading foreign key to
        // SocialProfileEntity.id, so deleting a profile deletes this row. Apart from the key, only
        // industry is required.
        db.execSQL("CREATE TABLE IF NOT EXISTS `InstagramSocialProfileEntity` (`socialProfileId` INTEGER NOT NULL, `accountType` TEXT, `industry` TEXT NOT NULL, `additionalPermissionScope` TEXT, `isAutoPublishReady` INTEGER, `basicDisplayToken` TEXT, `businessAccountToken` TEXT, `businessAccountId` TEXT, `contributor` INTEGER, `defaultLink` TEXT, `deviceIds` TEXT, `isBusiness` INTEGER, `linkinBioEnabled` INTEGER, `linkinbioHeroImage` INTEGER, `linkinbioPrompt` TEXT, `linkinBioSlug` TEXT, `bttpV2Eligible` INTEGER, `bttpEnable` INTEGER, PRIMARY KEY(`socialProfileId`), FOREIGN KEY(`socialProfileId`) REFERENCES `SocialProfileEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // One-to-one Pinterest extension of a profile, removed together with its profile.
        // isBusiness may be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `PinterestSocialProfileEntity` (`socialProfileId` INTEGER NOT NULL, `isBusiness` INTEGER, PRIMARY KEY(`socialProfileId`), FOREIGN KEY(`socialProfileId`) REFERENCES `SocialProfileEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // One-to-one TikTok extension of a profile, removed together with its profile. Both data
        // columns are nullable.
        db.execSQL("CREATE TABLE IF NOT EXISTS `TikTokSocialProfileEntity` (`socialProfileId` INTEGER NOT NULL, `deviceIds` TEXT, `linkinbioEnabled` INTEGER, PRIMARY KEY(`socialProfileId`), FOREIGN KEY(`socialProfileId`) REFERENCES `SocialProfileEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // One-to-one LinkedIn extension of a profile, removed together with its profile.
        // linkedInProfileType is required.
        db.execSQL("CREATE TABLE IF NOT EXISTS `LinkedInSocialProfileEntity` (`socialProfileId` INTEGER NOT NULL, `linkedInProfileType` TEXT NOT NULL, PRIMARY KEY(`socialProfileId`), FOREIGN KEY(`socialProfileId`) REFERENCES `SocialProfileEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Stand-alone caption table with its own AUTOINCREMENT key and no foreign keys. title and
        // content are required, while the usage counters and timestamps may be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `SavedCaptionEntity` (`captionId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `clusterId` INTEGER, `groupId` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `title` TEXT NOT NULL, `content` TEXT NOT NULL, `timesUsed` INTEGER, `lastUsedTime` INTEGER, `createdTime` INTEGER)");
        // Stand-alone table keyed by id without AUTOINCREMENT. postId and socialProfileId are
        // nullable and declared as plain columns, not foreign keys, so deleting the post or
        // profile they name leaves these rows in place.
        db.execSQL("CREATE TABLE IF NOT EXISTS `DaltaLorEntity` (`id` INTEGER NOT NULL, `generatedText` TEXT, `reaction` TEXT, `topic` TEXT, `variant` TEXT, `postId` INTEGER, `socialProfileId` INTEGER, `platformWarning` TEXT, `platformError` TEXT, `createdAt` INTEGER, `updatedAt` INTEGER, `usedAt` INTEGER, PRIMARY KEY(`id`))");
        // Cascades from PostEntity like PostMediaItemEntity, so deleting a post removes its crop
        // rows. The four corner coordinates, aspectRatio, resizeScale and the flag columns are NOT
        // NULL with no DEFAULT, so every insert must supply them.
        db.execSQL("CREATE TABLE IF NOT EXISTS `CroppableEntity` (`localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mediaItemId` INTEGER NOT NULL, `postLocalId` INTEGER NOT NULL, `imageUrl` TEXT NOT NULL, `videoUrl` TEXT, `topLeftX` INTEGER NOT NULL, `topLeftY` INTEGER NOT NULL, `bottomRightX` INTEGER NOT NULL, `bottomRightY` INTEGER NOT NULL, `selected` INTEGER NOT NULL, `aspectRatio` REAL NOT NULL, `fullSizeFirst` INTEGER, `fullSizeSecond` INTEGER, `resizedSizeFirst` INTEGER, `resizedSizeSecond` INTEGER, `usingResized` INTEGER NOT NULL, `resizeScale` REAL NOT NULL, `cropRectLoaded` INTEGER NOT NULL, `altTextMedia` TEXT, `postType` TEXT, `mediaType` TEXT NOT NULL, `originalMediaExist` INTEGER NOT NULL, `altText` TEXT, FOREIGN KEY(`postLocalId`) REFERENCES `PostEntity`(`localId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Room's bookkeeping table. It is created here but not declared as an entity, so
        // onValidateSchema does not check it, the invalidation tracker does not watch it, and
        // neither dropAllTables nor clearAllTables removes it.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the schema identity in a single row with a fixed id. OR REPLACE overwrites that
        // row when createAllTables runs again after a destructive drop, which leaves this table
        // standing.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '48611a457acf928b88c61b9683c074d4')");
      }

      // Runs when the stored version cannot be migrated and destructive fallback is in use;
      // RoomOpenHelper then calls createAllTables. Every entity table is dropped, which also
      // removes the LabelEntity title index with its table, but room_master_table is kept.
      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        // The order of the drops does not affect the result: every table, parent and child alike,
        // is removed, and no rows survive.
        db.execSQL("DROP TABLE IF EXISTS `PostEntity`");
        db.execSQL("DROP TABLE IF EXISTS `InstagramPostEntity`");
        db.execSQL("DROP TABLE IF EXISTS `PinterestPostEntity`");
        db.execSQL("DROP TABLE IF EXISTS `TikTokPostEntity`");
        db.execSQL("DROP TABLE IF EXISTS `FacebookPostEntity`");
        db.execSQL("DROP TABLE IF EXISTS `PostMediaItemEntity`");
        db.execSQL("DROP TABLE IF EXISTS `InstagramPostUserTagEntity`");
        db.execSQL("DROP TABLE IF EXISTS `MediaEntity`");
        db.execSQL("DROP TABLE IF EXISTS `LabelEntity`");
        db.execSQL("DROP TABLE IF EXISTS `MediaLabelCrossReference`");
        db.execSQL("DROP TABLE IF EXISTS `LinkinBioPostDataLinkEntity`");
        db.execSQL("DROP TABLE IF EXISTS `SocialProfileEntity`");
        db.execSQL("DROP TABLE IF EXISTS `InstagramSocialProfileEntity`");
        db.execSQL("DROP TABLE IF EXISTS `PinterestSocialProfileEntity`");
        db.execSQL("DROP TABLE IF EXISTS `TikTokSocialProfileEntity`");
        db.execSQL("DROP TABLE IF EXISTS `LinkedInSocialProfileEntity`");
        db.execSQL("DROP TABLE IF EXISTS `SavedCaptionEntity`");
        db.execSQL("DROP TABLE IF EXISTS `DaltaLorEntity`");
        db.execSQL("DROP TABLE IF EXISTS `CroppableEntity`");
        // The list is read into a local once. Registered callbacks learn of the destructive
        // migration only after all tables are gone. mCallbacks is null when no callbacks were
        // registered, hence the check.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Forwards first-time creation to the registered callbacks. RoomOpenHelper calls this after
      // createAllTables and the identity write, so callbacks see complete, empty tables.
      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        // Same null guard as in dropAllTables: with no callbacks registered there is nothing to
        // notify.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      // Runs on every open, after any creation or migration has finished. The order of its steps
      // matters: the connection is stored, then enforcement is turned on, then the tracker is set
      // up, and only then do callbacks run.
      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // Stores the connection on the database object first, so that code run by the tracker
        // setup and by the open callbacks can reach it.
        mDatabase = db;
        // SQLite starts each connection with foreign-key enforcement off. Without this statement,
        // every ON DELETE CASCADE clause above would do nothing, and the children of deleted posts
        // and profiles would stay.
        db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up the tracker's bookkeeping on this connection, so later writes to the listed
        // tables reach observers. It runs before the open callbacks so their writes are tracked
        // too.
        internalInitInvalidationTracker(db);
        // Callbacks run last, once the connection is fully prepared.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      // Runs before any migration step.
      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        // Removes any triggers Room uses to keep full-text tables in sync, so migration statements
        // can change tables without firing them. None of the tables declared here is a full-text
        // table.
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Nothing is restored after migration, because this schema has no full-text sync triggers to
      // rebuild.
      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
      }

      // Checks the tables in creation order and stops at the first mismatch. For each table it
      // builds the expected TableInfo and compares it with TableInfo.read of the live file. A
      // false result carries a message naming the table, its entity class, and both the expected
      // and the found descriptions. RoomOpenHelper turns that result into an error rather than
      // opening a file whose schema differs.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(
          final SupportSQLiteDatabase db) {
        // Initial capacity matches the column count of 12. Each Column records the name, the SQL
        // type, the NOT NULL flag, the primary-key position (0 for none, 1 for the first key
        // column), the default value text, and where the description came from.
        final HashMap<String, TableInfo.Column> _columnsPostEntity = new HashMap<String, TableInfo.Column>(12);
        // Key position 1 marks localId as the single primary-key column. Its AUTOINCREMENT does
        // not appear here, since the comparison does not cover it.
        _columnsPostEntity.put("localId", new TableInfo.Column("localId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostEntity.put("postId", new TableInfo.Column("postId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostEntity.put("postType", new TableInfo.Column("postType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostEntity.put("caption", new TableInfo.Column("caption", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostEntity.put("scheduledTime", new TableInfo.Column("scheduledTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostEntity.put("postedTime", new TableInfo.Column("postedTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostEntity.put("socialProfileId", new TableInfo.Column("socialProfileId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostEntity.put("postStatus", new TableInfo.Column("postStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostEntity.put("gramType", new TableInfo.Column("gramType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostEntity.put("platformError", new TableInfo.Column("platformError", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostEntity.put("isDraft", new TableInfo.Column("isDraft", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // When the entity side names a default, the default read from the file must match it. A
        // migration that created scheduledForBttp without DEFAULT null would fail the check for
        // this table.
        _columnsPostEntity.put("scheduledForBttp", new TableInfo.Column("scheduledForBttp", "INTEGER", false, 0, "null", TableInfo.CREATED_FROM_ENTITY));
        // PostEntity refers to no other table and has no indexes, so both sets are empty. A
        // foreign key or index found in the file would then fail the comparison.
        final HashSet<TableInfo.ForeignKey> _foreignKeysPostEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPostEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPostEntity = new TableInfo("PostEntity", _columnsPostEntity, _foreignKeysPostEntity, _indicesPostEntity);
        // Reads the live table's columns, foreign keys and indexes from the open file.
        final TableInfo _existingPostEntity = TableInfo.read(db, "PostEntity");
        // Fails on any difference in a column's type, nullability or key position, for example a
        // migration that left postId NOT NULL.
        if (!_infoPostEntity.equals(_existingPostEntity)) {
          // The message names the table, then the entity class in brackets, then both
          // descriptions, so a failing migration shows exactly which table and field differ.
          return new RoomOpenHelper.ValidationResult(false, "PostEntity(com.ralbelia.android.core.post.local.entity.PostEntity).\n"
                  + " Expected:\n" + _infoPostEntity + "\n"
                  + " Found:\n" + _existingPostEntity);
        }
        // 11 columns. As in every subtype table, postLocalId has key position 1, and the
        // foreign-key set holds one entry that matches the CASCADE and NO ACTION clauses of the
        // CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsInstagramPostEntity = new HashMap<String, TableInfo.Column>(11);
        _columnsInstagramPostEntity.put("postLocalId", new TableInfo.Column("postLocalId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInstagramPostEntity.put("autoPublish", new TableInfo.Column("autoPublish", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInstagramPostEntity.put("firstComment", new TableInfo.Column("firstComment", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInstagramPostEntity.put("locationId", new TableInfo.Column("locationId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInstagramPostEntity.put("locationName", new TableInfo.Column("locationName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInstagramPostEntity.put("linkinBioPostId", new TableInfo.Column("linkinBioPostId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInstagramPostEntity.put("linkinBioLinkUrl", new TableInfo.Column("linkinBioLinkUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInstagramPostEntity.put("instagramMediaId", new TableInfo.Column("instagramMediaId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInstagramPostEntity.put("postVariant", new TableInfo.Column("postVariant", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInstagramPostEntity.put("shareToFeed", new TableInfo.Column("shareToFeed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInstagramPostEntity.put("isDraft", new TableInfo.Column("isDraft", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInstagramPostEntity = new HashSet<TableInfo.ForeignKey>(1);
        // The arguments are the referenced table, the ON DELETE action, the ON UPDATE action, the
        // local columns and the referenced columns. A migration that rebuilt the table without ON
        // DELETE CASCADE would fail here.
        _foreignKeysInstagramPostEntity.add(new TableInfo.ForeignKey("PostEntity", "CASCADE", "NO ACTION", Arrays.asList("postLocalId"), Arrays.asList("localId")));
        final HashSet<TableInfo.Index> _indicesInstagramPostEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInstagramPostEntity = new TableInfo("InstagramPostEntity", _columnsInstagramPostEntity, _foreignKeysInstagramPostEntity, _indicesInstagramPostEntity);
        final TableInfo _existingInstagramPostEntity = TableInfo.read(db, "InstagramPostEntity");
        if (!_infoInstagramPostEntity.equals(_existingInstagramPostEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "InstagramPostEntity(com.ralbelia.android.core.post.local.entity.InstagramPostEntity).\n"
                  + " Expected:\n" + _infoInstagramPostEntity + "\n"
                  + " Found:\n" + _existingInstagramPostEntity);
        }
        // 6 columns, all nullable except the key, plus the one cascading foreign key to
        // PostEntity.
        final HashMap<String, TableInfo.Column> _columnsPinterestPostEntity = new HashMap<String, TableInfo.Column>(6);
        _columnsPinterestPostEntity.put("postLocalId", new TableInfo.Column("postLocalId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPinterestPostEntity.put("boardId", new TableInfo.Column("boardId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPinterestPostEntity.put("boardImageUrl", new TableInfo.Column("boardImageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPinterestPostEntity.put("boardName", new TableInfo.Column("boardName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPinterestPostEntity.put("linkUrl", new TableInfo.Column("linkUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPinterestPostEntity.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPinterestPostEntity = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysPinterestPostEntity.add(new TableInfo.ForeignKey("PostEntity", "CASCADE", "NO ACTION", Arrays.asList("postLocalId"), Arrays.asList("localId")));
        final HashSet<TableInfo.Index> _indicesPinterestPostEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPinterestPostEntity = new TableInfo("PinterestPostEntity", _columnsPinterestPostEntity, _foreignKeysPinterestPostEntity, _indicesPinterestPostEntity);
        final TableInfo _existingPinterestPostEntity = TableInfo.read(db, "PinterestPostEntity");
        if (!_infoPinterestPostEntity.equals(_existingPinterestPostEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "PinterestPostEntity(com.ralbelia.android.core.post.local.entity.PinterestPostEntity).\n"
                  + " Expected:\n" + _infoPinterestPostEntity + "\n"
                  + " Found:\n" + _existingPinterestPostEntity);
        }
        // 9 columns. The four flags and isDraft must be NOT NULL in the file, matching the CREATE
        // statement.
        final HashMap<String, TableInfo.Column> _columnsTikTokPostEntity = new HashMap<String, TableInfo.Column>(9);
        _columnsTikTokPostEntity.put("postLocalId", new TableInfo.Column("postLocalId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTikTokPostEntity.put("linkinBioPostId", new TableInfo.Column("linkinBioPostId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTikTokPostEntity.put("linkinBioLinkUrl", new TableInfo.Column("linkinBioLinkUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTikTokPostEntity.put("isAutoPublish", new TableInfo.Column("isAutoPublish", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTikTokPostEntity.put("allowComments", new TableInfo.Column("allowComments", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTikTokPostEntity.put("allowDuet", new TableInfo.Column("allowDuet", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTikTokPostEntity.put("allowStitch", new TableInfo.Column("allowStitch", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTikTokPostEntity.put("videoStatus", new TableInfo.Column("videoStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTikTokPostEntity.put("isDraft", new TableInfo.Column("isDraft", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTikTokPostEntity = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysTikTokPostEntity.add(new TableInfo.ForeignKey("PostEntity", "CASCADE", "NO ACTION", Arrays.asList("postLocalId"), Arrays.asList("localId")));
        final HashSet<TableInfo.Index> _indicesTikTokPostEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTikTokPostEntity = new TableInfo("TikTokPostEntity", _columnsTikTokPostEntity, _foreignKeysTikTokPostEntity, _indicesTikTokPostEntity);
        final TableInfo _existingTikTokPostEntity = TableInfo.read(db, "TikTokPostEntity");
        if (!_infoTikTokPostEntity.equals(_existingTikTokPostEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "TikTokPostEntity(com.ralbelia.android.core.post.local.entity.TikTokPostEntity).\n"
                  + " Expected:\n" + _infoTikTokPostEntity + "\n"
                  + " Found:\n" + _existingTikTokPostEntity);
        }
        // Two columns, both NOT NULL, and one cascading foreign key to PostEntity.
        final HashMap<String, TableInfo.Column> _columnsFacebookPostEntity = new HashMap<String, TableInfo.Column>(2);
        _columnsFacebookPostEntity.put("postLocalId", new TableInfo.Column("postLocalId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacebookPostEntity.put("postVariant", new TableInfo.Column("postVariant", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFacebookPostEntity = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysFacebookPostEntity.add(new TableInfo.ForeignKey("PostEntity", "CASCADE", "NO ACTION", Arrays.asList("postLocalId"), Arrays.asList("localId")));
        final HashSet<TableInfo.Index> _indicesFacebookPostEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFacebookPostEntity = new TableInfo("FacebookPostEntity", _columnsFacebookPostEntity, _foreignKeysFacebookPostEntity, _indicesFacebookPostEntity);
        final TableInfo _existingFacebookPostEntity = TableInfo.read(db, "FacebookPostEntity");
        if (!_infoFacebookPostEntity.equals(_existingFacebookPostEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "FacebookPostEntity(com.ralbelia.android.core.post.local.entity.FacebookPostEntity).\n"
                  + " Expected:\n" + _infoFacebookPostEntity + "\n"
                  + " Found:\n" + _existingFacebookPostEntity);
        }
        // 22 columns. localId is the key of its own, and postLocalId is an ordinary NOT NULL
        // column that carries the foreign key, so the key positions are 1 and 0.
        final HashMap<String, TableInfo.Column> _columnsPostMediaItemEntity = new HashMap<String, TableInfo.Column>(22);
        _columnsPostMediaItemEntity.put("localId", new TableInfo.Column("localId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostMediaItemEntity.put("postMediaItemId", new TableInfo.Column("postMediaItemId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostMediaItemEntity.put("mediaItemId", new TableInfo.Column("mediaItemId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostMediaItemEntity.put("postLocalId", new TableInfo.Column("postLocalId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostMediaItemEntity.put("ordering", new TableInfo.Column("ordering", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostMediaItemEntity.put("cropArray", new TableInfo.Column("cropArray", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostMediaItemEntity.put("width", new TableInfo.Column("width", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostMediaItemEntity.put("height", new TableInfo.Column("height", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostMediaItemEntity.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostMediaItemEntity.put("videoUrl", new TableInfo.Column("videoUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostMediaItemEntity.put("videoDuration", new TableInfo.Column("videoDuration", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostMediaItemEntity.put("mediaType", new TableInfo.Column("mediaType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostMediaItemEntity.put("smallThumbnailUrl", new TableInfo.Column("smallThumbnailUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostMediaItemEntity.put("mediumThumbnailUrl", new TableInfo.Column("mediumThumbnailUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostMediaItemEntity.put("largeThumbnailUrl", new TableInfo.Column("largeThumbnailUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostMediaItemEntity.put("lowResolutionUrl", new TableInfo.Column("lowResolutionUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostMediaItemEntity.put("mediumResolutionUrl", new TableInfo.Column("mediumResolutionUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostMediaItemEntity.put("highResolutionUrl", new TableInfo.Column("highResolutionUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostMediaItemEntity.put("aspectRatio", new TableInfo.Column("aspectRatio", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostMediaItemEntity.put("videoFrame", new TableInfo.Column("videoFrame", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostMediaItemEntity.put("thumbOffset", new TableInfo.Column("thumbOffset", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostMediaItemEntity.put("altText", new TableInfo.Column("altText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPostMediaItemEntity = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysPostMediaItemEntity.add(new TableInfo.ForeignKey("PostEntity", "CASCADE", "NO ACTION", Arrays.asList("postLocalId"), Arrays.asList("localId")));
        final HashSet<TableInfo.Index> _indicesPostMediaItemEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPostMediaItemEntity = new TableInfo("PostMediaItemEntity", _columnsPostMediaItemEntity, _foreignKeysPostMediaItemEntity, _indicesPostMediaItemEntity);
        final TableInfo _existingPostMediaItemEntity = TableInfo.read(db, "PostMediaItemEntity");
        if (!_infoPostMediaItemEntity.equals(_existingPostMediaItemEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "PostMediaItemEntity(com.ralbelia.android.core.post.local.entity.PostMediaItemEntity).\n"
                  + " Expected:\n" + _infoPostMediaItemEntity + "\n"
                  + " Found:\n" + _existingPostMediaItemEntity);
        }
        // 5 columns. The tag coordinates x and y are required REAL values.
        final HashMap<String, TableInfo.Column> _columnsInstagramPostUserTagEntity = new HashMap<String, TableInfo.Column>(5);
        _columnsInstagramPostUserTagEntity.put("localId", new TableInfo.Column("localId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInstagramPostUserTagEntity.put("postMediaItemLocalId", new TableInfo.Column("postMediaItemLocalId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInstagramPostUserTagEntity.put("username", new TableInfo.Column("username", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInstagramPostUserTagEntity.put("x", new TableInfo.Column("x", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInstagramPostUserTagEntity.put("y", new TableInfo.Column("y", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInstagramPostUserTagEntity = new HashSet<TableInfo.ForeignKey>(1);
        // The only foreign key in the schema that targets PostMediaItemEntity rather than a
        // top-level table; it is what gives posts their two-level cascade.
        _foreignKeysInstagramPostUserTagEntity.add(new TableInfo.ForeignKey("PostMediaItemEntity", "CASCADE", "NO ACTION", Arrays.asList("postMediaItemLocalId"), Arrays.asList("localId")));
        final HashSet<TableInfo.Index> _indicesInstagramPostUserTagEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInstagramPostUserTagEntity = new TableInfo("InstagramPostUserTagEntity", _columnsInstagramPostUserTagEntity, _foreignKeysInstagramPostUserTagEntity, _indicesInstagramPostUserTagEntity);
        final TableInfo _existingInstagramPostUserTagEntity = TableInfo.read(db, "InstagramPostUserTagEntity");
        if (!_infoInstagramPostUserTagEntity.equals(_existingInstagramPostUserTagEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "InstagramPostUserTagEntity(com.ralbelia.android.core.post.local.entity.InstagramPostUserTagEntity).\n"
                  + " Expected:\n" + _infoInstagramPostUserTagEntity + "\n"
                  + " Found:\n" + _existingInstagramPostUserTagEntity);
        }
        // 34 columns, with no foreign keys and no indexes. videoDuration is INTEGER here but REAL
        // in PostMediaItemEntity, and each table is checked only against its own declaration.
        final HashMap<String, TableInfo.Column> _columnsMediaEntity = new HashMap<String, TableInfo.Column>(34);
        _columnsMediaEntity.put("mediaId", new TableInfo.Column("mediaId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaEntity.put("imageKey", new TableInfo.Column("imageKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaEntity.put("imageBucket", new TableInfo.Column("imageBucket", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaEntity.put("videoBucket", new TableInfo.Column("videoBucket", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaEntity.put("videoKey", new TableInfo.Column("videoKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaEntity.put("defaultCaption", new TableInfo.Column("defaultCaption", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaEntity.put("active", new TableInfo.Column("active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaEntity.put("processingKey", new TableInfo.Column("processingKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaEntity.put("isProcessing", new TableInfo.Column("isProcessing", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaEntity.put("mediaType", new TableInfo.Column("mediaType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaEntity.put("createdTime", new TableInfo.Column("createdTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaEntity.put("videoUrl", new TableInfo.Column("videoUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaEntity.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaEntity.put("localPath", new TableInfo.Column("localPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaEntity.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaEntity.put("postIds", new TableInfo.Column("postIds", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaEntity.put("rawPostIds", new TableInfo.Column("rawPostIds", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaEntity.put("postCounts", new TableInfo.Column("postCounts", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaEntity.put("width", new TableInfo.Column("width", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaEntity.put("height", new TableInfo.Column("height", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaEntity.put("lowResUrl", new TableInfo.Column("lowResUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaEntity.put("mediumResUrl", new TableInfo.Column("mediumResUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaEntity.put("highResUrl", new TableInfo.Column("highResUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaEntity.put("thumbnailUrl", new TableInfo.Column("thumbnailUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaEntity.put("smallThumbnailUrl", new TableInfo.Column("smallThumbnailUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaEntity.put("mediumThumbnailUrl", new TableInfo.Column("mediumThumbnailUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaEntity.put("largeThumbnailUrl", new TableInfo.Column("largeThumbnailUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaEntity.put("publishingDimensions", new TableInfo.Column("publishingDimensions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaEntity.put("highResolutionDimensions", new TableInfo.Column("highResolutionDimensions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaEntity.put("videoDuration", new TableInfo.Column("videoDuration", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaEntity.put("groupId", new TableInfo.Column("groupId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaEntity.put("videoFrame", new TableInfo.Column("videoFrame", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaEntity.put("thumbOffset", new TableInfo.Column("thumbOffset", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaEntity.put("altText", new TableInfo.Column("altText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMediaEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMediaEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMediaEntity = new TableInfo("MediaEntity", _columnsMediaEntity, _foreignKeysMediaEntity, _indicesMediaEntity);
        final TableInfo _existingMediaEntity = TableInfo.read(db, "MediaEntity");
        if (!_infoMediaEntity.equals(_existingMediaEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "MediaEntity(com.ralbelia.android.core.media.local.entity.MediaEntity).\n"
                  + " Expected:\n" + _infoMediaEntity + "\n"
                  + " Found:\n" + _existingMediaEntity);
        }
        // 6 columns, all NOT NULL, and one expected index.
        final HashMap<String, TableInfo.Column> _columnsLabelEntity = new HashMap<String, TableInfo.Column>(6);
        _columnsLabelEntity.put("labelId", new TableInfo.Column("labelId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLabelEntity.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLabelEntity.put("groupId", new TableInfo.Column("groupId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLabelEntity.put("taggedCount", new TableInfo.Column("taggedCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLabelEntity.put("tagName", new TableInfo.Column("tagName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLabelEntity.put("system", new TableInfo.Column("system", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLabelEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLabelEntity = new HashSet<TableInfo.Index>(1);
        // The index name, the unique flag, the column list and the order list must all match what
        // the file reports for the CREATE UNIQUE INDEX statement.
        _indicesLabelEntity.add(new TableInfo.Index("index_LabelEntity_title", true, Arrays.asList("title"), Arrays.asList("ASC")));
        final TableInfo _infoLabelEntity = new TableInfo("LabelEntity", _columnsLabelEntity, _foreignKeysLabelEntity, _indicesLabelEntity);
        final TableInfo _existingLabelEntity = TableInfo.read(db, "LabelEntity");
        if (!_infoLabelEntity.equals(_existingLabelEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "LabelEntity(com.ralbelia.android.core.label.local.entity.LabelEntity).\n"
                  + " Expected:\n" + _infoLabelEntity + "\n"
                  + " Found:\n" + _existingLabelEntity);
        }
        // Two key columns, both required.
        final HashMap<String, TableInfo.Column> _columnsMediaLabelCrossReference = new HashMap<String, TableInfo.Column>(2);
        _columnsMediaLabelCrossReference.put("mediaId", new TableInfo.Column("mediaId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // Key position 2 places labelId second in the composite key. Swapped positions would
        // describe PRIMARY KEY(labelId, mediaId) and fail against the created table.
        _columnsMediaLabelCrossReference.put("labelId", new TableInfo.Column("labelId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMediaLabelCrossReference = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMediaLabelCrossReference = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMediaLabelCrossReference = new TableInfo("MediaLabelCrossReference", _columnsMediaLabelCrossReference, _foreignKeysMediaLabelCrossReference, _indicesMediaLabelCrossReference);
        final TableInfo _existingMediaLabelCrossReference = TableInfo.read(db, "MediaLabelCrossReference");
        if (!_infoMediaLabelCrossReference.equals(_existingMediaLabelCrossReference)) {
          return new RoomOpenHelper.ValidationResult(false, "MediaLabelCrossReference(com.ralbelia.android.core.media.local.entity.joins.MediaLabelCrossReference).\n"
                  + " Expected:\n" + _infoMediaLabelCrossReference + "\n"
                  + " Found:\n" + _existingMediaLabelCrossReference);
        }
        // 8 columns and no foreign keys, matching a CREATE statement that links postLocalId to
        // nothing. Adding a foreign key in a migration would require changing this expectation as
        // well.
        final HashMap<String, TableInfo.Column> _columnsLinkinBioPostDataLinkEntity = new HashMap<String, TableInfo.Column>(8);
        _columnsLinkinBioPostDataLinkEntity.put("localId", new TableInfo.Column("localId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLinkinBioPostDataLinkEntity.put("postLocalId", new TableInfo.Column("postLocalId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLinkinBioPostDataLinkEntity.put("linkId", new TableInfo.Column("linkId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLinkinBioPostDataLinkEntity.put("x", new TableInfo.Column("x", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLinkinBioPostDataLinkEntity.put("y", new TableInfo.Column("y", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLinkinBioPostDataLinkEntity.put("linkUrl", new TableInfo.Column("linkUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLinkinBioPostDataLinkEntity.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLinkinBioPostDataLinkEntity.put("shopifyProductId", new TableInfo.Column("shopifyProductId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLinkinBioPostDataLinkEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLinkinBioPostDataLinkEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLinkinBioPostDataLinkEntity = new TableInfo("LinkinBioPostDataLinkEntity", _columnsLinkinBioPostDataLinkEntity, _foreignKeysLinkinBioPostDataLinkEntity, _indicesLinkinBioPostDataLinkEntity);
        final TableInfo _existingLinkinBioPostDataLinkEntity = TableInfo.read(db, "LinkinBioPostDataLinkEntity");
        if (!_infoLinkinBioPostDataLinkEntity.equals(_existingLinkinBioPostDataLinkEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "LinkinBioPostDataLinkEntity(com.ralbelia.android.core.post.local.entity.LinkinBioPostDataLinkEntity).\n"
                  + " Expected:\n" + _infoLinkinBioPostDataLinkEntity + "\n"
                  + " Found:\n" + _existingLinkinBioPostDataLinkEntity);
        }
        // 16 columns, keyed by id. It has no foreign keys of its own; the four profile subtype
        // tables point at it.
        final HashMap<String, TableInfo.Column> _columnsSocialProfileEntity = new HashMap<String, TableInfo.Column>(16);
        _columnsSocialProfileEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSocialProfileEntity.put("uid", new TableInfo.Column("uid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSocialProfileEntity.put("accountId", new TableInfo.Column("accountId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSocialProfileEntity.put("avatarUrl", new TableInfo.Column("avatarUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSocialProfileEntity.put("createdTime", new TableInfo.Column("createdTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSocialProfileEntity.put("tokenExpiresTime", new TableInfo.Column("tokenExpiresTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSocialProfileEntity.put("displayName", new TableInfo.Column("displayName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSocialProfileEntity.put("displayNickName", new TableInfo.Column("displayNickName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSocialProfileEntity.put("groupId", new TableInfo.Column("groupId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSocialProfileEntity.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSocialProfileEntity.put("nickname", new TableInfo.Column("nickname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSocialProfileEntity.put("profileType", new TableInfo.Column("profileType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSocialProfileEntity.put("token", new TableInfo.Column("token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSocialProfileEntity.put("socialSetId", new TableInfo.Column("socialSetId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSocialProfileEntity.put("profileExpired", new TableInfo.Column("profileExpired", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // A migration that created profileOrder without DEFAULT -1 would fail here, because the
        // default read from the file must match this text.
        _columnsSocialProfileEntity.put("profileOrder", new TableInfo.Column("profileOrder", "INTEGER", true, 0, "-1", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSocialProfileEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSocialProfileEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSocialProfileEntity = new TableInfo("SocialProfileEntity", _columnsSocialProfileEntity, _foreignKeysSocialProfileEntity, _indicesSocialProfileEntity);
        final TableInfo _existingSocialProfileEntity = TableInfo.read(db, "SocialProfileEntity");
        if (!_infoSocialProfileEntity.equals(_existingSocialProfileEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "SocialProfileEntity(com.ralbelia.android.core.socialProfile.local.entity.SocialProfileEntity).\n"
                  + " Expected:\n" + _infoSocialProfileEntity + "\n"
                  + " Found:\n" + _existingSocialProfileEntity);
        }
        // 18 columns. Only the key and industry are NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsInstagramSocialProfileEntity = new HashMap<String, TableInfo.Column>(18);
        _columnsInstagramSocialProfileEntity.put("socialProfileId", new TableInfo.Column("socialProfileId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInstagramSocialProfileEntity.put("accountType", new TableInfo.Column("accountType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInstagramSocialProfileEntity.put("industry", new TableInfo.Column("industry", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInstagramSocialProfileEntity.put("additionalPermissionScope", new TableInfo.Column("additionalPermissionScope", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInstagramSocialProfileEntity.put("isAutoPublishReady", new TableInfo.Column("isAutoPublishReady", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInstagramSocialProfileEntity.put("basicDisplayToken", new TableInfo.Column("basicDisplayToken", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInstagramSocialProfileEntity.put("businessAccountToken", new TableInfo.Column("businessAccountToken", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInstagramSocialProfileEntity.put("businessAccountId", new TableInfo.Column("businessAccountId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInstagramSocialProfileEntity.put("contributor", new TableInfo.Column("contributor", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInstagramSocialProfileEntity.put("defaultLink", new TableInfo.Column("defaultLink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInstagramSocialProfileEntity.put("deviceIds", new TableInfo.Column("deviceIds", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInstagramSocialProfileEntity.put("isBusiness", new TableInfo.Column("isBusiness", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInstagramSocialProfileEntity.put("linkinBioEnabled", new TableInfo.Column("linkinBioEnabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInstagramSocialProfileEntity.put("linkinbioHeroImage", new TableInfo.Column("linkinbioHeroImage", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInstagramSocialProfileEntity.put("linkinbioPrompt", new TableInfo.Column("linkinbioPrompt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInstagramSocialProfileEntity.put("linkinBioSlug", new TableInfo.Column("linkinBioSlug", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInstagramSocialProfileEntity.put("bttpV2Eligible", new TableInfo.Column("bttpV2Eligible", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInstagramSocialProfileEntity.put("bttpEnable", new TableInfo.Column("bttpEnable", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInstagramSocialProfileEntity = new HashSet<TableInfo.ForeignKey>(1);
        // Cascades from SocialProfileEntity.id, as do the other profile subtype tables that
        // follow.
        _foreignKeysInstagramSocialProfileEntity.add(new TableInfo.ForeignKey("SocialProfileEntity", "CASCADE", "NO ACTION", Arrays.asList("socialProfileId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesInstagramSocialProfileEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInstagramSocialProfileEntity = new TableInfo("InstagramSocialProfileEntity", _columnsInstagramSocialProfileEntity, _foreignKeysInstagramSocialProfileEntity, _indicesInstagramSocialProfileEntity);
        final TableInfo _existingInstagramSocialProfileEntity = TableInfo.read(db, "InstagramSocialProfileEntity");
        if (!_infoInstagramSocialProfileEntity.equals(_existingInstagramSocialProfileEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "InstagramSocialProfileEntity(com.ralbelia.android.core.socialProfile.local.entity.InstagramSocialProfileEntity).\n"
                  + " Expected:\n" + _infoInstagramSocialProfileEntity + "\n"
                  + " Found:\n" + _existingInstagramSocialProfileEntity);
        }
        // Two columns and one cascading foreign key to SocialProfileEntity.
        final HashMap<String, TableInfo.Column> _columnsPinterestSocialProfileEntity = new HashMap<String, TableInfo.Column>(2);
        _columnsPinterestSocialProfileEntity.put("socialProfileId", new TableInfo.Column("socialProfileId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPinterestSocialProfileEntity.put("isBusiness", new TableInfo.Column("isBusiness", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPinterestSocialProfileEntity = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysPinterestSocialProfileEntity.add(new TableInfo.ForeignKey("SocialProfileEntity", "CASCADE", "NO ACTION", Arrays.asList("socialProfileId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesPinterestSocialProfileEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPinterestSocialProfileEntity = new TableInfo("PinterestSocialProfileEntity", _columnsPinterestSocialProfileEntity, _foreignKeysPinterestSocialProfileEntity, _indicesPinterestSocialProfileEntity);
        final TableInfo _existingPinterestSocialProfileEntity = TableInfo.read(db, "PinterestSocialProfileEntity");
        if (!_infoPinterestSocialProfileEntity.equals(_existingPinterestSocialProfileEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "PinterestSocialProfileEntity(com.ralbelia.android.core.socialProfile.local.entity.PinterestSocialProfileEntity).\n"
                  + " Expected:\n" + _infoPinterestSocialProfileEntity + "\n"
                  + " Found:\n" + _existingPinterestSocialProfileEntity);
        }
        // Three columns; the two data columns are nullable.
        final HashMap<String, TableInfo.Column> _columnsTikTokSocialProfileEntity = new HashMap<String, TableInfo.Column>(3);
        _columnsTikTokSocialProfileEntity.put("socialProfileId", new TableInfo.Column("socialProfileId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTikTokSocialProfileEntity.put("deviceIds", new TableInfo.Column("deviceIds", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTikTokSocialProfileEntity.put("linkinbioEnabled", new TableInfo.Column("linkinbioEnabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTikTokSocialProfileEntity = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysTikTokSocialProfileEntity.add(new TableInfo.ForeignKey("SocialProfileEntity", "CASCADE", "NO ACTION", Arrays.asList("socialProfileId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesTikTokSocialProfileEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTikTokSocialProfileEntity = new TableInfo("TikTokSocialProfileEntity", _columnsTikTokSocialProfileEntity, _foreignKeysTikTokSocialProfileEntity, _indicesTikTokSocialProfileEntity);
        final TableInfo _existingTikTokSocialProfileEntity = TableInfo.read(db, "TikTokSocialProfileEntity");
        if (!_infoTikTokSocialProfileEntity.equals(_existingTikTokSocialProfileEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "TikTokSocialProfileEntity(com.ralbelia.android.core.socialProfile.local.entity.TikTokSocialProfileEntity).\n"
                  + " Expected:\n" + _infoTikTokSocialProfileEntity + "\n"
                  + " Found:\n" + _existingTikTokSocialProfileEntity);
        }
        // Two columns, both NOT NULL, and one cascading foreign key to SocialProfileEntity.
        final HashMap<String, TableInfo.Column> _columnsLinkedInSocialProfileEntity = new HashMap<String, TableInfo.Column>(2);
        _columnsLinkedInSocialProfileEntity.put("socialProfileId", new TableInfo.Column("socialProfileId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLinkedInSocialProfileEntity.put("linkedInProfileType", new TableInfo.Column("linkedInProfileType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLinkedInSocialProfileEntity = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysLinkedInSocialProfileEntity.add(new TableInfo.ForeignKey("SocialProfileEntity", "CASCADE", "NO ACTION", Arrays.asList("socialProfileId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesLinkedInSocialProfileEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLinkedInSocialProfileEntity = new TableInfo("LinkedInSocialProfileEntity", _columnsLinkedInSocialProfileEntity, _foreignKeysLinkedInSocialProfileEntity, _indicesLinkedInSocialProfileEntity);
        final TableInfo _existingLinkedInSocialProfileEntity = TableInfo.read(db, "LinkedInSocialProfileEntity");
        if (!_infoLinkedInSocialProfileEntity.equals(_existingLinkedInSocialProfileEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "LinkedInSocialProfileEntity(com.ralbelia.android.core.socialProfile.local.entity.LinkedInSocialProfileEntity).\n"
                  + " Expected:\n" + _infoLinkedInSocialProfileEntity + "\n"
                  + " Found:\n" + _existingLinkedInSocialProfileEntity);
        }
        // 9 columns with no foreign keys or indexes; the timestamps and the counter are nullable.
        final HashMap<String, TableInfo.Column> _columnsSavedCaptionEntity = new HashMap<String, TableInfo.Column>(9);
        _columnsSavedCaptionEntity.put("captionId", new TableInfo.Column("captionId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedCaptionEntity.put("clusterId", new TableInfo.Column("clusterId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedCaptionEntity.put("groupId", new TableInfo.Column("groupId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedCaptionEntity.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedCaptionEntity.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedCaptionEntity.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedCaptionEntity.put("timesUsed", new TableInfo.Column("timesUsed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedCaptionEntity.put("lastUsedTime", new TableInfo.Column("lastUsedTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedCaptionEntity.put("createdTime", new TableInfo.Column("createdTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSavedCaptionEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSavedCaptionEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSavedCaptionEntity = new TableInfo("SavedCaptionEntity", _columnsSavedCaptionEntity, _foreignKeysSavedCaptionEntity, _indicesSavedCaptionEntity);
        final TableInfo _existingSavedCaptionEntity = TableInfo.read(db, "SavedCaptionEntity");
        if (!_infoSavedCaptionEntity.equals(_existingSavedCaptionEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "SavedCaptionEntity(com.ralbelia.android.core.caption.local.entity.SavedCaptionEntity).\n"
                  + " Expected:\n" + _infoSavedCaptionEntity + "\n"
                  + " Found:\n" + _existingSavedCaptionEntity);
        }
        // 12 columns. Only id is NOT NULL, and the foreign-key set stays empty because postId and
        // socialProfileId are plain columns.
        final HashMap<String, TableInfo.Column> _columnsDaltaLorEntity = new HashMap<String, TableInfo.Column>(12);
        _columnsDaltaLorEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDaltaLorEntity.put("generatedText", new TableInfo.Column("generatedText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDaltaLorEntity.put("reaction", new TableInfo.Column("reaction", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDaltaLorEntity.put("topic", new TableInfo.Column("topic", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDaltaLorEntity.put("variant", new TableInfo.Column("variant", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDaltaLorEntity.put("postId", new TableInfo.Column("postId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDaltaLorEntity.put("socialProfileId", new TableInfo.Column("socialProfileId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDaltaLorEntity.put("platformWarning", new TableInfo.Column("platformWarning", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDaltaLorEntity.put("platformError", new TableInfo.Column("platformError", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDaltaLorEntity.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDaltaLorEntity.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDaltaLorEntity.put("usedAt", new TableInfo.Column("usedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDaltaLorEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDaltaLorEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDaltaLorEntity = new TableInfo("DaltaLorEntity", _columnsDaltaLorEntity, _foreignKeysDaltaLorEntity, _indicesDaltaLorEntity);
        final TableInfo _existingDaltaLorEntity = TableInfo.read(db, "DaltaLorEntity");
        if (!_infoDaltaLorEntity.equals(_existingDaltaLorEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "DaltaLorEntity(com.ralbelia.android.core.daltalor.local.entity.DaltaLorEntity).\n"
                  + " Expected:\n" + _infoDaltaLorEntity + "\n"
                  + " Found:\n" + _existingDaltaLorEntity);
        }
        // 23 columns, the largest expectation after MediaEntity and PostMediaItemEntity.
        final HashMap<String, TableInfo.Column> _columnsCroppableEntity = new HashMap<String, TableInfo.Column>(23);
        _columnsCroppableEntity.put("localId", new TableInfo.Column("localId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCroppableEntity.put("mediaItemId", new TableInfo.Column("mediaItemId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCroppableEntity.put("postLocalId", new TableInfo.Column("postLocalId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCroppableEntity.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCroppableEntity.put("videoUrl", new TableInfo.Column("videoUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCroppableEntity.put("topLeftX", new TableInfo.Column("topLeftX", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCroppableEntity.put("topLeftY", new TableInfo.Column("topLeftY", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCroppableEntity.put("bottomRightX", new TableInfo.Column("bottomRightX", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCroppableEntity.put("bottomRightY", new TableInfo.Column("bottomRightY", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCroppableEntity.put("selected", new TableInfo.Column("selected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCroppableEntity.put("aspectRatio", new TableInfo.Column("aspectRatio", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCroppableEntity.put("fullSizeFirst", new TableInfo.Column("fullSizeFirst", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCroppableEntity.put("fullSizeSecond", new TableInfo.Column("fullSizeSecond", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCroppableEntity.put("resizedSizeFirst", new TableInfo.Column("resizedSizeFirst", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCroppableEntity.put("resizedSizeSecond", new TableInfo.Column("resizedSizeSecond", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCroppableEntity.put("usingResized", new TableInfo.Column("usingResized", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCroppableEntity.put("resizeScale", new TableInfo.Column("resizeScale", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCroppableEntity.put("cropRectLoaded", new TableInfo.Column("cropRectLoaded", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCroppableEntity.put("altTextMedia", new TableInfo.Column("altTextMedia", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCroppableEntity.put("postType", new TableInfo.Column("postType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCroppableEntity.put("mediaType", new TableInfo.Column("mediaType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCroppableEntity.put("originalMediaExist", new TableInfo.Column("originalMediaExist", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCroppableEntity.put("altText", new TableInfo.Column("altText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCroppableEntity = new HashSet<TableInfo.ForeignKey>(1);
        // Same cascading link to PostEntity as PostMediaItemEntity.
        _foreignKeysCroppableEntity.add(new TableInfo.ForeignKey("PostEntity", "CASCADE", "NO ACTION", Arrays.asList("postLocalId"), Arrays.asList("localId")));
        final HashSet<TableInfo.Index> _indicesCroppableEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCroppableEntity = new TableInfo("CroppableEntity", _columnsCroppableEntity, _foreignKeysCroppableEntity, _indicesCroppableEntity);
        final TableInfo _existingCroppableEntity = TableInfo.read(db, "CroppableEntity");
        if (!_infoCroppableEntity.equals(_existingCroppableEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "CroppableEntity(com.ralbelia.android.core.post.local.entity.CroppableEntity).\n"
                  + " Expected:\n" + _infoCroppableEntity + "\n"
                  + " Found:\n" + _existingCroppableEntity);
        }
        // Reached only when all nineteen tables match their expectations.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "48611a457acf928b88c61b9683c074d4", "6f1eb3837a9472e7cebb2e0629b574c8");
    // Bundles the context, the file name from config and the callback above into the configuration
    // the factory needs. A null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory from config builds the actual helper. The callback above runs only when that
    // helper opens a connection.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Builds the tracker that reports which tables changed after writes.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no full-text shadow tables and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Lists every entity table, so a write to any of them can notify observers of queries that
    // read it. room_master_table is not listed.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "PostEntity","InstagramPostEntity","PinterestPostEntity","TikTokPostEntity","FacebookPostEntity","PostMediaItemEntity","InstagramPostUserTagEntity","MediaEntity","LabelEntity","MediaLabelCrossReference","LinkinBioPostDataLinkEntity","SocialProfileEntity","InstagramSocialProfileEntity","PinterestSocialProfileEntity","TikTokSocialProfileEntity","LinkedInSocialProfileEntity","SavedCaptionEntity","DaltaLorEntity","CroppableEntity");
  }

  // Deletes all rows from every entity table and keeps the schema. It works in one transaction,
  // then checkpoints the write-ahead log and vacuums so the space freed by the deletes leaves the
  // file.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless main-thread queries were allowed, because
    // deleting and vacuuming can take long.
    super.assertNotMainThread();
    // Opening the writable database may trigger creation or migration first, if that has not
    // happened yet.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // Chooses the foreign-key strategy by API level. On API 19 enforcement is switched off around
    // the deletes; on API 26 enforcement stays on and checking is deferred inside the transaction.
    final boolean _supportsDeferForeignKeys = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      // Every DELETE below commits together or not at all.
      super.beginTransaction();
      // defer_foreign_keys lasts only until the transaction ends, so it is set after
      // beginTransaction. Violations are then checked at commit, when every table is empty and no
      // reference can dangle.
      if (_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // With enforcement on, deleting PostEntity already cascades into the tables that reference
      // it. The later DELETEs still run, covering tables without foreign keys and the case where
      // enforcement was switched off. Deleting rows does not reset the AUTOINCREMENT counters, so
      // new rows keep getting higher ids.
      _db.execSQL("DELETE FROM `PostEntity`");
      _db.execSQL("DELETE FROM `InstagramPostEntity`");
      _db.execSQL("DELETE FROM `PinterestPostEntity`");
      _db.execSQL("DELETE FROM `TikTokPostEntity`");
      _db.execSQL("DELETE FROM `FacebookPostEntity`");
      _db.execSQL("DELETE FROM `PostMediaItemEntity`");
      _db.execSQL("DELETE FROM `InstagramPostUserTagEntity`");
      _db.execSQL("DELETE FROM `MediaEntity`");
      _db.execSQL("DELETE FROM `LabelEntity`");
      _db.execSQL("DELETE FROM `MediaLabelCrossReference`");
      _db.execSQL("DELETE FROM `LinkinBioPostDataLinkEntity`");
      // Same as above: with enforcement on, this cascades into the four profile subtype tables
      // before their own DELETEs run.
      _db.execSQL("DELETE FROM `SocialProfileEntity`");
      _db.execSQL("DELETE FROM `InstagramSocialProfileEntity`");
      _db.execSQL("DELETE FROM `PinterestSocialProfileEntity`");
      _db.execSQL("DELETE FROM `TikTokSocialProfileEntity`");
      _db.execSQL("DELETE FROM `LinkedInSocialProfileEntity`");
      _db.execSQL("DELETE FROM `SavedCaptionEntity`");
      _db.execSQL("DELETE FROM `DaltaLorEntity`");
      _db.execSQL("DELETE FROM `CroppableEntity`");
      // Marks the transaction for commit. If any DELETE throws, this line is skipped and
      // endTransaction rolls everything back.
      super.setTransactionSuccessful();
    } finally {
      // Runs on success and failure alike. It ends the transaction first, then restores
      // enforcement on the lower API levels, so the connection never stays with foreign keys off.
      super.endTransaction();
      // Mirrors the earlier switch. It must come after endTransaction, for the same reason it was
      // turned off before beginTransaction.
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // Forces a full checkpoint so the deletions move from the log into the main file before
      // VACUUM. The cursor is closed at once, since only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. It is skipped when an outer transaction is still
      // open on this connection, for example when clearAllTables was called from within another
      // transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the converter classes its implementation reports needing. Room
  // checks these against the converters given to the builder.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Keys are the DAO interfaces, and values come from the matching _Impl classes; each DAO gets
    // one entry.
    _typeConvertersMap.put(PostDao.class, PostDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MediaDao.class, MediaDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SocialProfileDao.class, SocialProfileDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SavedCaptionDao.class, SavedCaptionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DaltaLorDao.class, DaltaLorDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LabelDao.class, LabelDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Returns an empty set: the auto migration listed below needs no AutoMigrationSpec, so none has
  // to be supplied.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // A new set is returned on each call and nothing is ever added to it.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // The spec map is ignored, because no spec is required.
  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // The single automatic step, from version 12 to 13. Moving between any other pair of versions
    // relies on migrations added to the builder or on the destructive path through dropAllTables.
    final List<Migration> _autoMigrations = Arrays.asList(new Migration[]{new LaterDatabase_AutoMigration_12_13_Impl()});
    return _autoMigrations;
  }

  // Returns the same PostDao for the lifetime of this database, built on the first call.
  @Override
  public PostDao postDao() {
    // The read without the lock serves every call once the DAO exists and costs only a volatile
    // read.
    if (_postDao != null) {
      return _postDao;
    } else {
      // The lock is this database object, shared by all six getters, so creating one DAO briefly
      // blocks creation of the others.
      synchronized(this) {
        // The second null test inside the lock makes two threads arriving together still build
        // only one PostDao_Impl: the later thread finds the field already set.
        if(_postDao == null) {
          _postDao = new PostDao_Impl(this);
        }
        return _postDao;
      }
    }
  }

  // Same lazy, double-checked pattern as postDao(), building MediaDao_Impl at most once.
  @Override
  public MediaDao mediaDao() {
    if (_mediaDao != null) {
      return _mediaDao;
    } else {
      synchronized(this) {
        if(_mediaDao == null) {
          _mediaDao = new MediaDao_Impl(this);
        }
        return _mediaDao;
      }
    }
  }

  // Same lazy, double-checked pattern as postDao(), building SocialProfileDao_Impl at most once.
  @Override
  public SocialProfileDao socialProfileDao() {
    if (_socialProfileDao != null) {
      return _socialProfileDao;
    } else {
      synchronized(this) {
        if(_socialProfileDao == null) {
          _socialProfileDao = new SocialProfileDao_Impl(this);
        }
        return _socialProfileDao;
      }
    }
  }

  // Named captionDao, but it returns a SavedCaptionDao cached in _savedCaptionDao, using the same
  // double-checked pattern.
  @Override
  public SavedCaptionDao captionDao() {
    if (_savedCaptionDao != null) {
      return _savedCaptionDao;
    } else {
      synchronized(this) {
        if(_savedCaptionDao == null) {
          _savedCaptionDao = new SavedCaptionDao_Impl(this);
        }
        return _savedCaptionDao;
      }
    }
  }

  // Same lazy, double-checked pattern as postDao(), building DaltaLorDao_Impl at most once.
  @Override
  public DaltaLorDao daltaLorDao() {
    if (_daltaLorDao != null) {
      return _daltaLorDao;
    } else {
      synchronized(this) {
        if(_daltaLorDao == null) {
          _daltaLorDao = new DaltaLorDao_Impl(this);
        }
        return _daltaLorDao;
      }
    }
  }

  // Same lazy, double-checked pattern as postDao(), building LabelDao_Impl at most once.
  @Override
  public LabelDao labelDao() {
    if (_labelDao != null) {
      return _labelDao;
    } else {
      synchronized(this) {
        if(_labelDao == null) {
          _labelDao = new LabelDao_Impl(this);
        }
        return _labelDao;
      }
    }
  }
}
