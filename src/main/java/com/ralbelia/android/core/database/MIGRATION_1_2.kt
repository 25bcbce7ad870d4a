/*
 * Upgrades the schema from 1 to 2 by rebuilding PostMediaItemEntity. A new table with the wanted
 * definition is created, the old rows are copied into it, the old table is dropped, and the new
 * table takes its name. This copy-and-rename sequence is used because SQLite's ALTER TABLE cannot
 * change most column definitions in place.
 */
package com.ralbelia.android.core.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object MIGRATION_1_2 : Migration(1, 2) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS PostMediaItemEntityTemp " +
                    "( localId INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "postMediaItemId INTEGER, " +
                    "mediaItemId INTEGER NOT NULL, " +
                    "postLocalId INTEGER NOT NULL, " +
                    "ordering INTEGER NOT NULL, " +
                    "cropArray TEXT, " +
                    "width INTEGER, " +
                    "height INTEGER, " +
                    "imageUrl TEXT, " +
                    "videoUrl TEXT, " +
                    "videoDuration REAL, " +
                    "mediaType TEXT NOT NULL, " +
                    "smallThumbnailUrl TEXT, " +
                    "mediumThumbnailUrl TEXT, " +
                    "largeThumbnailUrl TEXT, " +
                    "lowResolutionUrl TEXT, " +
                    "mediumResolutionUrl TEXT, " +
                    "highResolutionUrl TEXT, " +
                    "aspectRatio REAL, " +
                    "videoFrame REAL, " +
                    "FOREIGN KEY (postLocalId) REFERENCES PostEntity (localId) ON UPDATE NO ACTION ON DELETE CASCADE " +
                    " )"
        )

        // SELECT * matches columns by position, so the old table must have exactly these 20
        // columns in this order. A different column count, or a NOT NULL violation such as a null
        // mediaType, makes the statement fail and stops the migration.
        database.execSQL(
            "INSERT INTO PostMediaItemEntityTemp " +
                    "(localId, postMediaItemId, " +
                    "mediaItemId, postLocalId, " +
                    "ordering, cropArray, width, " +
                    "height, imageUrl, videoUrl, " +
                    "videoDuration, mediaType, " +
                    "smallThumbnailUrl, mediumThumbnailUrl, " +
                    "largeThumbnailUrl, lowResolutionUrl, " +
                    "mediumResolutionUrl, highResolutionUrl, " +
                    "aspectRatio, videoFrame)" +
                    "SELECT * FROM PostMediaItemEntity "
        )
        // The drop must come before the rename, because the old table still holds the name
        // PostMediaItemEntity until it is dropped.
        database.execSQL("DROP TABLE PostMediaItemEntity")
        database.execSQL("ALTER TABLE PostMediaItemEntityTemp RENAME TO PostMediaItemEntity")
    }
}
