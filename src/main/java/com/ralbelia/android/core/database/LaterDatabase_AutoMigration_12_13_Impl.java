/*
 * Room migration from schema version 12 to 13 that adds one nullable column.
 */
package com.ralbelia.android.core.database;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

class LaterDatabase_AutoMigration_12_13_Impl extends Migration {
  public LaterDatabase_AutoMigration_12_13_Impl() {
    super(12, 13);
  }

  @Override
  public void migrate(final SupportSQLiteDatabase db) {
    // Existing CroppableEntity rows get NULL for videoUrl.
    db.execSQL("ALTER TABLE `CroppableEntity` ADD COLUMN `videoUrl` TEXT DEFAULT NULL");
  }
}
