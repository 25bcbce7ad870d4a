/*
 * Room database that exposes one DAO per stored feature and is opened as a single process-wide
 * instance through getDatabase, with its registered schema migrations.
 */
package com.ralbelia.android.core.database

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import com.ralbelia.android.core.daltalor.local.DaltaLorDao
import com.ralbelia.android.core.caption.local.SavedCaptionDao
import com.ralbelia.android.core.label.local.LabelDao
import com.ralbelia.android.core.media.local.MediaDao
import com.ralbelia.android.core.post.local.PostDao
import com.ralbelia.android.core.socialProfile.local.SocialProfileDao

abstract class LaterDatabase : RoomDatabase() {

    abstract fun postDao(): PostDao

    abstract fun labelDao(): LabelDao

    abstract fun captionDao(): SavedCaptionDao

    abstract fun daltaLorDao(): DaltaLorDao

    abstract fun socialProfileDao(): SocialProfileDao

    abstract fun mediaDao(): MediaDao

    companion object {

        /**
         * Volatile, so an instance written inside the lock is visible to threads that read it
         * without taking the lock.
         */
        @Volatile
        private var INSTANCE: LaterDatabase? = null

        fun getDatabase(context: Context): LaterDatabase {
            // The fast path returns the stored instance without locking; only a null read enters
            // the synchronized block.
            return INSTANCE ?: synchronized(this) {
                // Uses the application context so the cached database does not keep the caller's
                // context alive. An upgrade with no registered migration path, such as 5 to 13,
                // makes Room drop and recreate the tables.
                val instance = Room.databaseBuilder(
                    context.applicationContext,
                    LaterDatabase::class.java,
                    "later_database"
                )
                    .addMigrations(MIGRATION_1_2)
                    .addMigrations(MIGRATION_2_3)
                    .addMigrations(MIGRATION_3_4)
                    .addMigrations(MIGRATION_4_5)
                    .addMigrations(MIGRATION_13_14)
                    .fallbackToDestructiveMigration()
                    .build()

                INSTANCE = instance
                instance
            }
        }
    }
}
