/*
 * Upgrades the schema from 2 to 3 by rebuilding six tables with the same sequence: create a Temp
 * table with the new definition, copy every old row into it by position, drop the old table, then
 * rename the Temp table. The post table is rebuilt first. Next come its per-platform detail tables
 * and its media items, all of which reference PostEntity by localId with cascading deletes. User
 * tags come last, because they reference PostMediaItemEntity.
 */
package com.ralbelia.android.core.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object MIGRATION_2_3 : Migration(2, 3) {

    /**
     * Rebuilds PostEntity with ten columns, of which postType, caption, socialProfileId,
     * postStatus and gramType are NOT NULL.
     */
    private fun SupportSQLiteDatabase.migratePostEntity() {
        execSQL(
            "CREATE TABLE IF NOT EXISTS PostEntityTemp " +
                    "( localId INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "postId INTEGER, postType TEXT NOT NULL, " +
                    "caption TEXT NOT NULL, " +
                    "scheduledTime INTEGER, " +
                    "postedTime INTEGER, " +
                    "socialProfileId INTEGER NOT NULL, " +
                    "postStatus INTEGER NOT NULL, " +
                    "gramType INTEGER NOT NULL, " +
                    "platformError TEXT" +
                    ")"
        )

        // INSERT OR IGNORE skips any single row that breaks a constraint, such as one with a null
        // caption, instead of failing the migration. Such rows do not reach the new table.
        execSQL(
            "INSERT OR IGNORE INTO PostEntityTemp " +
                    "(localId, postId, postType, caption, scheduledTime, " +
                    "postedTime, socialProfileId, postStatus, gramType, platformError)" +
                    "SELECT * FROM PostEntity"
        )
        execSQL("DROP TABLE PostEntity")
        execSQL("ALTER TABLE PostEntityTemp RENAME TO PostEntity")

    }

    /**
     * Rebuilds InstagramPostEntity as one row per post, keyed by postLocalId and deleted together
     * with its post.
     */
    private fun SupportSQLiteDatabase.migrateInstagramPostEntity() {
        execSQL(
            "CREATE TABLE IF NOT EXISTS InstagramPostEntityTemp " +
                    "(postLocalId INTEGER NOT NULL, autoPublish INTEGER NOT NULL, " +
                    "firstComment TEXT NOT NULL, locationId TEXT, locationName TEXT, " +
                    "linkinBioPostId INTEGER, linkinBioLinkUrl TEXT, instagramMediaId TEXT, " +
                    "PRIMARY KEY(`postLocalId`), " +
                    "FOREIGN KEY(`postLocalId`) REFERENCES PostEntity(`localId`) " +
                    "ON UPDATE NO ACTION ON DELETE CASCADE " +
                    ")"
        )

        // This is a plain INSERT, so one row that breaks a constraint, such as a null
        // firstComment, fails the whole migration. The old table must have its eight columns in
        // this order.
        execSQL(
            "INSERT INTO InstagramPostEntityTemp " +
                    "(postLocalId, autoPublish, firstComment, " +
                    "locationId, locationName, linkinBioPostId, " +
                    "linkinBioLinkUrl, instagramMediaId)" +
                    "SELECT * FROM InstagramPostEntity"
        )

        execSQL("DROP TABLE InstagramPostEntity")
        execSQL("ALTER TABLE InstagramPostEntityTemp RENAME TO InstagramPostEntity")
    }

    /**
     * Rebuilds PinterestPostEntity with four columns, keyed by postLocalId and cascading on delete
     * like the Instagram table.
     */
    private fun SupportSQLiteDatabase.migratePinterestPostEntity() {
        execSQL(
            "CREATE TABLE IF NOT EXISTS PinterestPostEntityTemp " +
                    "(postLocalId INTEGER NOT NULL, boardId TEXT, linkUrl TEXT, title TEXT, " +
                    "PRIMARY KEY(postLocalId), FOREIGN KEY(`postLocalId`) " +
                    "REFERENCES `PostEntity`(`localId`) ON UPDATE NO ACTION ON DELETE CASCADE " +
                    ")"
        )

        // SELECT * must yield exactly postLocalId, boardId, linkUrl and title, in that order.
        execSQL(
            "INSERT INTO PinterestPostEntityTemp " +
                    "(postLocalId, boardId, linkUrl, title)" +
                    "SELECT * FROM PinterestPostEntity"
        )

        execSQL("DROP TABLE PinterestPostEntity")
        execSQL("ALTER TABLE PinterestPostEntityTemp RENAME TO PinterestPostEntity")
    }

    /**
     * Rebuilds TikTokPostEntity with three columns and one row per post.
     */
    private fun SupportSQLiteDatabase.migrateTikTokPostEntity() {
        execSQL(
            "CREATE TABLE IF NOT EXISTS TikTokPostEntityTemp " +
                    "(postLocalId INTEGER NOT NULL, linkinBioPostId INTEGER, " +
                    "linkinBioLinkUrl TEXT, PRIMARY KEY(postLocalId), " +
                    "FOREIGN KEY(postLocalId) REFERENCES PostEntity(localId) " +
                    "ON UPDATE NO ACTION ON DELETE CASCADE " +
                    ")"
        )

        // As with the post copy, a row that breaks a constraint, such as a duplicate postLocalId,
        // is skipped rather than failing the migration.
        execSQL(
            "INSERT OR IGNORE INTO TikTokPostEntityTemp " +
                    "(postLocalId, linkinBioPostId, linkinBioLinkUrl)" +
                    "SELECT * FROM TikTokPostEntity"
        )

        execSQL("DROP TABLE TikTokPostEntity")
        execSQL("ALTER TABLE TikTokPostEntityTemp RENAME TO TikTokPostEntity")
    }

    /**
     * Uses the same PostMediaItemEntity definition as the 1 to 2 upgrade, so a database already at
     * version 2 is rebuilt with the same 20 columns.
     */
    private fun SupportSQLiteDatabase.migratePostMediaItemEntity() {
        execSQL(
            "CREATE TABLE IF NOT EXISTS PostMediaItemEntityTemp " +
                    "( localId INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "postMediaItemId INTEGER, " +
                    "mediaItemId INTEGER NOT NULL, " +
                    "postLocalId INTEGER NOT NULL, " +
                    "ordering INTEGER NOT NULL, " +
                    "cropArray TEXT, " +
                    "width INTEGER, " +
                    "height INTEGER, " +
                    "imageUrl TEXT, videoUrl TEXT, " +
                    "videoDuration REAL, mediaType TEXT NOT NULL, " +
                    "smallThumbnailUrl TEXT, mediumThumbnailUrl TEXT, " +
                    "largeThumbnailUrl TEXT, " +
                    "lowResolutionUrl TEXT, mediumResolutionUrl TEXT, " +
                    "highResolutionUrl TEXT, " +
                    "aspectRatio REAL, videoFrame REAL, " +
                    "FOREIGN KEY (postLocalId) REFERENCES PostEntity (localId) " +
                    "ON UPDATE NO ACTION ON DELETE CASCADE " +
                    " )"
        )

        // This is a plain INSERT, so a null mediaType, or an old table without exactly 20 columns,
        // stops the migration.
        execSQL(
            "INSERT INTO PostMediaItemEntityTemp " +
                    "(localId, postMediaItemId, mediaItemId, postLocalId, ordering, cropArray," +
                    " width, height, imageUrl, videoUrl, videoDuration, mediaType, " +
                    "smallThumbnailUrl, mediumThumbnailUrl, largeThumbnailUrl, lowResolutionUrl," +
                    " mediumResolutionUrl, highResolutionUrl, aspectRatio, videoFrame)" +
                    "SELECT * FROM PostMediaItemEntity "
        )

        execSQL("DROP TABLE PostMediaItemEntity")
        execSQL("ALTER TABLE PostMediaItemEntityTemp RENAME TO PostMediaItemEntity")
    }

    /**
     * Rebuilds InstagramPostUserTagEntity, where each tag belongs to a media item through
     * postMediaItemLocalId and is deleted along with that item.
     */
    private fun SupportSQLiteDatabase.migrateInstagramUserTagEntity() {
        execSQL(
            "CREATE TABLE IF NOT EXISTS InstagramPostUserTagEntityTemp " +
                    "(localId INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "postMediaItemLocalId INTEGER NOT NULL, username TEXT NOT NULL, " +
                    "x REAL NOT NULL, y REAL NOT NULL, " +
                    "FOREIGN KEY(`postMediaItemLocalId`) " +
                    "REFERENCES PostMediaItemEntity(`localId`) ON UPDATE NO ACTION ON DELETE CASCADE " +
                    ")"
        )

        // Copies five columns by position: localId, postMediaItemLocalId, username, x and y.
        execSQL(
            "INSERT INTO InstagramPostUserTagEntityTemp " +
                    "(localId,postMediaItemLocalId,username,x,y)" +
                    "SELECT * FROM InstagramPostUserTagEntity"
        )

        execSQL("DROP TABLE InstagramPostUserTagEntity")
        execSQL("ALTER TABLE InstagramPostUserTagEntityTemp RENAME TO InstagramPostUserTagEntity")
    }

    /**
     * Runs the rebuilds in a fixed order: PostEntity before the tables that reference it, and
     * PostMediaItemEntity before the user tags that point at it.
     */
    override fun migrate(database: SupportSQLiteDatabase) {
        database.migratePostEntity()
        database.migrateInstagramPostEntity()
        database.migratePinterestPostEntity()
        database.migrateTikTokPostEntity()
        database.migratePostMediaItemEntity()
        database.migrateInstagramUserTagEntity()
    }
}
