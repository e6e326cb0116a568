/*
 * Room migration from schema 51 to 52 that changes the FavWarehouse key using the SQLite
 * table-rebuild steps: create a new table, copy the rows, drop the old table and rename the new
 * one.
 */
package com.tortaro.barcelo.persistence;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

@SuppressWarnings({"unchecked", "deprecation"})
final class BarceloDatabase_AutoMigration_51_52_Impl extends Migration {
  public BarceloDatabase_AutoMigration_51_52_Impl() {
    super(51, 52);
  }

  @Override
  public void migrate(final SupportSQLiteDatabase db) {
    // FavWarehouse is rebuilt with the center in its primary key, keeping every row.
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_FavWarehouse` (`whCode` TEXT NOT NULL, `name` TEXT NOT NULL, `codeCenter` TEXT NOT NULL, PRIMARY KEY(`whCode`, `codeCenter`))");
    // The copy needs each whCode and codeCenter pair to be unique in the old table; a duplicate
    // pair fails the INSERT on the new primary key.
    db.execSQL("INSERT INTO `_new_FavWarehouse` (`whCode`,`name`,`codeCenter`) SELECT `whCode`,`name`,`codeCenter` FROM `FavWarehouse`");
    db.execSQL("DROP TABLE `FavWarehouse`");
    db.execSQL("ALTER TABLE `_new_FavWarehouse` RENAME TO `FavWarehouse`");
    db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_FavWarehouse_whCode_codeCenter` ON `FavWarehouse` (`whCode`, `codeCenter`)");
  }
}
