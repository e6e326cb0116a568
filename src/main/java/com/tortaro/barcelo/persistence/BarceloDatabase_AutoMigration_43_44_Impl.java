/*
 * Moves schema 43 to 44 by rebuilding LineMaterial, the route SQLite needs when a column
 * definition changes: canBeReturned is now declared INTEGER NOT NULL, where the 40 to 41 step had
 * added it as text, while markedReturn stays a nullable integer. Rows are copied into
 * _new_LineMaterial, the old table is dropped and the new one takes its name, so the steps must
 * run in this order.
 */
package com.tortaro.barcelo.persistence;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class BarceloDatabase_AutoMigration_43_44_Impl extends Migration {
  public BarceloDatabase_AutoMigration_43_44_Impl() {
    super(43, 44);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_LineMaterial` (`lineMaterialId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `position` TEXT, `text` TEXT, `codeMaterial` TEXT NOT NULL, `codeStore` TEXT, `nameStore` TEXT, `codeGrp` TEXT, `nameGrp` TEXT, `codeMatProv` TEXT, `nameMatProv` TEXT, `quantityOrder` REAL, `umOrder` TEXT, `quantityBase` TEXT, `umBase` TEXT, `stockSpecial` TEXT, `traceability` INTEGER NOT NULL, `tempTruck` TEXT, `status` TEXT, `isHasIncidence` INTEGER NOT NULL, `traceabilityDelivery` TEXT NOT NULL, `manual` TEXT NOT NULL, `umSelected` TEXT, `isLineOriginFromOrder` INTEGER NOT NULL, `isCreated` INTEGER NOT NULL, `received` TEXT NOT NULL, `notReceived` TEXT NOT NULL, `deliveryFinal` TEXT NOT NULL, `quantityReceived` REAL NOT NULL, `quantityDeliveryPosition` REAL NOT NULL, `temperature` TEXT, `isExistInDeliveryAndOrder` INTEGER NOT NULL, `isTraceabilityActive` INTEGER NOT NULL, `orderID` TEXT, `canBeReturned` INTEGER NOT NULL, `markedReturn` INTEGER)");
    // SQLite pairs the INSERT and SELECT column lists by position, so both must keep the same
    // order; each copied value passes through the new column's integer or text affinity, and text
    // that does not read as a number stays text.
    db.execSQL("INSERT INTO `_new_LineMaterial` (`lineMaterialId`,`position`,`text`,`codeMaterial`,`codeStore`,`nameStore`,`codeGrp`,`nameGrp`,`codeMatProv`,`nameMatProv`,`quantityOrder`,`umOrder`,`quantityBase`,`umBase`,`stockSpecial`,`traceability`,`tempTruck`,`status`,`isHasIncidence`,`traceabilityDelivery`,`manual`,`umSelected`,`isLineOriginFromOrder`,`isCreated`,`received`,`notReceived`,`deliveryFinal`,`quantityReceived`,`quantityDeliveryPosition`,`temperature`,`isExistInDeliveryAndOrder`,`isTraceabilityActive`,`orderID`,`canBeReturned`,`markedReturn`) SELECT `lineMaterialId`,`position`,`text`,`codeMaterial`,`codeStore`,`nameStore`,`codeGrp`,`nameGrp`,`codeMatProv`,`nameMatProv`,`quantityOrder`,`umOrder`,`quantityBase`,`umBase`,`stockSpecial`,`traceability`,`tempTruck`,`status`,`isHasIncidence`,`traceabilityDelivery`,`manual`,`umSelected`,`isLineOriginFromOrder`,`isCreated`,`received`,`notReceived`,`deliveryFinal`,`quantityReceived`,`quantityDeliveryPosition`,`temperature`,`isExistInDeliveryAndOrder`,`isTraceabilityActive`,`orderID`,`canBeReturned`,`markedReturn` FROM `LineMaterial`");
    // The drop frees the name LineMaterial so the rename can take it.
    db.execSQL("DROP TABLE `LineMaterial`");
    db.execSQL("ALTER TABLE `_new_LineMaterial` RENAME TO `LineMaterial`");
  }
}
