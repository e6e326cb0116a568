/*
 * Moves schema 48 to 49 with one statement; IF NOT EXISTS makes it do nothing when a
 * RequestMaterialData table is already present.
 */
package com.tortaro.barcelo.persistence;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Creates the `RequestMaterialData` table.
 */
@SuppressWarnings("unused")
final class BarceloDatabase_AutoMigration_48_49_Impl extends Migration {
  public BarceloDatabase_AutoMigration_48_49_Impl() {
    super(48, 49);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    // Every column is NOT NULL except um, umSelected, eanCode, comment, isNew, quantity and
    // registryId, and none has a default, so inserts must supply the rest; backticks let the
    // column named order, an SQL keyword, be declared.
    db.execSQL("CREATE TABLE IF NOT EXISTS `RequestMaterialData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `code` TEXT NOT NULL, `name` TEXT NOT NULL, `groupCode` TEXT NOT NULL, `groupName` TEXT NOT NULL, `status` TEXT NOT NULL, `quantityBase` TEXT NOT NULL, `um` TEXT, `umOrder` TEXT NOT NULL, `quantityOrder` TEXT NOT NULL, `unitPrice` REAL NOT NULL, `qrCode` TEXT NOT NULL, `location` TEXT NOT NULL, `order` TEXT NOT NULL, `rating` TEXT NOT NULL, `umBase` TEXT NOT NULL, `currency` TEXT NOT NULL, `umSelected` TEXT, `eanCode` TEXT, `numeratorOrder` REAL NOT NULL, `numeratorBase` REAL NOT NULL, `picturesTaken` INTEGER NOT NULL, `comment` TEXT, `isNew` TEXT, `quantity` TEXT, `registryId` INTEGER)");
  }
}
