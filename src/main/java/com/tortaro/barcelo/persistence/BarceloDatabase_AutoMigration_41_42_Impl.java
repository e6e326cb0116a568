/*
 * Moves schema 41 to 42: adds a non-null isNew flag defaulting to 0 to MaterialData, then rebuilds
 * Email by copy, drop and rename.
 */
package com.tortaro.barcelo.persistence;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class BarceloDatabase_AutoMigration_41_42_Impl extends Migration {
  public BarceloDatabase_AutoMigration_41_42_Impl() {
    super(41, 42);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    db.execSQL("ALTER TABLE `MaterialData` ADD COLUMN `isNew` INTEGER NOT NULL DEFAULT 0");
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_Email` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `email` TEXT NOT NULL, `isChecked` INTEGER NOT NULL, `relatedObjectId` TEXT)");
    db.execSQL("INSERT INTO `_new_Email` (`id`,`email`,`isChecked`,`relatedObjectId`) SELECT `id`,`email`,`isChecked`,`relatedObjectId` FROM `Email`");
    db.execSQL("DROP TABLE `Email`");
    db.execSQL("ALTER TABLE `_new_Email` RENAME TO `Email`");
    // Creating the index fails if existing rows repeat an email and relatedObjectId pair; rows
    // whose relatedObjectId is NULL never clash, since SQLite treats NULLs as distinct in unique
    // indexes.
    db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_Email_email_relatedObjectId` ON `Email` (`email`, `relatedObjectId`)");
  }
}
