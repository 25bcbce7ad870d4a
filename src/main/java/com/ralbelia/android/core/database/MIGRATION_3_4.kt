package com.ralbelia.android.core.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Rebuilds PostEntity, InstagramPostEntity and TikTokPostEntity. Each is copied into a Temp table
 * with the version-4 schema, then the old table is dropped and the Temp table is renamed.
 */
object MIGRATION_3_4 : Migration(3, 4) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // PostEntity is rebuilt first, so the child tables created next name the final PostEntity
        // in their foreign keys.
        migratePostEntity(database)
        migrateInstagramPostEntity(database)
        migrateTikTokPostEntity(database)
    }

    /**
     * The copy names the ten columns of the old PostEntity; isDraft starts out NULL. OR IGNORE
     * skips a row that breaks a constraint, such as a NULL
     * caption, instead of failing the migration.
     */
    private fun migratePostEntity(database: SupportSQLiteDatabase) {
        // Create a new table with the desired schema.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS PostEntityTemp ( localId INTEGER PRIMARY " +
                    "KEY AUTOINCREMENT NOT NULL, postId INTEGER, postType TEXT NOT NULL, caption TEXT NOT NULL, " +
                    "scheduledTime INTEGER, postedTime INTEGER, socialProfileId INTEGER NOT NULL, postStatus INTEGER NOT NULL, " +
                    "gramType INTEGER NOT NULL, platformError TEXT, isDraft INTEGER)"
        )
        // Copy all the data from the original table into the new one.
        database.execSQL(
            "INSERT OR IGNORE INTO PostEntityTemp (localId, postId, postType, caption, scheduledTime, postedTime, " +
                    "socialProfileId, postStatus, gramType, platformError)SELECT localId, postId, postType, caption, " +
                    "scheduledTime, postedTime, socialProfileId, postStatus, gramType, platformError FROM PostEntity"
        )
        // Remove the original table.
        database.execSQL("DROP TABLE PostEntity")
        // Rename the new table created earlier to the table name that Room expects.
        database.execSQL("ALTER TABLE PostEntityTemp RENAME TO PostEntity")
    }

    /**
     * This copy also names the eight old columns; isDraft starts out NULL. It uses plain INSERT, so
     * one row with a NULL firstComment or autoPublish fails the whole migration instead of being
     * skipped.
     */
    private fun migrateInstagramPostEntity(database: SupportSQLiteDatabase) {
        // Create a new table with the desired schema.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS InstagramPostEntityTemp (postLocalId INTEGER NOT NULL, autoPublish INTEGER NOT NULL, " +
                    "firstComment TEXT NOT NULL, locationId TEXT, locationName TEXT, linkinBioPostId INTEGER, linkinBioLinkUrl TEXT, " +
                    "instagramMediaId TEXT, isDraft INTEGER, PRIMARY KEY(`postLocalId`), FOREIGN KEY(`postLocalId`) " +
                    "REFERENCES PostEntity(`localId`) ON UPDATE NO ACTION ON DELETE CASCADE )"
        )
        // Copy all the data from the original table into the new one.
        database.execSQL(
            "INSERT INTO InstagramPostEntityTemp (postLocalId, autoPublish, firstComment, locationId, locationName, " +
                    "linkinBioPostId, linkinBioLinkUrl, instagramMediaId)SELECT postLocalId, autoPublish, firstComment, " +
                    "locationId, locationName, linkinBioPostId, linkinBioLinkUrl, instagramMediaId FROM InstagramPostEntity"
        )
        // Remove the original table.
        database.execSQL("DROP TABLE InstagramPostEntity")
        // Rename the new table created earlier to the table name that Room expects.
        database.execSQL("ALTER TABLE InstagramPostEntityTemp RENAME TO InstagramPostEntity")
    }

    /**
     * The copy names the three old TikTokPostEntity columns; isDraft starts out NULL. Rows that break a
     * constraint are skipped.
     */
    private fun migrateTikTokPostEntity(database: SupportSQLiteDatabase) {
        // Create a new table with the desired schema.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS TikTokPostEntityTemp (postLocalId INTEGER NOT NULL, linkinBioPostId INTEGER, " +
                    "linkinBioLinkUrl TEXT, isDraft INTEGER, PRIMARY KEY(postLocalId), FOREIGN KEY(postLocalId) " +
                    "REFERENCES PostEntity(localId) ON UPDATE NO ACTION ON DELETE CASCADE )"
        )
        // Copy all the data from the original table into the new one.
        database.execSQL(
            "INSERT OR IGNORE INTO TikTokPostEntityTemp (postLocalId, linkinBioPostId, linkinBioLinkUrl)" +
                    "SELECT postLocalId, linkinBioPostId, linkinBioLinkUrl FROM TikTokPostEntity"
        )
        // Remove the original table.
        database.execSQL("DROP TABLE TikTokPostEntity")
        // Rename the new table created earlier to the table name that Room expects.
        database.execSQL("ALTER TABLE TikTokPostEntityTemp RENAME TO TikTokPostEntity")
    }
}
