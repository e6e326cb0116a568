/*
 * Declares the step from version 46 to 47; its migrate body is empty, so no table, column or index
 * changes.
 */
package com.tortaro.barcelo.persistence;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class BarceloDatabase_AutoMigration_46_47_Impl extends Migration {
  public BarceloDatabase_AutoMigration_46_47_Impl() {
    super(46, 47);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
  }
}
