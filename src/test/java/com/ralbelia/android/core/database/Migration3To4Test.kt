/*
 * Builds an unnamed, in-memory SQLite database at version 3 by hand, runs MIGRATION_3_4 on it
 * directly, and reads back the one row of each table. The expected values show that the migration
 * keeps existing column values and adds an isDraft column to all three post tables, left null for
 * rows that were already there.
 */
package com.ralbelia.android.core.database

import android.app.Application
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class Migration3To4Test {

    /** A version-3 database with the tables that MIGRATION_2_3 leaves, each holding one post. */
    private fun version3Database(): SupportSQLiteDatabase = FrameworkSQLiteOpenHelperFactory().create(
        SupportSQLiteOpenHelper.Configuration.builder(RuntimeEnvironment.getApplication()).name(null)
            .callback(object : SupportSQLiteOpenHelper.Callback(3) {
                // Runs once, on first open of the new database. Raw SQL fixes the version-3 schema
                // and its one linked post, localId 1, independently of the current entity classes.
                override fun onCreate(db: SupportSQLiteDatabase) {
                    db.execSQL("CREATE TABLE PostEntity (localId INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, postId INTEGER, postType TEXT NOT NULL, caption TEXT NOT NULL, scheduledTime INTEGER, postedTime INTEGER, socialProfileId INTEGER NOT NULL, postStatus INTEGER NOT NULL, gramType INTEGER NOT NULL, platformError TEXT)")
                    db.execSQL("CREATE TABLE InstagramPostEntity (postLocalId INTEGER NOT NULL, autoPublish INTEGER NOT NULL, firstComment TEXT NOT NULL, locationId TEXT, locationName TEXT, linkinBioPostId INTEGER, linkinBioLinkUrl TEXT, instagramMediaId TEXT, PRIMARY KEY(postLocalId))")
                    db.execSQL("CREATE TABLE TikTokPostEntity (postLocalId INTEGER NOT NULL, linkinBioPostId INTEGER, linkinBioLinkUrl TEXT, PRIMARY KEY(postLocalId))")
                    db.execSQL("INSERT INTO PostEntity VALUES (1, 501, 'INSTAGRAM', 'Morning coffee', 1700000000, NULL, 7, 0, 0, NULL)")
                    db.execSQL("INSERT INTO InstagramPostEntity VALUES (1, 1, 'First!', NULL, NULL, NULL, NULL, NULL)")
                    db.execSQL("INSERT INTO TikTokPostEntity VALUES (1, NULL, 'https://example.com')")
                }

                // Empty because the helper is created at version 3 and never upgraded; the test
                // calls the migration by hand instead.
                override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {}
            }).build()
    ).writableDatabase

    @Test
    fun upgradingFromVersion3KeepsThePosts() {
        val db = version3Database()
        MIGRATION_3_4.migrate(db)
        // Reads the first row as strings and keeps SQL NULL as Kotlin null, so an added column
        // with no value is told apart from stored text. Integer columns come back as text, hence
        // "7".
        fun row(sql: String) = db.query(sql).use { c -> c.moveToFirst(); (0 until c.columnCount).map { if (c.isNull(it)) null else c.getString(it) } }
        // isDraft must be null, not a default such as 0, for a post that existed before the
        // migration.
        assertEquals(listOf("Morning coffee", "7", null), row("SELECT caption, socialProfileId, isDraft FROM PostEntity"))
        assertEquals(listOf("First!", null), row("SELECT firstComment, isDraft FROM InstagramPostEntity"))
        assertEquals(listOf("https://example.com", null), row("SELECT linkinBioLinkUrl, isDraft FROM TikTokPostEntity"))
        db.close()
    }
}
