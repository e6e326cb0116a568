/*
 * Moves schema 42 to 43 by creating the RequestRegistry table, skipped when a table of that name
 * already exists.
 */
package com.tortaro.barcelo.persistence;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class BarceloDatabase_AutoMigration_42_43_Impl extends Migration {
  public BarceloDatabase_AutoMigration_42_43_Impl() {
    super(42, 43);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    // id lacks NOT NULL, but as an INTEGER PRIMARY KEY it aliases the rowid, so SQLite assigns a
    // value when an insert gives none.
    db.execSQL("CREATE TABLE IF NOT EXISTS `RequestRegistry` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `codeCenter` TEXT NOT NULL, `nameCenter` TEXT NOT NULL, `codeStore` TEXT NOT NULL, `nameStore` TEXT NOT NULL, `codeStockType` TEXT NOT NULL, `nameStockType` TEXT NOT NULL, `deliveryDate` INTEGER NOT NULL, `comment` TEXT NOT NULL, `requester` TEXT NOT NULL, `requesterSignature` TEXT NOT NULL, `creationDate` INTEGER NOT NULL)");
  }
}
