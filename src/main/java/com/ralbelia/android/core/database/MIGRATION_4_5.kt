package com.ralbelia.android.core.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object MIGRATION_4_5 : Migration(4, 5) {
    override fun migrate(database: SupportSQLiteDatabase) {
        /**
         Create the new table. No need to migrate other tables,
         since we are only adding a new one.
         */
        addFacebookTable(database)
    }

    /**
     * A plain CREATE TABLE throws if FacebookPostEntity already exists, which fails the migration.
     */
    private fun addFacebookTable(database: SupportSQLiteDatabase) {
        // Deleting a PostEntity row cascades to its FacebookPostEntity row when foreign keys are
        // enforced.
        database.execSQL(
            "CREATE TABLE FacebookPostEntity (postLocalId INTEGER NOT NULL, postVariant TEXT NOT NULL, " +
                    "PRIMARY KEY(`postLocalId`), FOREIGN KEY(`postLocalId`)" +
                    "REFERENCES PostEntity(`localId`) ON UPDATE NO ACTION ON DELETE CASCADE )"
        )
    }
}
