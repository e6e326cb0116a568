/*
 * Runs two ADD COLUMN statements, which SQLite applies without copying either table; rows already
 * stored read theme as 1, because a NOT NULL column can only be added with such a default.
 */
package com.tortaro.barcelo.persistence;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Migration 49 → 50.
 * Adds:
 *  - Configuration.theme (INTEGER, default 1)
 *  - RequestMaterialData.category (nullable TEXT)
 */
final class BarceloDatabase_AutoMigration_49_50_Impl extends Migration {
  public BarceloDatabase_AutoMigration_49_50_Impl() {
    super(49, 50);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    db.execSQL("ALTER TABLE `Configuration` ADD COLUMN `theme` INTEGER NOT NULL DEFAULT 1");
    db.execSQL("ALTER TABLE `RequestMaterialData` ADD COLUMN `category` TEXT DEFAULT NULL");
  }
}
