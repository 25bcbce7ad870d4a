/*
 * Upgrades the schema from 13 to 14 by adding a CroppableEntity table that holds crop corners,
 * sizes and media details for each post's media.
 */
package com.ralbelia.android.core.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object MIGRATION_13_14 : Migration(13, 14) {

    private fun SupportSQLiteDatabase.addCroppableTable() {
        // A plain CREATE TABLE fails if CroppableEntity already exists, which aborts the
        // migration. Each row's postLocalId must match a PostEntity localId, and deleting that
        // post deletes its rows. When an insert omits them, selected and usingResized default to 0
        // and resizeScale to 1.
        execSQL(
            "CREATE TABLE CroppableEntity (" +
                    "localId INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                    " mediaItemId INTEGER NOT NULL," +
                    " postLocalId INTEGER NOT NULL," +
                    " imageUrl  TEXT NOT NULL," +
                    " videoUrl TEXT," +
                    "topLeftX INTEGER NOT NULL,topLeftY INTEGER NOT NULL," +
                    "bottomRightX INTEGER NOT NULL," +
                    "bottomRightY INTEGER NOT NULL," +
                    "selected INTEGER NOT NULL DEFAULT 0, " +
                    "aspectRatio REAL NOT NULL," +
                    " fullSizeFirst INTEGER," +
                    "fullSizeSecond INTEGER," +
                    "resizedSizeFirst INTEGER," +
                    "resizedSizeSecond INTEGER," +
                    "usingResized INTEGER NOT NULL DEFAULT 0," +
                    "resizeScale REAL NOT NULL DEFAULT 1, " +
                    "cropRectLoaded INTEGER NOT NULL," +
                    "altTextMedia TEXT," +
                    "postType TEXT, " +
                    "mediaType TEXT NOT NULL, " +
                    "originalMediaExist INTEGER NOT NULL, " +
                    "altText TEXT, " +
                    "FOREIGN KEY(`postLocalId`)" +
                    "REFERENCES PostEntity(`localId`) ON UPDATE NO ACTION ON DELETE CASCADE " +
                    ")"
        )
    }

    override fun migrate(database: SupportSQLiteDatabase) {
        // This is the only change for this version; no existing table is copied or altered.
        database.addCroppableTable()
    }
}
