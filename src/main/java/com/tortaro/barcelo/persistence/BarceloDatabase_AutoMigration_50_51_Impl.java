/*
 * Upgrades the Room database from schema version 50 to 51. The constructor passes those two
 * numbers to Migration, and migrate runs its SQL steps in order on the open database.
 */
package com.tortaro.barcelo.persistence;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

@SuppressWarnings({"unchecked", "deprecation"})
final class BarceloDatabase_AutoMigration_50_51_Impl extends Migration {
  public BarceloDatabase_AutoMigration_50_51_Impl() {
    super(50, 51);
  }

  @Override
  public void migrate(final SupportSQLiteDatabase db) {
    // Existing rows get position NULL and isFav 0, because SQLite fills an added column from its
    // default.
    db.execSQL("ALTER TABLE `RequestMaterialData` ADD COLUMN `position` INTEGER DEFAULT NULL");
    db.execSQL("ALTER TABLE `RequestMaterialData` ADD COLUMN `isFav` INTEGER NOT NULL DEFAULT 0");
    // SQLite treats NULLs in a unique index as distinct, so the index below still allows several
    // rows with the same articlesGroup when fatherId is NULL.
    db.execSQL("CREATE TABLE IF NOT EXISTS `Category` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `articlesGroup` TEXT NOT NULL, `description` TEXT NOT NULL, `fatherId` INTEGER, `isMain` INTEGER NOT NULL, `requestId` INTEGER)");
    db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_Category_articlesGroup_fatherId` ON `Category` (`articlesGroup`, `fatherId`)");
    // RequestRegistry is rebuilt by copy, drop and rename. The copy leaves out maxPosition, so
    // every carried-over row gets 0.
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_RequestRegistry` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `codeCenter` TEXT NOT NULL, `nameCenter` TEXT NOT NULL, `codeStore` TEXT NOT NULL, `nameStore` TEXT NOT NULL, `codeStockType` TEXT NOT NULL, `nameStockType` TEXT NOT NULL, `deliveryDate` INTEGER NOT NULL, `comment` TEXT NOT NULL, `requester` TEXT NOT NULL, `requesterSignature` TEXT NOT NULL, `creationDate` INTEGER NOT NULL, `maxPosition` INTEGER NOT NULL DEFAULT 0)");
    db.execSQL("INSERT INTO `_new_RequestRegistry` (`id`,`codeCenter`,`nameCenter`,`codeStore`,`nameStore`,`codeStockType`,`nameStockType`,`deliveryDate`,`comment`,`requester`,`requesterSignature`,`creationDate`) SELECT `id`,`codeCenter`,`nameCenter`,`codeStore`,`nameStore`,`codeStockType`,`nameStockType`,`deliveryDate`,`comment`,`requester`,`requesterSignature`,`creationDate` FROM `RequestRegistry`");
    db.execSQL("DROP TABLE `RequestRegistry`");
    db.execSQL("ALTER TABLE `_new_RequestRegistry` RENAME TO `RequestRegistry`");
    // Dropping the old table also removed its indexes, so this one is made again on the renamed
    // table. Duplicate codeCenter and codeStore pairs in old rows make this statement fail.
    db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_RequestRegistry_codeCenter_codeStore` ON `RequestRegistry` (`codeCenter`, `codeStore`)");
  }
}
