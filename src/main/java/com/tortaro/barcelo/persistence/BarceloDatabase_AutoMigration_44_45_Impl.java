/*
 * Steps the schema from 44 to 45 while running no SQL, so every table is left exactly as it was.
 */
package com.tortaro.barcelo.persistence;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class BarceloDatabase_AutoMigration_44_45_Impl extends Migration {
  public BarceloDatabase_AutoMigration_44_45_Impl() {
    super(44, 45);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
  }
}
