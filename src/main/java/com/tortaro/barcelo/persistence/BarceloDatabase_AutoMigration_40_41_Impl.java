/*
 * Moves schema 40 to 41 by adding canBeReturned, non-null text defaulting to an empty string, and
 * markedReturn, a nullable integer, to LineMaterial; SQLite needs that default to add a non-null
 * column.
 */
package com.tortaro.barcelo.persistence;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class BarceloDatabase_AutoMigration_40_41_Impl extends Migration {
  public BarceloDatabase_AutoMigration_40_41_Impl() {
    super(40, 41);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    db.execSQL("ALTER TABLE `LineMaterial` ADD COLUMN `canBeReturned` TEXT NOT NULL DEFAULT ''");
    db.execSQL("ALTER TABLE `LineMaterial` ADD COLUMN `markedReturn` INTEGER DEFAULT NULL");
  }
}
