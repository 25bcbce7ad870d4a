/*
 * Rebuilds the social profile table for the upgrade from schema 9 to 11. migrate runs one step
 * that creates a temporary table with the new schema, copies every old row into it, drops the old
 * table and renames the temporary one to SocialProfileEntity. The drop must come before the
 * rename, since the rename needs the old name to be free.
 */
package com.ralbelia.android.core.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object MIGRATION_9_11 : Migration(9, 11) {
    override fun migrate(database: SupportSQLiteDatabase) {
        migrateSocialPostEntity(database)
    }

    private fun migrateSocialPostEntity(database: SupportSQLiteDatabase) {
        // The column order here matters, because the copy below fills these columns by position.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS SocialProfileEntityTemp ( " +
                    "id INTEGER PRIMARY KEY NOT NULL, " +
                    "uid TEXT NOT NULL, " +
                    "accountId INTEGER NOT NULL, " +
                    "avatarUrl TEXT, " +
                    "createdTime INTEGER NOT NULL, " +
                    "tokenExpiresTime INTEGER, " +
                    "displayName TEXT, " +
                    "displayNickName TEXT, " +
                    "groupId INTEGER NOT NULL, " +
                    "name TEXT, " +
                    "nickname TEXT, " +
                    "profileType TEXT NOT NULL, " +
                    "token TEXT, " +
                    "socialSetId INTEGER, " +
                    "profileOrder INTEGER NOT NULL DEFAULT -1" +
                    ")"
        )

        // SELECT * maps the old columns by position onto the fifteen listed, so the old table must
        // have the same count and order, or SQLite raises an error. OR IGNORE skips rows that
        // break a constraint. A row with a NULL uid is skipped, and so is a row with a NULL
        // profileOrder: the column is named explicitly, so the default of -1 does not apply.
        database.execSQL(
            "INSERT OR IGNORE INTO SocialProfileEntityTemp (" +
                    "id , " +
                    "uid , " +
                    "accountId , " +
                    "avatarUrl , " +
                    "createdTime , " +
                    "tokenExpiresTime , " +
                    "displayName , " +
                    "displayNickName , " +
                    "groupId , " +
                    "name , " +
                    "nickname , " +
                    "profileType , " +
                    "token , " +
                    "socialSetId , " +
                    "profileOrder " +
                    ")" +
                    "SELECT * FROM SocialProfileEntity"
        )

        // The temporary table was created first, so the data already lives there when the original
        // is dropped.
        database.execSQL("DROP TABLE SocialProfileEntity")
        database.execSQL("ALTER TABLE SocialProfileEntityTemp RENAME TO SocialProfileEntity")
    }
}
