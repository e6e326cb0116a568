/*
 * Moves schema 47 to 48: adds ownStock and notOwnStock as non-null text defaulting to an empty
 * string and a non-null stock flag to entry_warehouse_table, a nullable name to InventoryRegistry,
 * then rebuilds LossMaterial by copy, drop and rename and gives it a unique index on lossInCurseId
 * and code. Each non-null added column carries a default because SQLite refuses to add one without
 * it.
 */
package com.tortaro.barcelo.persistence;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

@SuppressWarnings("unused")
final class BarceloDatabase_AutoMigration_47_48_Impl extends Migration {
  public BarceloDatabase_AutoMigration_47_48_Impl() {
    super(47, 48);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    db.execSQL("ALTER TABLE `entry_warehouse_table` ADD COLUMN `ownStock` TEXT NOT NULL DEFAULT ''");
    db.execSQL("ALTER TABLE `entry_warehouse_table` ADD COLUMN `notOwnStock` TEXT NOT NULL DEFAULT ''");
    db.execSQL("ALTER TABLE `entry_warehouse_table` ADD COLUMN `stock` INTEGER NOT NULL DEFAULT true");
    db.execSQL("ALTER TABLE `InventoryRegistry` ADD COLUMN `name` TEXT DEFAULT NULL");
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_LossMaterial` (`lossMaterialId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `lossInCurseId` INTEGER NOT NULL, `code` TEXT NOT NULL, `name` TEXT, `umMeasure` TEXT, `codeGrp` TEXT, `nameGrp` TEXT, `numerator` REAL, `umOrder` TEXT, `denominator` REAL, `status` TEXT NOT NULL, `umSelected` TEXT NOT NULL, `quantityCounted` TEXT NOT NULL, `numPictures` INTEGER NOT NULL)");
    db.execSQL("INSERT INTO `_new_LossMaterial` (`lossMaterialId`,`lossInCurseId`,`code`,`name`,`umMeasure`,`codeGrp`,`nameGrp`,`numerator`,`umOrder`,`denominator`,`status`,`umSelected`,`quantityCounted`,`numPictures`) SELECT `lossMaterialId`,`lossInCurseId`,`code`,`name`,`umMeasure`,`codeGrp`,`nameGrp`,`numerator`,`umOrder`,`denominator`,`status`,`umSelected`,`quantityCounted`,`numPictures` FROM `LossMaterial`");
    db.execSQL("DROP TABLE `LossMaterial`");
    db.execSQL("ALTER TABLE `_new_LossMaterial` RENAME TO `LossMaterial`");
    // Built after the rename so it attaches to the final table; it fails if stored rows already
    // repeat a lossInCurseId and code pair.
    db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_LossMaterial_lossInCurseId_code` ON `LossMaterial` (`lossInCurseId`, `code`)");
  }
}
