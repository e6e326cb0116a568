/*
 * Implements the abstract Room database over 37 SQLite tables. It builds the open helper whose
 * callbacks create, drop, validate and open the schema. It also supplies the auto migrations Room
 * chains between versions, names the tables for change tracking, empties them on request and hands
 * out one lazily built DAO per interface. On open, RoomOpenHelper runs createAllTables for a new
 * file or migrations for an older one, then onValidateSchema, which rejects the file if any table
 * differs. Each DAO is built with this database, so its writes reach the tracker set up in onOpen.
 * Adding or removing a table means editing every per-table list here together.
 */
package com.tortaro.barcelo.persistence;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.tortaro.barcelo.feature_categories.data.data_source.CategoriesDAO;
import com.tortaro.barcelo.feature_categories.data.data_source.CategoriesDAO_Impl;
import com.tortaro.barcelo.feature_configuration.data.data_source.ConfigurationAppDAO;
import com.tortaro.barcelo.feature_configuration.data.data_source.ConfigurationAppDAO_Impl;
import com.tortaro.barcelo.feature_emails.data.data_source.EmailDAO;
import com.tortaro.barcelo.feature_emails.data.data_source.EmailDAO_Impl;
import com.tortaro.barcelo.feature_images.data.data_source.ImageDAO;
import com.tortaro.barcelo.feature_images.data.data_source.ImageDAO_Impl;
import com.tortaro.barcelo.feature_images.data.data_source.ImageRelation2DAO;
import com.tortaro.barcelo.feature_images.data.data_source.ImageRelation2DAO_Impl;
import com.tortaro.barcelo.feature_materials.data.data_source.LastMaterialSyncDAO;
import com.tortaro.barcelo.feature_materials.data.data_source.LastMaterialSyncDAO_Impl;
import com.tortaro.barcelo.feature_materials.data.data_source.MaterialDataDAO;
import com.tortaro.barcelo.feature_materials.data.data_source.MaterialDataDAO_Impl;
import com.tortaro.barcelo.feature_materials.data.data_source.MaterialDataQuantityDAO;
import com.tortaro.barcelo.feature_materials.data.data_source.MaterialDataQuantityDAO_Impl;
import com.tortaro.barcelo.feature_materials.data.data_source.RatingEntityDAO;
import com.tortaro.barcelo.feature_materials.data.data_source.RatingEntityDAO_Impl;
import com.tortaro.barcelo.feature_registry.data.data_source.inventories.InventoryRegistryDAO;
import com.tortaro.barcelo.feature_registry.data.data_source.inventories.InventoryRegistryDAO_Impl;
import com.tortaro.barcelo.feature_registry.data.data_source.requests.RequestRegistryDAO;
import com.tortaro.barcelo.feature_registry.data.data_source.requests.RequestRegistryDAO_Impl;
import com.tortaro.barcelo.feature_stock_types.data.data_source.StockTypeDAO;
import com.tortaro.barcelo.feature_stock_types.data.data_source.StockTypeDAO_Impl;
import com.tortaro.barcelo.persistence.about.AboutBStoresDAO;
import com.tortaro.barcelo.persistence.about.AboutBStoresDAO_Impl;
import com.tortaro.barcelo.persistence.documentscan.DocumentScanDAO;
import com.tortaro.barcelo.persistence.documentscan.DocumentScanDAO_Impl;
import com.tortaro.barcelo.persistence.entry.WarehouseDAO;
import com.tortaro.barcelo.persistence.entry.WarehouseDAO_Impl;
import com.tortaro.barcelo.persistence.entryOrder.EntryFilterConfigDAO;
import com.tortaro.barcelo.persistence.entryOrder.EntryFilterConfigDAO_Impl;
import com.tortaro.barcelo.persistence.imageRelation.ImageRelationDAO;
import com.tortaro.barcelo.persistence.imageRelation.ImageRelationDAO_Impl;
import com.tortaro.barcelo.persistence.incidenceImageinfo.IncidenceImageInfoDAO;
import com.tortaro.barcelo.persistence.incidenceImageinfo.IncidenceImageInfoDAO_Impl;
import com.tortaro.barcelo.persistence.incidenceimagepath_temp.IncidenceImageTempDAO;
import com.tortaro.barcelo.persistence.incidenceimagepath_temp.IncidenceImageTempDAO_Impl;
import com.tortaro.barcelo.persistence.incidences.header.IncidenceHeaderImagesDAO;
import com.tortaro.barcelo.persistence.incidences.header.IncidenceHeaderImagesDAO_Impl;
import com.tortaro.barcelo.persistence.incidences.header.IncidencesHeaderDAO;
import com.tortaro.barcelo.persistence.incidences.header.IncidencesHeaderDAO_Impl;
import com.tortaro.barcelo.persistence.incidences.material.IncidenceMaterialDAO;
import com.tortaro.barcelo.persistence.incidences.material.IncidenceMaterialDAO_Impl;
import com.tortaro.barcelo.persistence.incidences.material.IncidenceMaterialImagesDAO;
import com.tortaro.barcelo.persistence.incidences.material.IncidenceMaterialImagesDAO_Impl;
import com.tortaro.barcelo.persistence.loss.LossInCurseDAO;
import com.tortaro.barcelo.persistence.loss.LossInCurseDAO_Impl;
import com.tortaro.barcelo.persistence.lossImage.MaterialImageDAO;
import com.tortaro.barcelo.persistence.lossImage.MaterialImageDAO_Impl;
import com.tortaro.barcelo.persistence.lossMaterial.LossMaterialDAO;
import com.tortaro.barcelo.persistence.lossMaterial.LossMaterialDAO_Impl;
import com.tortaro.barcelo.persistence.material.LineMaterialDAO;
import com.tortaro.barcelo.persistence.material.LineMaterialDAO_Impl;
import com.tortaro.barcelo.persistence.order.OrderInCurseDAO;
import com.tortaro.barcelo.persistence.order.OrderInCurseDAO_Impl;
import com.tortaro.barcelo.persistence.provider.ProviderDAO;
import com.tortaro.barcelo.persistence.provider.ProviderDAO_Impl;
import com.tortaro.barcelo.persistence.providers.ProviderModelDAO;
import com.tortaro.barcelo.persistence.providers.ProviderModelDAO_Impl;
import com.tortaro.barcelo.persistence.receptor.ReceptorMerchandiseDAO;
import com.tortaro.barcelo.persistence.receptor.ReceptorMerchandiseDAO_Impl;
import com.tortaro.barcelo.persistence.traceability.TraceabilityMaterialDAO;
import com.tortaro.barcelo.persistence.traceability.TraceabilityMaterialDAO_Impl;
import com.tortaro.barcelo.persistence.transfer.TransferInCurseDAO;
import com.tortaro.barcelo.persistence.transfer.TransferInCurseDAO_Impl;
import com.tortaro.barcelo.persistence.transferMaterial.TransferMaterialDAO;
import com.tortaro.barcelo.persistence.transferMaterial.TransferMaterialDAO_Impl;
import com.tortaro.barcelo.persistence.warehouse.FavWarehouseDAO;
import com.tortaro.barcelo.persistence.warehouse.FavWarehouseDAO_Impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room finds this class from the abstract database's name plus the _Impl suffix and creates it
 * during build. It then calls createOpenHelper, createInvalidationTracker, getAutoMigrations and
 * the converter and spec hooks. Each abstract DAO getter of the superclass is implemented further
 * down.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BarceloDatabase_Impl extends BarceloDatabase {
  // Each DAO field starts null and is filled on the first call of its getter, then reused for the
  // life of this database object. volatile lets the unlocked read at the top of a getter see an
  // instance that another thread published inside the synchronized block.
  private volatile DocumentScanDAO _documentScanDAO;

  private volatile ReceptorMerchandiseDAO _receptorMerchandiseDAO;

  private volatile ConfigurationAppDAO _configurationAppDAO;

  private volatile OrderInCurseDAO _orderInCurseDAO;

  private volatile LineMaterialDAO _lineMaterialDAO;

  // Returned by incidenceDAO(), whose name does not follow the type name, so search by type when
  // tracing where it is used.
  private volatile IncidenceMaterialDAO _incidenceMaterialDAO;

  // Returned by incidenceImagePathDAO(); the field follows the type name, the getter does not.
  private volatile IncidenceImageInfoDAO _incidenceImageInfoDAO;

  private volatile ProviderDAO _providerDAO;

  // Returned by incidenceImagePathAuxDAO().
  private volatile IncidenceImageTempDAO _incidenceImageTempDAO;

  private volatile IncidenceMaterialImagesDAO _incidenceMaterialImagesDAO;

  private volatile IncidencesHeaderDAO _incidencesHeaderDAO;

  private volatile IncidenceHeaderImagesDAO _incidenceHeaderImagesDAO;

  private volatile ProviderModelDAO _providerModelDAO;

  private volatile TraceabilityMaterialDAO _traceabilityMaterialDAO;

  // Holds the WarehouseDAO imported from the persistence entry package, returned by
  // getWarehouseDAO().
  private volatile WarehouseDAO _warehouseDAO;

  private volatile LossInCurseDAO _lossInCurseDAO;

  private volatile FavWarehouseDAO _favWarehouseDAO;

  private volatile MaterialImageDAO _materialImageDAO;

  private volatile LossMaterialDAO _lossMaterialDAO;

  private volatile StockTypeDAO _stockTypeDAO;

  private volatile TransferInCurseDAO _transferInCurseDAO;

  private volatile ImageRelationDAO _imageRelationDAO;

  private volatile TransferMaterialDAO _transferMaterialDAO;

  private volatile EntryFilterConfigDAO _entryFilterConfigDAO;

  private volatile AboutBStoresDAO _aboutBStoresDAO;

  // Holds the second WarehouseDAO type, from the stores feature package. The _1 suffix keeps it
  // apart from _warehouseDAO, whose interface has the same simple name, and its type is written
  // fully qualified because the other one is the imported name.
  private volatile com.tortaro.barcelo.feature_stores.data.data_source.WarehouseDAO _warehouseDAO_1;

  private volatile InventoryRegistryDAO _inventoryRegistryDAO;

  private volatile ImageDAO _imageDAO;

  private volatile ImageRelation2DAO _imageRelation2DAO;

  private volatile MaterialDataDAO _materialDataDAO;

  private volatile EmailDAO _emailDAO;

  private volatile MaterialDataQuantityDAO _materialDataQuantityDAO;

  private volatile RatingEntityDAO _ratingEntityDAO;

  private volatile LastMaterialSyncDAO _lastMaterialSyncDAO;

  private volatile RequestRegistryDAO _requestRegistryDAO;

  private volatile CategoriesDAO _categoriesDAO;

  // Builds the SupportSQLiteOpenHelper Room uses for every connection to the file. The callback is
  // a RoomOpenHelper around an anonymous Delegate; at open time the helper decides whether the
  // file is new, older or current and calls the Delegate's methods in turn. The two strings passed
  // after the Delegate are hashes Room compares with the one saved in room_master_table. The first
  // equals the value createAllTables writes, and changing one without the other makes the stored
  // value disagree with what is checked.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 52 is the schema version this class creates and expects. It must equal the end version of
    // the last auto migration in getAutoMigrations (51_52). Room compares it with the version
    // stored in the file to decide whether to create, migrate or just open. Raising it without
    // adding a migration that ends at the new number leaves existing files with no path forward.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(52) {
      // Runs for a file that has no schema yet, and again after dropAllTables during a destructive
      // fallback. Every statement uses IF NOT EXISTS, so a table already present is left as it is
      // instead of failing the whole create. Each column list, nullability and default here must
      // agree with the expectations built in onValidateSchema, which files reaching this version
      // by migration are checked against.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // scanedDocumentId is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite draws it from
        // sqlite_sequence and never reuses a deleted id; most tables below use the same form. The
        // key is declared last here, and that is fine because validation compares columns by name,
        // not by position in the statement.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DocumentScan` (`orderParentId` TEXT NOT NULL, `path` TEXT NOT NULL, `isRotate` INTEGER NOT NULL, `isImageTakeFromApp` INTEGER NOT NULL, `scanedDocumentId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Only the receptor text and its autoincrement key; receptor is NOT NULL, so an insert
        // must supply a string, possibly empty.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ReceptorMerchandise` (`receptor` TEXT NOT NULL, `receptorId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // theme has DEFAULT 1, so a raw INSERT that names the other columns but not theme stores
        // 1. That default text must equal the "1" given for theme in onValidateSchema, or a
        // migrated file fails validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Configuration` (`nameHotel` TEXT NOT NULL, `codeHotel` TEXT NOT NULL, `timeout` INTEGER NOT NULL, `selection_days` INTEGER NOT NULL, `inv_filter_order` TEXT NOT NULL, `theme` INTEGER NOT NULL DEFAULT 1, `configurationId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // The external orderId is required text, but the row's own key is the autoincrement
        // orderInCurseId, and nothing here makes orderId unique, so two rows may carry the same
        // orderId. Besides the key, only orderId, url, warehouse and images are NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OrderInCurse` (`orderId` TEXT NOT NULL, `comentarios` TEXT, `fecha` TEXT, `fechaUsuario` TEXT, `orden` TEXT, `referencia` TEXT, `url` TEXT NOT NULL, `receptorDelivery` TEXT, `isFromDeliverySelected` INTEGER, `truck_temperature` TEXT, `truck_look` TEXT, `driver_look` TEXT, `warehouse` TEXT NOT NULL, `images` INTEGER NOT NULL, `orderInCurseId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // 34 columns and no index besides the rowid key, so lookups by orderID or codeMaterial
        // scan the table. Quantities mix storage types: quantityOrder is nullable REAL,
        // quantityBase is TEXT, and quantityReceived and quantityDeliveryPosition are REAL NOT
        // NULL, so readers convert per column rather than assume one numeric form.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LineMaterial` (`lineMaterialId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `position` TEXT, `text` TEXT, `codeMaterial` TEXT NOT NULL, `codeStore` TEXT, `nameStore` TEXT, `codeGrp` TEXT, `nameGrp` TEXT, `codeMatProv` TEXT, `nameMatProv` TEXT, `quantityOrder` REAL, `umOrder` TEXT, `quantityBase` TEXT, `umBase` TEXT, `stockSpecial` TEXT, `traceability` INTEGER NOT NULL, `tempTruck` TEXT, `markedReturn` INTEGER, `status` TEXT, `isHasIncidence` INTEGER NOT NULL, `traceabilityDelivery` TEXT NOT NULL, `manual` TEXT NOT NULL, `umSelected` TEXT, `isLineOriginFromOrder` INTEGER NOT NULL, `isCreated` INTEGER NOT NULL, `received` TEXT NOT NULL, `notReceived` TEXT NOT NULL, `deliveryFinal` TEXT NOT NULL, `quantityReceived` REAL NOT NULL, `quantityDeliveryPosition` REAL NOT NULL, `temperature` TEXT, `isExistInDeliveryAndOrder` INTEGER NOT NULL, `isTraceabilityActive` INTEGER NOT NULL, `orderID` TEXT)");
        // All three text columns are nullable; only providerId is required, and SQLite fills it
        // when the insert leaves it out.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Provider` (`name` TEXT, `sapOrProviderSelected` TEXT, `sortName` TEXT, `providerId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // The incidence is tied to an order by orderParentId and to a line by positionMaterial,
        // both plain text with no foreign key, so removing an order here does not cascade to these
        // rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `IncidencesMaterial` (`orderParentId` TEXT NOT NULL, `description` TEXT NOT NULL, `type` TEXT NOT NULL, `level` TEXT NOT NULL, `comment` TEXT NOT NULL, `positionMaterial` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // incidenceMaterialParentId is an INTEGER with no foreign key or index; the link to
        // IncidencesMaterial exists only in the values callers store.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `IncidencesMaterialImages` (`incidenceMaterialParentId` INTEGER NOT NULL, `orderParentId` TEXT NOT NULL, `positionMaterial` TEXT NOT NULL, `imgPath` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // The key is incidenceId alone and is not AUTOINCREMENT, unlike most tables here, so a
        // second row for the same incidence conflicts with the first.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `IncidenceImageInfo` (`incidenceId` INTEGER NOT NULL, `orderParentId` TEXT NOT NULL, `imgPath` TEXT NOT NULL, `isTemporal` INTEGER NOT NULL, PRIMARY KEY(`incidenceId`))");
        // The parent column is spelled incidentParentId here while the sibling image tables use
        // incidence...ParentId names; SQL against this table must use the spelling as written.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `IncidenceImageTemp` (`incidentParentId` INTEGER NOT NULL, `orderParentId` TEXT NOT NULL, `imgPath` TEXT NOT NULL, `isHeader` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // incidenceId is a required INTEGER stored beside the table's own autoincrement id; the
        // two are separate numbers and incidenceId is not unique.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `IncidencesHeader` (`incidenceId` INTEGER NOT NULL, `orderParentId` TEXT NOT NULL, `description` TEXT NOT NULL, `type` TEXT NOT NULL, `level` TEXT NOT NULL, `comment` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Same shape as IncidencesMaterialImages without positionMaterial; incidenceHeaderParentId
        // has no constraint linking it to IncidencesHeader.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `IncidencesHeaderImages` (`incidenceHeaderParentId` INTEGER NOT NULL, `orderParentId` TEXT NOT NULL, `imgPath` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // code has DEFAULT '' so an insert that omits it stores an empty string instead of
        // breaking NOT NULL; onValidateSchema expects that default as the text of two single
        // quotes.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ProviderModel` (`code` TEXT NOT NULL DEFAULT '', `providerId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Every column except the key is nullable TEXT, including expiration and quantity, so
        // conversion to dates or numbers happens outside SQL and readers must handle null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TraceabilityMaterial` (`orderID` TEXT, `position` TEXT, `expiration` TEXT, `quantity` TEXT, `lot` TEXT, `traceabilityID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Keyed by the text code, one row per code. The defaults let a row inserted without
        // ownStock, notOwnStock or stock still satisfy NOT NULL; the default for stock is written
        // as true, and validation compares against that exact text.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `entry_warehouse_table` (`name` TEXT NOT NULL, `code` TEXT NOT NULL, `central` TEXT NOT NULL, `ownStock` TEXT NOT NULL DEFAULT '', `notOwnStock` TEXT NOT NULL DEFAULT '', `stock` INTEGER NOT NULL DEFAULT true, PRIMARY KEY(`code`))");
        // Only signature may be null; the codes, receptor, comment and both date columns are
        // required.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LossInCurse` (`codeStore` TEXT NOT NULL, `stockCode` TEXT NOT NULL, `stockId` INTEGER NOT NULL, `codeCenter` TEXT NOT NULL, `receptor` TEXT NOT NULL, `lossDate` TEXT NOT NULL, `comment` TEXT NOT NULL, `signature` TEXT, `creationDate` TEXT NOT NULL, `lossInCurseId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // The key is the pair (whCode, codeCenter): code A under centers 1 and 2 is two rows,
        // while A under 1 twice is a conflict.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FavWarehouse` (`whCode` TEXT NOT NULL, `name` TEXT NOT NULL, `codeCenter` TEXT NOT NULL, PRIMARY KEY(`whCode`, `codeCenter`))");
        // This unique index covers the same two columns as the primary key. It is also listed in
        // onValidateSchema, so dropping it here alone makes migrated files fail validation.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_FavWarehouse_whCode_codeCenter` ON `FavWarehouse` (`whCode`, `codeCenter`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MaterialImage` (`imgPath` TEXT NOT NULL, `takenFromApp` INTEGER NOT NULL, `materialImageId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Each row belongs to a LossInCurse through lossInCurseId, a plain INTEGER with no foreign
        // key. quantityCounted is TEXT here, whereas TransferMaterial stores its column of the
        // same name as REAL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LossMaterial` (`lossMaterialId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `lossInCurseId` INTEGER NOT NULL, `code` TEXT NOT NULL, `name` TEXT, `umMeasure` TEXT, `codeGrp` TEXT, `nameGrp` TEXT, `numerator` REAL, `umOrder` TEXT, `denominator` REAL, `status` TEXT NOT NULL, `umSelected` TEXT NOT NULL, `quantityCounted` TEXT NOT NULL, `numPictures` INTEGER NOT NULL)");
        // One row per (lossInCurseId, code): the same code may appear in many losses but once
        // within a loss, so (7, A) and (8, A) coexist while a second (7, A) violates the index.
        // Whether that fails or replaces depends on the conflict strategy of the inserting DAO.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_LossMaterial_lossInCurseId_code` ON `LossMaterial` (`lossInCurseId`, `code`)");
        // The autoincrement stockTypeId is separate from the identity enforced by the unique index
        // that follows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `StockType` (`provName` TEXT NOT NULL, `provCode` TEXT NOT NULL, `codeStore` TEXT NOT NULL, `codeCenter` TEXT NOT NULL, `isSlogan` INTEGER NOT NULL, `stockTypeId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // One row per (provCode, codeStore, codeCenter): provCode P may exist for stores S1 and S2
        // in the same center, but P, S1 and center C only once.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_StockType_provCode_codeStore_codeCenter` ON `StockType` (`provCode`, `codeStore`, `codeCenter`)");
        // Two nullable signature columns, one per side; the store codes, dates, people and comment
        // are required.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TransferInCurse` (`codeSolicitantStore` TEXT NOT NULL, `codeSupplierStore` TEXT NOT NULL, `stockCode` TEXT NOT NULL, `stockId` INTEGER NOT NULL, `codeCenter` TEXT NOT NULL, `transferDate` TEXT NOT NULL, `solicitant` TEXT NOT NULL, `supplier` TEXT NOT NULL, `solicitantSignature` TEXT, `supplierSignature` TEXT, `comment` TEXT NOT NULL, `creationDate` TEXT NOT NULL, `transferInCurseId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // The key is the integer pair (objectId, imageId): an image may be attached to many
        // objects and an object to many images, but each pairing once. objectType is not part of
        // the key, so the same objectId under two types cannot both hold the same image.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ImageRelation` (`objectId` INTEGER NOT NULL, `imageId` INTEGER NOT NULL, `objectType` TEXT NOT NULL, PRIMARY KEY(`objectId`, `imageId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TransferMaterial` (`transferMaterialId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `transferInCurseId` INTEGER NOT NULL, `code` TEXT NOT NULL, `name` TEXT, `umMeasure` TEXT, `codeGrp` TEXT, `nameGrp` TEXT, `numerator` REAL, `umOrder` TEXT, `denominator` REAL, `status` TEXT NOT NULL, `umSelected` TEXT NOT NULL, `quantityCounted` REAL NOT NULL)");
        // Mirrors the LossMaterial index: one row per material code within a transfer, any number
        // of transfers per code.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_TransferMaterial_transferInCurseId_code` ON `TransferMaterial` (`transferInCurseId`, `code`)");
        // The key is INTEGER PRIMARY KEY without AUTOINCREMENT, and the other two columns are
        // nullable, so a row can exist with neither choice stored.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `EntryFilterConfig` (`entryFilterConfigId` INTEGER NOT NULL, `purchaseOrderOrDateSelected` TEXT, `sortName` TEXT, PRIMARY KEY(`entryFilterConfigId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AboutBStoresVersion` (`id` INTEGER NOT NULL, `lastVersion` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // A second table about warehouses, separate from entry_warehouse_table; keyed by text code
        // with a required isFavorite integer. FavWarehouse also stores favourites, per center, and
        // nothing in the schema keeps the two consistent.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Warehouse` (`code` TEXT NOT NULL, `name` TEXT NOT NULL, `isFavorite` INTEGER NOT NULL, PRIMARY KEY(`code`))");
        // Keyed by the text id; uuid and inventoryId are required but not unique here. The writer
        // and provider name and signature columns and name are the only nullable ones.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `InventoryRegistry` (`id` TEXT NOT NULL, `uuid` TEXT NOT NULL, `inventoryId` INTEGER NOT NULL, `state` INTEGER NOT NULL, `codeCenter` TEXT NOT NULL, `nameCenter` TEXT NOT NULL, `codeWarehouse` TEXT NOT NULL, `nameWarehouse` TEXT NOT NULL, `codeStockType` TEXT NOT NULL, `nameStockType` TEXT NOT NULL, `comment` TEXT NOT NULL, `date` TEXT NOT NULL, `counterName` TEXT NOT NULL, `counterSignature` TEXT NOT NULL, `writerName` TEXT, `writerSignature` TEXT, `providerName` TEXT, `providerSignature` TEXT, `ownerId` TEXT NOT NULL, `username` TEXT NOT NULL, `name` TEXT, PRIMARY KEY(`id`))");
        // path and takenFromApp are required; the id is autoincrement, and no foreign key from
        // ImageRelation2.imageId points at it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Image` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `path` TEXT NOT NULL, `takenFromApp` INTEGER NOT NULL)");
        // Same shape as ImageRelation except objectId is TEXT, so it can relate images to objects
        // whose ids are strings; the key is still the (objectId, imageId) pair.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ImageRelation2` (`objectId` TEXT NOT NULL, `imageId` INTEGER NOT NULL, `objectType` TEXT NOT NULL, PRIMARY KEY(`objectId`, `imageId`))");
        // isNew defaults to 0, so inserts that omit it get 0; remote_id and count_id are required,
        // ean_code, expiration and quantity are not.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MaterialData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `materialCode` TEXT NOT NULL, `materialName` TEXT NOT NULL, `unit` TEXT NOT NULL, `group_code` TEXT NOT NULL, `group_name` TEXT NOT NULL, `visible` TEXT NOT NULL, `qr_code` TEXT NOT NULL, `ean_code` TEXT, `location` TEXT NOT NULL, `orderMaterial` TEXT NOT NULL, `rating` TEXT NOT NULL, `expiration` TEXT, `quantity` TEXT, `remote_id` INTEGER NOT NULL, `count_id` TEXT NOT NULL, `timesCounted` INTEGER NOT NULL, `picturesTaken` INTEGER NOT NULL, `isNew` INTEGER NOT NULL DEFAULT 0)");
        // One row per (materialCode, location, count_id): the same material at two locations in
        // one count is two rows, and the same material and location in another count is a third.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_MaterialData_materialCode_location_count_id` ON `MaterialData` (`materialCode`, `location`, `count_id`)");
        // relatedObjectId is nullable, which matters for the unique index that follows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Email` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `email` TEXT NOT NULL, `isChecked` INTEGER NOT NULL, `relatedObjectId` TEXT)");
        // SQLite treats NULLs as distinct in a unique index, so two rows with email x and
        // relatedObjectId NULL are both accepted, while x twice with the same non-null
        // relatedObjectId is rejected.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_Email_email_relatedObjectId` ON `Email` (`email`, `relatedObjectId`)");
        // materialId has no foreign key or index, so one material can have any number of quantity
        // rows, and removing the material leaves them in place.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MaterialDataQuantity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `materialId` INTEGER NOT NULL, `quantity` TEXT NOT NULL)");
        // No surrogate id; the key (name, countId) lets each name exist once per count.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RatingEntity` (`name` TEXT NOT NULL, `countId` TEXT NOT NULL, PRIMARY KEY(`name`, `countId`))");
        // One row per countId; lastSyncTime is an INTEGER, and a newer sync for the same count has
        // to replace the row, not add one.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LastMaterialSync` (`countId` TEXT NOT NULL, `lastSyncTime` INTEGER NOT NULL, PRIMARY KEY(`countId`))");
        // id is INTEGER PRIMARY KEY AUTOINCREMENT without NOT NULL, and onValidateSchema marks it
        // nullable to match; SQLite still assigns a value when null is inserted. maxPosition
        // defaults to 0.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RequestRegistry` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `codeCenter` TEXT NOT NULL, `nameCenter` TEXT NOT NULL, `codeStore` TEXT NOT NULL, `nameStore` TEXT NOT NULL, `codeStockType` TEXT NOT NULL, `nameStockType` TEXT NOT NULL, `deliveryDate` INTEGER NOT NULL, `comment` TEXT NOT NULL, `requester` TEXT NOT NULL, `requesterSignature` TEXT NOT NULL, `creationDate` INTEGER NOT NULL, `maxPosition` INTEGER NOT NULL DEFAULT 0)");
        // Allows one registry per (codeCenter, codeStore); the stock type is not part of the
        // index, so two stock types for the same center and store cannot both be stored.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_RequestRegistry_codeCenter_codeStore` ON `RequestRegistry` (`codeCenter`, `codeStore`)");
        // order is an SQL keyword and works as a column name only because it is quoted with
        // backticks, so every query touching it must quote it too. registryId is a nullable
        // INTEGER with no foreign key or index; isFav defaults to 0.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RequestMaterialData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `code` TEXT NOT NULL, `name` TEXT NOT NULL, `groupCode` TEXT NOT NULL, `groupName` TEXT NOT NULL, `status` TEXT NOT NULL, `quantityBase` TEXT NOT NULL, `um` TEXT, `umOrder` TEXT NOT NULL, `quantityOrder` TEXT NOT NULL, `unitPrice` REAL NOT NULL, `qrCode` TEXT NOT NULL, `location` TEXT NOT NULL, `order` TEXT NOT NULL, `rating` TEXT NOT NULL, `umBase` TEXT NOT NULL, `currency` TEXT NOT NULL, `umSelected` TEXT, `eanCode` TEXT, `numeratorOrder` REAL NOT NULL, `numeratorBase` REAL NOT NULL, `picturesTaken` INTEGER NOT NULL, `comment` TEXT, `isNew` TEXT, `quantity` TEXT, `registryId` INTEGER, `position` INTEGER, `category` TEXT, `isFav` INTEGER NOT NULL DEFAULT 0)");
        // fatherId is nullable and requestId is a nullable INTEGER; isMain is required.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Category` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `articlesGroup` TEXT NOT NULL, `description` TEXT NOT NULL, `fatherId` INTEGER, `isMain` INTEGER NOT NULL, `requestId` INTEGER)");
        // With NULLs distinct in unique indexes, several rows with the same articlesGroup and
        // fatherId NULL are allowed, while two rows with that articlesGroup under the same parent
        // id are not.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_Category_articlesGroup_fatherId` ON `Category` (`articlesGroup`, `fatherId`)");
        // Holds the identity string RoomOpenHelper checks on open. It appears in neither
        // dropAllTables, clearAllTables nor the tracker list, so it survives both a destructive
        // fallback and a clear.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id makes INSERT OR REPLACE overwrite the single row instead of adding another,
        // so running create on a file that already has the table keeps one row. The string must
        // stay equal to the first hash passed after the Delegate.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '14c1093bff5605304b7956984de32fa4')");
      }

      // Used by Room for a destructive fallback; createAllTables then rebuilds the schema, and
      // every row in these tables is lost. It drops the same 37 tables createAllTables makes, so a
      // new table left out here would keep its old layout and data through the fallback.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `DocumentScan`");
        _db.execSQL("DROP TABLE IF EXISTS `ReceptorMerchandise`");
        _db.execSQL("DROP TABLE IF EXISTS `Configuration`");
        _db.execSQL("DROP TABLE IF EXISTS `OrderInCurse`");
        _db.execSQL("DROP TABLE IF EXISTS `LineMaterial`");
        _db.execSQL("DROP TABLE IF EXISTS `Provider`");
        _db.execSQL("DROP TABLE IF EXISTS `IncidencesMaterial`");
        _db.execSQL("DROP TABLE IF EXISTS `IncidencesMaterialImages`");
        _db.execSQL("DROP TABLE IF EXISTS `IncidenceImageInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `IncidenceImageTemp`");
        _db.execSQL("DROP TABLE IF EXISTS `IncidencesHeader`");
        _db.execSQL("DROP TABLE IF EXISTS `IncidencesHeaderImages`");
        _db.execSQL("DROP TABLE IF EXISTS `ProviderModel`");
        _db.execSQL("DROP TABLE IF EXISTS `TraceabilityMaterial`");
        _db.execSQL("DROP TABLE IF EXISTS `entry_warehouse_table`");
        _db.execSQL("DROP TABLE IF EXISTS `LossInCurse`");
        _db.execSQL("DROP TABLE IF EXISTS `FavWarehouse`");
        _db.execSQL("DROP TABLE IF EXISTS `MaterialImage`");
        _db.execSQL("DROP TABLE IF EXISTS `LossMaterial`");
        _db.execSQL("DROP TABLE IF EXISTS `StockType`");
        _db.execSQL("DROP TABLE IF EXISTS `TransferInCurse`");
        _db.execSQL("DROP TABLE IF EXISTS `ImageRelation`");
        _db.execSQL("DROP TABLE IF EXISTS `TransferMaterial`");
        _db.execSQL("DROP TABLE IF EXISTS `EntryFilterConfig`");
        _db.execSQL("DROP TABLE IF EXISTS `AboutBStoresVersion`");
        _db.execSQL("DROP TABLE IF EXISTS `Warehouse`");
        _db.execSQL("DROP TABLE IF EXISTS `InventoryRegistry`");
        _db.execSQL("DROP TABLE IF EXISTS `Image`");
        _db.execSQL("DROP TABLE IF EXISTS `ImageRelation2`");
        _db.execSQL("DROP TABLE IF EXISTS `MaterialData`");
        _db.execSQL("DROP TABLE IF EXISTS `Email`");
        _db.execSQL("DROP TABLE IF EXISTS `MaterialDataQuantity`");
        _db.execSQL("DROP TABLE IF EXISTS `RatingEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `LastMaterialSync`");
        _db.execSQL("DROP TABLE IF EXISTS `RequestRegistry`");
        _db.execSQL("DROP TABLE IF EXISTS `RequestMaterialData`");
        _db.execSQL("DROP TABLE IF EXISTS `Category`");
        // mCallbacks holds callbacks added on the Room builder and is null when none were added.
        // Each gets onDestructiveMigration after all drops, before createAllTables runs.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables for a brand-new file, so builder callbacks can seed rows into
      // tables that already exist; it is skipped for files that are only migrated or opened.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs each time a connection is opened, after any create or migration has finished.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the connection in the superclass field so later superclass operations use this
        // opened database.
        mDatabase = _db;
        // Sets up the invalidation tracker's bookkeeping on this connection before any builder
        // callback runs, so tracking exists before callback code touches the tables.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before any migration step and drops Room's FTS content-sync triggers so migrations
      // can alter tables without them; createAllTables declares no FTS tables, so normally there
      // are none to drop.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Checks every table against the layout this class expects and returns at the first
      // mismatch, so one failure reports only one table; once it is corrected, the next mismatch,
      // if any, shows on the next open. For each table it builds the expected TableInfo, reads the
      // actual one from the file and compares the two. A false result makes RoomOpenHelper throw,
      // and the database cannot be used.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The capacity equals the column count, 5 here, only to avoid resizing; each key must be
        // the exact column name, since equality compares the maps by key.
        final HashMap<String, TableInfo.Column> _columnsDocumentScan = new HashMap<String, TableInfo.Column>(5);
        // TableInfo.Column takes the name, SQL type, not-null flag, position in the primary key (0
        // when not part of it) and the default value text; each must match the CREATE statement.
        _columnsDocumentScan.put("orderParentId", new TableInfo.Column("orderParentId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentScan.put("path", new TableInfo.Column("path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentScan.put("isRotate", new TableInfo.Column("isRotate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentScan.put("isImageTakeFromApp", new TableInfo.Column("isImageTakeFromApp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Position 1 marks scanedDocumentId as the whole primary key; a composite key numbers its
        // columns 1, 2 in declared order, as FavWarehouse and ImageRelation do below.
        _columnsDocumentScan.put("scanedDocumentId", new TableInfo.Column("scanedDocumentId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets mean no foreign keys and no indices are expected, so a foreign key or index
        // found in the file on this table counts as a difference.
        final HashSet<TableInfo.ForeignKey> _foreignKeysDocumentScan = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDocumentScan = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDocumentScan = new TableInfo("DocumentScan", _columnsDocumentScan, _foreignKeysDocumentScan, _indicesDocumentScan);
        // Reads the table's real columns, foreign keys and indices from the open file; a missing
        // table reads back with no columns and so never matches.
        final TableInfo _existingDocumentScan = TableInfo.read(_db, "DocumentScan");
        // equals compares name, columns, foreign keys and indices. A mismatch returns at once with
        // both descriptions in the message, so tables after this one go unchecked on this pass.
        if (!_infoDocumentScan.equals(_existingDocumentScan)) {
          // The message gives the table name, then in parentheses the entity class it maps to,
          // then expected and found layouts; table and class names can differ, as with
          // Configuration.
          return new RoomOpenHelper.ValidationResult(false, "DocumentScan(com.tortaro.barcelo.persistence.documentscan.DocumentScan).\n"
                  + " Expected:\n" + _infoDocumentScan + "\n"
                  + " Found:\n" + _existingDocumentScan);
        }
        // Two columns: required text plus the key at position 1.
        final HashMap<String, TableInfo.Column> _columnsReceptorMerchandise = new HashMap<String, TableInfo.Column>(2);
        _columnsReceptorMerchandise.put("receptor", new TableInfo.Column("receptor", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceptorMerchandise.put("receptorId", new TableInfo.Column("receptorId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReceptorMerchandise = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReceptorMerchandise = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReceptorMerchandise = new TableInfo("ReceptorMerchandise", _columnsReceptorMerchandise, _foreignKeysReceptorMerchandise, _indicesReceptorMerchandise);
        final TableInfo _existingReceptorMerchandise = TableInfo.read(_db, "ReceptorMerchandise");
        if (!_infoReceptorMerchandise.equals(_existingReceptorMerchandise)) {
          return new RoomOpenHelper.ValidationResult(false, "ReceptorMerchandise(com.tortaro.barcelo.persistence.receptor.ReceptorMerchandise).\n"
                  + " Expected:\n" + _infoReceptorMerchandise + "\n"
                  + " Found:\n" + _existingReceptorMerchandise);
        }
        // Seven expected columns; only theme has a default.
        final HashMap<String, TableInfo.Column> _columnsConfiguration = new HashMap<String, TableInfo.Column>(7);
        _columnsConfiguration.put("nameHotel", new TableInfo.Column("nameHotel", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfiguration.put("codeHotel", new TableInfo.Column("codeHotel", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfiguration.put("timeout", new TableInfo.Column("timeout", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfiguration.put("selection_days", new TableInfo.Column("selection_days", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfiguration.put("inv_filter_order", new TableInfo.Column("inv_filter_order", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // "1" must match DEFAULT 1 in the CREATE statement as text; a migration that adds the
        // column without that default leaves a file that fails here.
        _columnsConfiguration.put("theme", new TableInfo.Column("theme", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        _columnsConfiguration.put("configurationId", new TableInfo.Column("configurationId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysConfiguration = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesConfiguration = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoConfiguration = new TableInfo("Configuration", _columnsConfiguration, _foreignKeysConfiguration, _indicesConfiguration);
        final TableInfo _existingConfiguration = TableInfo.read(_db, "Configuration");
        if (!_infoConfiguration.equals(_existingConfiguration)) {
          // The table is Configuration but the class in the message is ConfigurationApp from the
          // configuration feature; search by either name when reading a failure.
          return new RoomOpenHelper.ValidationResult(false, "Configuration(com.tortaro.barcelo.feature_configuration.domain.model.ConfigurationApp).\n"
                  + " Expected:\n" + _infoConfiguration + "\n"
                  + " Found:\n" + _existingConfiguration);
        }
        // Fifteen expected columns. The false flags must match the columns the CREATE leaves
        // without NOT NULL, e.g. comentarios is nullable and url is not.
        final HashMap<String, TableInfo.Column> _columnsOrderInCurse = new HashMap<String, TableInfo.Column>(15);
        _columnsOrderInCurse.put("orderId", new TableInfo.Column("orderId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderInCurse.put("comentarios", new TableInfo.Column("comentarios", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderInCurse.put("fecha", new TableInfo.Column("fecha", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderInCurse.put("fechaUsuario", new TableInfo.Column("fechaUsuario", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderInCurse.put("orden", new TableInfo.Column("orden", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderInCurse.put("referencia", new TableInfo.Column("referencia", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderInCurse.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderInCurse.put("receptorDelivery", new TableInfo.Column("receptorDelivery", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderInCurse.put("isFromDeliverySelected", new TableInfo.Column("isFromDeliverySelected", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderInCurse.put("truck_temperature", new TableInfo.Column("truck_temperature", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderInCurse.put("truck_look", new TableInfo.Column("truck_look", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderInCurse.put("driver_look", new TableInfo.Column("driver_look", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderInCurse.put("warehouse", new TableInfo.Column("warehouse", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderInCurse.put("images", new TableInfo.Column("images", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderInCurse.put("orderInCurseId", new TableInfo.Column("orderInCurseId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOrderInCurse = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOrderInCurse = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOrderInCurse = new TableInfo("OrderInCurse", _columnsOrderInCurse, _foreignKeysOrderInCurse, _indicesOrderInCurse);
        final TableInfo _existingOrderInCurse = TableInfo.read(_db, "OrderInCurse");
        if (!_infoOrderInCurse.equals(_existingOrderInCurse)) {
          return new RoomOpenHelper.ValidationResult(false, "OrderInCurse(com.tortaro.barcelo.persistence.order.OrderInCurse).\n"
                  + " Expected:\n" + _infoOrderInCurse + "\n"
                  + " Found:\n" + _existingOrderInCurse);
        }
        // 34 expected columns. lineMaterialId is put first and has key position 1; the order of
        // puts does not matter, only names and attributes.
        final HashMap<String, TableInfo.Column> _columnsLineMaterial = new HashMap<String, TableInfo.Column>(34);
        _columnsLineMaterial.put("lineMaterialId", new TableInfo.Column("lineMaterialId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLineMaterial.put("position", new TableInfo.Column("position", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLineMaterial.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLineMaterial.put("codeMaterial", new TableInfo.Column("codeMaterial", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLineMaterial.put("codeStore", new TableInfo.Column("codeStore", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLineMaterial.put("nameStore", new TableInfo.Column("nameStore", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLineMaterial.put("codeGrp", new TableInfo.Column("codeGrp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLineMaterial.put("nameGrp", new TableInfo.Column("nameGrp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLineMaterial.put("codeMatProv", new TableInfo.Column("codeMatProv", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLineMaterial.put("nameMatProv", new TableInfo.Column("nameMatProv", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // REAL and nullable here, while quantityReceived below is REAL NOT NULL; a change to
        // either needs the matching CREATE and a migration.
        _columnsLineMaterial.put("quantityOrder", new TableInfo.Column("quantityOrder", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLineMaterial.put("umOrder", new TableInfo.Column("umOrder", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLineMaterial.put("quantityBase", new TableInfo.Column("quantityBase", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLineMaterial.put("umBase", new TableInfo.Column("umBase", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLineMaterial.put("stockSpecial", new TableInfo.Column("stockSpecial", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLineMaterial.put("traceability", new TableInfo.Column("traceability", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLineMaterial.put("tempTruck", new TableInfo.Column("tempTruck", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLineMaterial.put("markedReturn", new TableInfo.Column("markedReturn", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLineMaterial.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLineMaterial.put("isHasIncidence", new TableInfo.Column("isHasIncidence", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLineMaterial.put("traceabilityDelivery", new TableInfo.Column("traceabilityDelivery", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLineMaterial.put("manual", new TableInfo.Column("manual", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLineMaterial.put("umSelected", new TableInfo.Column("umSelected", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLineMaterial.put("isLineOriginFromOrder", new TableInfo.Column("isLineOriginFromOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLineMaterial.put("isCreated", new TableInfo.Column("isCreated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLineMaterial.put("received", new TableInfo.Column("received", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLineMaterial.put("notReceived", new TableInfo.Column("notReceived", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLineMaterial.put("deliveryFinal", new TableInfo.Column("deliveryFinal", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLineMaterial.put("quantityReceived", new TableInfo.Column("quantityReceived", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLineMaterial.put("quantityDeliveryPosition", new TableInfo.Column("quantityDeliveryPosition", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLineMaterial.put("temperature", new TableInfo.Column("temperature", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLineMaterial.put("isExistInDeliveryAndOrder", new TableInfo.Column("isExistInDeliveryAndOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLineMaterial.put("isTraceabilityActive", new TableInfo.Column("isTraceabilityActive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLineMaterial.put("orderID", new TableInfo.Column("orderID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLineMaterial = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLineMaterial = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLineMaterial = new TableInfo("LineMaterial", _columnsLineMaterial, _foreignKeysLineMaterial, _indicesLineMaterial);
        final TableInfo _existingLineMaterial = TableInfo.read(_db, "LineMaterial");
        if (!_infoLineMaterial.equals(_existingLineMaterial)) {
          return new RoomOpenHelper.ValidationResult(false, "LineMaterial(com.tortaro.barcelo.persistence.material.LineMaterial).\n"
                  + " Expected:\n" + _infoLineMaterial + "\n"
                  + " Found:\n" + _existingLineMaterial);
        }
        // Three nullable text columns and the key; a null-to-required change in the entity would
        // fail here until a migration rebuilds the column.
        final HashMap<String, TableInfo.Column> _columnsProvider = new HashMap<String, TableInfo.Column>(4);
        _columnsProvider.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProvider.put("sapOrProviderSelected", new TableInfo.Column("sapOrProviderSelected", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProvider.put("sortName", new TableInfo.Column("sortName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProvider.put("providerId", new TableInfo.Column("providerId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProvider = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProvider = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProvider = new TableInfo("Provider", _columnsProvider, _foreignKeysProvider, _indicesProvider);
        final TableInfo _existingProvider = TableInfo.read(_db, "Provider");
        if (!_infoProvider.equals(_existingProvider)) {
          return new RoomOpenHelper.ValidationResult(false, "Provider(com.tortaro.barcelo.persistence.provider.Provider).\n"
                  + " Expected:\n" + _infoProvider + "\n"
                  + " Found:\n" + _existingProvider);
        }
        // Seven required columns; positionMaterial is TEXT, as in IncidencesMaterialImages.
        final HashMap<String, TableInfo.Column> _columnsIncidencesMaterial = new HashMap<String, TableInfo.Column>(7);
        _columnsIncidencesMaterial.put("orderParentId", new TableInfo.Column("orderParentId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIncidencesMaterial.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIncidencesMaterial.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIncidencesMaterial.put("level", new TableInfo.Column("level", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIncidencesMaterial.put("comment", new TableInfo.Column("comment", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIncidencesMaterial.put("positionMaterial", new TableInfo.Column("positionMaterial", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIncidencesMaterial.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIncidencesMaterial = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIncidencesMaterial = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIncidencesMaterial = new TableInfo("IncidencesMaterial", _columnsIncidencesMaterial, _foreignKeysIncidencesMaterial, _indicesIncidencesMaterial);
        final TableInfo _existingIncidencesMaterial = TableInfo.read(_db, "IncidencesMaterial");
        if (!_infoIncidencesMaterial.equals(_existingIncidencesMaterial)) {
          return new RoomOpenHelper.ValidationResult(false, "IncidencesMaterial(com.tortaro.barcelo.persistence.incidences.material.IncidencesMaterial).\n"
                  + " Expected:\n" + _infoIncidencesMaterial + "\n"
                  + " Found:\n" + _existingIncidencesMaterial);
        }
        // Five columns; the parent link and the image path are both required.
        final HashMap<String, TableInfo.Column> _columnsIncidencesMaterialImages = new HashMap<String, TableInfo.Column>(5);
        _columnsIncidencesMaterialImages.put("incidenceMaterialParentId", new TableInfo.Column("incidenceMaterialParentId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIncidencesMaterialImages.put("orderParentId", new TableInfo.Column("orderParentId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIncidencesMaterialImages.put("positionMaterial", new TableInfo.Column("positionMaterial", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIncidencesMaterialImages.put("imgPath", new TableInfo.Column("imgPath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIncidencesMaterialImages.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIncidencesMaterialImages = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIncidencesMaterialImages = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIncidencesMaterialImages = new TableInfo("IncidencesMaterialImages", _columnsIncidencesMaterialImages, _foreignKeysIncidencesMaterialImages, _indicesIncidencesMaterialImages);
        final TableInfo _existingIncidencesMaterialImages = TableInfo.read(_db, "IncidencesMaterialImages");
        if (!_infoIncidencesMaterialImages.equals(_existingIncidencesMaterialImages)) {
          return new RoomOpenHelper.ValidationResult(false, "IncidencesMaterialImages(com.tortaro.barcelo.persistence.incidences.material.IncidencesMaterialImages).\n"
                  + " Expected:\n" + _infoIncidencesMaterialImages + "\n"
                  + " Found:\n" + _existingIncidencesMaterialImages);
        }
        // Here the key is incidenceId rather than an id column, matching PRIMARY KEY(incidenceId)
        // in the CREATE.
        final HashMap<String, TableInfo.Column> _columnsIncidenceImageInfo = new HashMap<String, TableInfo.Column>(4);
        _columnsIncidenceImageInfo.put("incidenceId", new TableInfo.Column("incidenceId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIncidenceImageInfo.put("orderParentId", new TableInfo.Column("orderParentId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIncidenceImageInfo.put("imgPath", new TableInfo.Column("imgPath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIncidenceImageInfo.put("isTemporal", new TableInfo.Column("isTemporal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIncidenceImageInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIncidenceImageInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIncidenceImageInfo = new TableInfo("IncidenceImageInfo", _columnsIncidenceImageInfo, _foreignKeysIncidenceImageInfo, _indicesIncidenceImageInfo);
        final TableInfo _existingIncidenceImageInfo = TableInfo.read(_db, "IncidenceImageInfo");
        if (!_infoIncidenceImageInfo.equals(_existingIncidenceImageInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "IncidenceImageInfo(com.tortaro.barcelo.persistence.incidenceImageinfo.IncidenceImageInfo).\n"
                  + " Expected:\n" + _infoIncidenceImageInfo + "\n"
                  + " Found:\n" + _existingIncidenceImageInfo);
        }
        // incidentParentId must be kept as spelled; renaming it here without a migration that
        // renames it in the file fails validation.
        final HashMap<String, TableInfo.Column> _columnsIncidenceImageTemp = new HashMap<String, TableInfo.Column>(5);
        _columnsIncidenceImageTemp.put("incidentParentId", new TableInfo.Column("incidentParentId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIncidenceImageTemp.put("orderParentId", new TableInfo.Column("orderParentId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIncidenceImageTemp.put("imgPath", new TableInfo.Column("imgPath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIncidenceImageTemp.put("isHeader", new TableInfo.Column("isHeader", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIncidenceImageTemp.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIncidenceImageTemp = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIncidenceImageTemp = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIncidenceImageTemp = new TableInfo("IncidenceImageTemp", _columnsIncidenceImageTemp, _foreignKeysIncidenceImageTemp, _indicesIncidenceImageTemp);
        final TableInfo _existingIncidenceImageTemp = TableInfo.read(_db, "IncidenceImageTemp");
        if (!_infoIncidenceImageTemp.equals(_existingIncidenceImageTemp)) {
          return new RoomOpenHelper.ValidationResult(false, "IncidenceImageTemp(com.tortaro.barcelo.persistence.incidenceimagepath_temp.IncidenceImageTemp).\n"
                  + " Expected:\n" + _infoIncidenceImageTemp + "\n"
                  + " Found:\n" + _existingIncidenceImageTemp);
        }
        // incidenceId is expected required but not part of the key; only id has position 1.
        final HashMap<String, TableInfo.Column> _columnsIncidencesHeader = new HashMap<String, TableInfo.Column>(7);
        _columnsIncidencesHeader.put("incidenceId", new TableInfo.Column("incidenceId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIncidencesHeader.put("orderParentId", new TableInfo.Column("orderParentId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIncidencesHeader.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIncidencesHeader.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIncidencesHeader.put("level", new TableInfo.Column("level", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIncidencesHeader.put("comment", new TableInfo.Column("comment", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIncidencesHeader.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIncidencesHeader = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIncidencesHeader = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIncidencesHeader = new TableInfo("IncidencesHeader", _columnsIncidencesHeader, _foreignKeysIncidencesHeader, _indicesIncidencesHeader);
        final TableInfo _existingIncidencesHeader = TableInfo.read(_db, "IncidencesHeader");
        if (!_infoIncidencesHeader.equals(_existingIncidencesHeader)) {
          return new RoomOpenHelper.ValidationResult(false, "IncidencesHeader(com.tortaro.barcelo.persistence.incidences.header.IncidencesHeader).\n"
                  + " Expected:\n" + _infoIncidencesHeader + "\n"
                  + " Found:\n" + _existingIncidencesHeader);
        }
        // Four columns, with incidenceHeaderParentId required and unindexed.
        final HashMap<String, TableInfo.Column> _columnsIncidencesHeaderImages = new HashMap<String, TableInfo.Column>(4);
        _columnsIncidencesHeaderImages.put("incidenceHeaderParentId", new TableInfo.Column("incidenceHeaderParentId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIncidencesHeaderImages.put("orderParentId", new TableInfo.Column("orderParentId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIncidencesHeaderImages.put("imgPath", new TableInfo.Column("imgPath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIncidencesHeaderImages.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIncidencesHeaderImages = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIncidencesHeaderImages = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIncidencesHeaderImages = new TableInfo("IncidencesHeaderImages", _columnsIncidencesHeaderImages, _foreignKeysIncidencesHeaderImages, _indicesIncidencesHeaderImages);
        final TableInfo _existingIncidencesHeaderImages = TableInfo.read(_db, "IncidencesHeaderImages");
        if (!_infoIncidencesHeaderImages.equals(_existingIncidencesHeaderImages)) {
          return new RoomOpenHelper.ValidationResult(false, "IncidencesHeaderImages(com.tortaro.barcelo.persistence.incidences.header.IncidencesHeaderImages).\n"
                  + " Expected:\n" + _infoIncidencesHeaderImages + "\n"
                  + " Found:\n" + _existingIncidencesHeaderImages);
        }
        final HashMap<String, TableInfo.Column> _columnsProviderModel = new HashMap<String, TableInfo.Column>(2);
        // "''" is the default text as SQLite reports it: two single quotes for an empty string
        // literal.
        _columnsProviderModel.put("code", new TableInfo.Column("code", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsProviderModel.put("providerId", new TableInfo.Column("providerId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProviderModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProviderModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProviderModel = new TableInfo("ProviderModel", _columnsProviderModel, _foreignKeysProviderModel, _indicesProviderModel);
        final TableInfo _existingProviderModel = TableInfo.read(_db, "ProviderModel");
        if (!_infoProviderModel.equals(_existingProviderModel)) {
          return new RoomOpenHelper.ValidationResult(false, "ProviderModel(com.tortaro.barcelo.persistence.providers.ProviderModel).\n"
                  + " Expected:\n" + _infoProviderModel + "\n"
                  + " Found:\n" + _existingProviderModel);
        }
        // Every column except the key is expected nullable, matching the CREATE.
        final HashMap<String, TableInfo.Column> _columnsTraceabilityMaterial = new HashMap<String, TableInfo.Column>(6);
        _columnsTraceabilityMaterial.put("orderID", new TableInfo.Column("orderID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTraceabilityMaterial.put("position", new TableInfo.Column("position", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTraceabilityMaterial.put("expiration", new TableInfo.Column("expiration", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTraceabilityMaterial.put("quantity", new TableInfo.Column("quantity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTraceabilityMaterial.put("lot", new TableInfo.Column("lot", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTraceabilityMaterial.put("traceabilityID", new TableInfo.Column("traceabilityID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTraceabilityMaterial = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTraceabilityMaterial = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTraceabilityMaterial = new TableInfo("TraceabilityMaterial", _columnsTraceabilityMaterial, _foreignKeysTraceabilityMaterial, _indicesTraceabilityMaterial);
        final TableInfo _existingTraceabilityMaterial = TableInfo.read(_db, "TraceabilityMaterial");
        if (!_infoTraceabilityMaterial.equals(_existingTraceabilityMaterial)) {
          return new RoomOpenHelper.ValidationResult(false, "TraceabilityMaterial(com.tortaro.barcelo.persistence.traceability.TraceabilityMaterial).\n"
                  + " Expected:\n" + _infoTraceabilityMaterial + "\n"
                  + " Found:\n" + _existingTraceabilityMaterial);
        }
        // The local names say EntryWarehouseTable while the table is entry_warehouse_table and the
        // class in the message is WarehouseModel; only the string passed to TableInfo and
        // TableInfo.read decides which table is checked.
        final HashMap<String, TableInfo.Column> _columnsEntryWarehouseTable = new HashMap<String, TableInfo.Column>(6);
        _columnsEntryWarehouseTable.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // code has key position 1 and is TEXT, so this table is keyed by string, not by an integer
        // id.
        _columnsEntryWarehouseTable.put("code", new TableInfo.Column("code", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEntryWarehouseTable.put("central", new TableInfo.Column("central", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEntryWarehouseTable.put("ownStock", new TableInfo.Column("ownStock", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsEntryWarehouseTable.put("notOwnStock", new TableInfo.Column("notOwnStock", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        // The expected default is the text true, matching DEFAULT true in the CREATE.
        _columnsEntryWarehouseTable.put("stock", new TableInfo.Column("stock", "INTEGER", true, 0, "true", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEntryWarehouseTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEntryWarehouseTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEntryWarehouseTable = new TableInfo("entry_warehouse_table", _columnsEntryWarehouseTable, _foreignKeysEntryWarehouseTable, _indicesEntryWarehouseTable);
        final TableInfo _existingEntryWarehouseTable = TableInfo.read(_db, "entry_warehouse_table");
        if (!_infoEntryWarehouseTable.equals(_existingEntryWarehouseTable)) {
          return new RoomOpenHelper.ValidationResult(false, "entry_warehouse_table(com.tortaro.barcelo.persistence.entry.WarehouseModel).\n"
                  + " Expected:\n" + _infoEntryWarehouseTable + "\n"
                  + " Found:\n" + _existingEntryWarehouseTable);
        }
        // Ten columns; signature is the only one expected nullable.
        final HashMap<String, TableInfo.Column> _columnsLossInCurse = new HashMap<String, TableInfo.Column>(10);
        _columnsLossInCurse.put("codeStore", new TableInfo.Column("codeStore", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLossInCurse.put("stockCode", new TableInfo.Column("stockCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLossInCurse.put("stockId", new TableInfo.Column("stockId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLossInCurse.put("codeCenter", new TableInfo.Column("codeCenter", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLossInCurse.put("receptor", new TableInfo.Column("receptor", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLossInCurse.put("lossDate", new TableInfo.Column("lossDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLossInCurse.put("comment", new TableInfo.Column("comment", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLossInCurse.put("signature", new TableInfo.Column("signature", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLossInCurse.put("creationDate", new TableInfo.Column("creationDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLossInCurse.put("lossInCurseId", new TableInfo.Column("lossInCurseId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLossInCurse = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLossInCurse = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLossInCurse = new TableInfo("LossInCurse", _columnsLossInCurse, _foreignKeysLossInCurse, _indicesLossInCurse);
        final TableInfo _existingLossInCurse = TableInfo.read(_db, "LossInCurse");
        if (!_infoLossInCurse.equals(_existingLossInCurse)) {
          return new RoomOpenHelper.ValidationResult(false, "LossInCurse(com.tortaro.barcelo.persistence.loss.LossInCurse).\n"
                  + " Expected:\n" + _infoLossInCurse + "\n"
                  + " Found:\n" + _existingLossInCurse);
        }
        final HashMap<String, TableInfo.Column> _columnsFavWarehouse = new HashMap<String, TableInfo.Column>(3);
        // whCode has key position 1 and codeCenter position 2, matching PRIMARY KEY(whCode,
        // codeCenter); swapping the order in either place is a mismatch.
        _columnsFavWarehouse.put("whCode", new TableInfo.Column("whCode", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavWarehouse.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavWarehouse.put("codeCenter", new TableInfo.Column("codeCenter", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavWarehouse = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavWarehouse = new HashSet<TableInfo.Index>(1);
        // Index takes the name, the unique flag, the columns and their sort orders. The name must
        // be the one CREATE UNIQUE INDEX used, because indices are compared by name as well as by
        // columns.
        _indicesFavWarehouse.add(new TableInfo.Index("index_FavWarehouse_whCode_codeCenter", true, Arrays.asList("whCode","codeCenter"), Arrays.asList("ASC","ASC")));
        final TableInfo _infoFavWarehouse = new TableInfo("FavWarehouse", _columnsFavWarehouse, _foreignKeysFavWarehouse, _indicesFavWarehouse);
        final TableInfo _existingFavWarehouse = TableInfo.read(_db, "FavWarehouse");
        if (!_infoFavWarehouse.equals(_existingFavWarehouse)) {
          return new RoomOpenHelper.ValidationResult(false, "FavWarehouse(com.tortaro.barcelo.persistence.warehouse.FavWarehouse).\n"
                  + " Expected:\n" + _infoFavWarehouse + "\n"
                  + " Found:\n" + _existingFavWarehouse);
        }
        // Three columns; no index or foreign key is expected.
        final HashMap<String, TableInfo.Column> _columnsMaterialImage = new HashMap<String, TableInfo.Column>(3);
        _columnsMaterialImage.put("imgPath", new TableInfo.Column("imgPath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaterialImage.put("takenFromApp", new TableInfo.Column("takenFromApp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaterialImage.put("materialImageId", new TableInfo.Column("materialImageId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMaterialImage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMaterialImage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMaterialImage = new TableInfo("MaterialImage", _columnsMaterialImage, _foreignKeysMaterialImage, _indicesMaterialImage);
        final TableInfo _existingMaterialImage = TableInfo.read(_db, "MaterialImage");
        if (!_infoMaterialImage.equals(_existingMaterialImage)) {
          return new RoomOpenHelper.ValidationResult(false, "MaterialImage(com.tortaro.barcelo.persistence.lossImage.MaterialImage).\n"
                  + " Expected:\n" + _infoMaterialImage + "\n"
                  + " Found:\n" + _existingMaterialImage);
        }
        // Fourteen columns, with one unique index added below.
        final HashMap<String, TableInfo.Column> _columnsLossMaterial = new HashMap<String, TableInfo.Column>(14);
        _columnsLossMaterial.put("lossMaterialId", new TableInfo.Column("lossMaterialId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLossMaterial.put("lossInCurseId", new TableInfo.Column("lossInCurseId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLossMaterial.put("code", new TableInfo.Column("code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLossMaterial.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLossMaterial.put("umMeasure", new TableInfo.Column("umMeasure", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLossMaterial.put("codeGrp", new TableInfo.Column("codeGrp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLossMaterial.put("nameGrp", new TableInfo.Column("nameGrp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLossMaterial.put("numerator", new TableInfo.Column("numerator", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLossMaterial.put("umOrder", new TableInfo.Column("umOrder", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLossMaterial.put("denominator", new TableInfo.Column("denominator", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLossMaterial.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLossMaterial.put("umSelected", new TableInfo.Column("umSelected", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // TEXT here but REAL for TransferMaterial's quantityCounted; each expectation must match
        // its own CREATE.
        _columnsLossMaterial.put("quantityCounted", new TableInfo.Column("quantityCounted", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLossMaterial.put("numPictures", new TableInfo.Column("numPictures", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLossMaterial = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLossMaterial = new HashSet<TableInfo.Index>(1);
        _indicesLossMaterial.add(new TableInfo.Index("index_LossMaterial_lossInCurseId_code", true, Arrays.asList("lossInCurseId","code"), Arrays.asList("ASC","ASC")));
        final TableInfo _infoLossMaterial = new TableInfo("LossMaterial", _columnsLossMaterial, _foreignKeysLossMaterial, _indicesLossMaterial);
        final TableInfo _existingLossMaterial = TableInfo.read(_db, "LossMaterial");
        if (!_infoLossMaterial.equals(_existingLossMaterial)) {
          return new RoomOpenHelper.ValidationResult(false, "LossMaterial(com.tortaro.barcelo.persistence.lossMaterial.LossMaterial).\n"
                  + " Expected:\n" + _infoLossMaterial + "\n"
                  + " Found:\n" + _existingLossMaterial);
        }
        // Six columns plus one three-column unique index.
        final HashMap<String, TableInfo.Column> _columnsStockType = new HashMap<String, TableInfo.Column>(6);
        _columnsStockType.put("provName", new TableInfo.Column("provName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStockType.put("provCode", new TableInfo.Column("provCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStockType.put("codeStore", new TableInfo.Column("codeStore", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStockType.put("codeCenter", new TableInfo.Column("codeCenter", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStockType.put("isSlogan", new TableInfo.Column("isSlogan", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStockType.put("stockTypeId", new TableInfo.Column("stockTypeId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStockType = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStockType = new HashSet<TableInfo.Index>(1);
        // One ASC entry per indexed column, in index order.
        _indicesStockType.add(new TableInfo.Index("index_StockType_provCode_codeStore_codeCenter", true, Arrays.asList("provCode","codeStore","codeCenter"), Arrays.asList("ASC","ASC","ASC")));
        final TableInfo _infoStockType = new TableInfo("StockType", _columnsStockType, _foreignKeysStockType, _indicesStockType);
        final TableInfo _existingStockType = TableInfo.read(_db, "StockType");
        if (!_infoStockType.equals(_existingStockType)) {
          // The class in the message comes from the stock types feature package, unlike the
          // persistence-package classes above.
          return new RoomOpenHelper.ValidationResult(false, "StockType(com.tortaro.barcelo.feature_stock_types.domain.model.StockType).\n"
                  + " Expected:\n" + _infoStockType + "\n"
                  + " Found:\n" + _existingStockType);
        }
        // Thirteen columns; the two signatures are the only nullable ones.
        final HashMap<String, TableInfo.Column> _columnsTransferInCurse = new HashMap<String, TableInfo.Column>(13);
        _columnsTransferInCurse.put("codeSolicitantStore", new TableInfo.Column("codeSolicitantStore", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransferInCurse.put("codeSupplierStore", new TableInfo.Column("codeSupplierStore", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransferInCurse.put("stockCode", new TableInfo.Column("stockCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransferInCurse.put("stockId", new TableInfo.Column("stockId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransferInCurse.put("codeCenter", new TableInfo.Column("codeCenter", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransferInCurse.put("transferDate", new TableInfo.Column("transferDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransferInCurse.put("solicitant", new TableInfo.Column("solicitant", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransferInCurse.put("supplier", new TableInfo.Column("supplier", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransferInCurse.put("solicitantSignature", new TableInfo.Column("solicitantSignature", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransferInCurse.put("supplierSignature", new TableInfo.Column("supplierSignature", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransferInCurse.put("comment", new TableInfo.Column("comment", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransferInCurse.put("creationDate", new TableInfo.Column("creationDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransferInCurse.put("transferInCurseId", new TableInfo.Column("transferInCurseId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTransferInCurse = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTransferInCurse = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTransferInCurse = new TableInfo("TransferInCurse", _columnsTransferInCurse, _foreignKeysTransferInCurse, _indicesTransferInCurse);
        final TableInfo _existingTransferInCurse = TableInfo.read(_db, "TransferInCurse");
        if (!_infoTransferInCurse.equals(_existingTransferInCurse)) {
          return new RoomOpenHelper.ValidationResult(false, "TransferInCurse(com.tortaro.barcelo.persistence.transfer.TransferInCurse).\n"
                  + " Expected:\n" + _infoTransferInCurse + "\n"
                  + " Found:\n" + _existingTransferInCurse);
        }
        // Two key columns numbered 1 and 2 make up the composite key; objectType has position 0.
        final HashMap<String, TableInfo.Column> _columnsImageRelation = new HashMap<String, TableInfo.Column>(3);
        // INTEGER here, TEXT in ImageRelation2; otherwise the two expectations match.
        _columnsImageRelation.put("objectId", new TableInfo.Column("objectId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImageRelation.put("imageId", new TableInfo.Column("imageId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImageRelation.put("objectType", new TableInfo.Column("objectType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysImageRelation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesImageRelation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoImageRelation = new TableInfo("ImageRelation", _columnsImageRelation, _foreignKeysImageRelation, _indicesImageRelation);
        final TableInfo _existingImageRelation = TableInfo.read(_db, "ImageRelation");
        if (!_infoImageRelation.equals(_existingImageRelation)) {
          return new RoomOpenHelper.ValidationResult(false, "ImageRelation(com.tortaro.barcelo.persistence.imageRelation.ImageRelation).\n"
                  + " Expected:\n" + _infoImageRelation + "\n"
                  + " Found:\n" + _existingImageRelation);
        }
        // Thirteen columns plus the per-transfer unique index.
        final HashMap<String, TableInfo.Column> _columnsTransferMaterial = new HashMap<String, TableInfo.Column>(13);
        _columnsTransferMaterial.put("transferMaterialId", new TableInfo.Column("transferMaterialId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransferMaterial.put("transferInCurseId", new TableInfo.Column("transferInCurseId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransferMaterial.put("code", new TableInfo.Column("code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransferMaterial.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransferMaterial.put("umMeasure", new TableInfo.Column("umMeasure", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransferMaterial.put("codeGrp", new TableInfo.Column("codeGrp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransferMaterial.put("nameGrp", new TableInfo.Column("nameGrp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransferMaterial.put("numerator", new TableInfo.Column("numerator", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransferMaterial.put("umOrder", new TableInfo.Column("umOrder", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransferMaterial.put("denominator", new TableInfo.Column("denominator", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransferMaterial.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransferMaterial.put("umSelected", new TableInfo.Column("umSelected", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // REAL NOT NULL, so a transfer line always has a numeric count, unlike LossMaterial's text
        // count.
        _columnsTransferMaterial.put("quantityCounted", new TableInfo.Column("quantityCounted", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTransferMaterial = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTransferMaterial = new HashSet<TableInfo.Index>(1);
        _indicesTransferMaterial.add(new TableInfo.Index("index_TransferMaterial_transferInCurseId_code", true, Arrays.asList("transferInCurseId","code"), Arrays.asList("ASC","ASC")));
        final TableInfo _infoTransferMaterial = new TableInfo("TransferMaterial", _columnsTransferMaterial, _foreignKeysTransferMaterial, _indicesTransferMaterial);
        final TableInfo _existingTransferMaterial = TableInfo.read(_db, "TransferMaterial");
        if (!_infoTransferMaterial.equals(_existingTransferMaterial)) {
          return new RoomOpenHelper.ValidationResult(false, "TransferMaterial(com.tortaro.barcelo.persistence.transferMaterial.TransferMaterial).\n"
                  + " Expected:\n" + _infoTransferMaterial + "\n"
                  + " Found:\n" + _existingTransferMaterial);
        }
        // Three columns; the key is not expected to be nullable even though it is not
        // AUTOINCREMENT.
        final HashMap<String, TableInfo.Column> _columnsEntryFilterConfig = new HashMap<String, TableInfo.Column>(3);
        _columnsEntryFilterConfig.put("entryFilterConfigId", new TableInfo.Column("entryFilterConfigId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEntryFilterConfig.put("purchaseOrderOrDateSelected", new TableInfo.Column("purchaseOrderOrDateSelected", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEntryFilterConfig.put("sortName", new TableInfo.Column("sortName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEntryFilterConfig = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEntryFilterConfig = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEntryFilterConfig = new TableInfo("EntryFilterConfig", _columnsEntryFilterConfig, _foreignKeysEntryFilterConfig, _indicesEntryFilterConfig);
        final TableInfo _existingEntryFilterConfig = TableInfo.read(_db, "EntryFilterConfig");
        if (!_infoEntryFilterConfig.equals(_existingEntryFilterConfig)) {
          return new RoomOpenHelper.ValidationResult(false, "EntryFilterConfig(com.tortaro.barcelo.persistence.entryOrder.EntryFilterConfig).\n"
                  + " Expected:\n" + _infoEntryFilterConfig + "\n"
                  + " Found:\n" + _existingEntryFilterConfig);
        }
        // Two required columns, integer key and text.
        final HashMap<String, TableInfo.Column> _columnsAboutBStoresVersion = new HashMap<String, TableInfo.Column>(2);
        _columnsAboutBStoresVersion.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAboutBStoresVersion.put("lastVersion", new TableInfo.Column("lastVersion", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAboutBStoresVersion = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAboutBStoresVersion = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAboutBStoresVersion = new TableInfo("AboutBStoresVersion", _columnsAboutBStoresVersion, _foreignKeysAboutBStoresVersion, _indicesAboutBStoresVersion);
        final TableInfo _existingAboutBStoresVersion = TableInfo.read(_db, "AboutBStoresVersion");
        if (!_infoAboutBStoresVersion.equals(_existingAboutBStoresVersion)) {
          return new RoomOpenHelper.ValidationResult(false, "AboutBStoresVersion(com.tortaro.barcelo.persistence.about.AboutBStoresVersion).\n"
                  + " Expected:\n" + _infoAboutBStoresVersion + "\n"
                  + " Found:\n" + _existingAboutBStoresVersion);
        }
        // Three required columns; code is the TEXT key.
        final HashMap<String, TableInfo.Column> _columnsWarehouse = new HashMap<String, TableInfo.Column>(3);
        _columnsWarehouse.put("code", new TableInfo.Column("code", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWarehouse.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWarehouse.put("isFavorite", new TableInfo.Column("isFavorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWarehouse = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWarehouse = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWarehouse = new TableInfo("Warehouse", _columnsWarehouse, _foreignKeysWarehouse, _indicesWarehouse);
        final TableInfo _existingWarehouse = TableInfo.read(_db, "Warehouse");
        if (!_infoWarehouse.equals(_existingWarehouse)) {
          // The class here is the stores-feature Warehouse, different from the WarehouseModel
          // mapped to entry_warehouse_table.
          return new RoomOpenHelper.ValidationResult(false, "Warehouse(com.tortaro.barcelo.feature_stores.domain.model.Warehouse).\n"
                  + " Expected:\n" + _infoWarehouse + "\n"
                  + " Found:\n" + _existingWarehouse);
        }
        // Twenty-one expected columns, matching the CREATE.
        final HashMap<String, TableInfo.Column> _columnsInventoryRegistry = new HashMap<String, TableInfo.Column>(21);
        // id is TEXT and the whole key, so these rows are addressed by string.
        _columnsInventoryRegistry.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventoryRegistry.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventoryRegistry.put("inventoryId", new TableInfo.Column("inventoryId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventoryRegistry.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventoryRegistry.put("codeCenter", new TableInfo.Column("codeCenter", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventoryRegistry.put("nameCenter", new TableInfo.Column("nameCenter", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventoryRegistry.put("codeWarehouse", new TableInfo.Column("codeWarehouse", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventoryRegistry.put("nameWarehouse", new TableInfo.Column("nameWarehouse", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventoryRegistry.put("codeStockType", new TableInfo.Column("codeStockType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventoryRegistry.put("nameStockType", new TableInfo.Column("nameStockType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventoryRegistry.put("comment", new TableInfo.Column("comment", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventoryRegistry.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventoryRegistry.put("counterName", new TableInfo.Column("counterName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventoryRegistry.put("counterSignature", new TableInfo.Column("counterSignature", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventoryRegistry.put("writerName", new TableInfo.Column("writerName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventoryRegistry.put("writerSignature", new TableInfo.Column("writerSignature", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventoryRegistry.put("providerName", new TableInfo.Column("providerName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventoryRegistry.put("providerSignature", new TableInfo.Column("providerSignature", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventoryRegistry.put("ownerId", new TableInfo.Column("ownerId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventoryRegistry.put("username", new TableInfo.Column("username", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventoryRegistry.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInventoryRegistry = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInventoryRegistry = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInventoryRegistry = new TableInfo("InventoryRegistry", _columnsInventoryRegistry, _foreignKeysInventoryRegistry, _indicesInventoryRegistry);
        final TableInfo _existingInventoryRegistry = TableInfo.read(_db, "InventoryRegistry");
        if (!_infoInventoryRegistry.equals(_existingInventoryRegistry)) {
          return new RoomOpenHelper.ValidationResult(false, "InventoryRegistry(com.tortaro.barcelo.feature_registry.domain.model.inventory.InventoryRegistry).\n"
                  + " Expected:\n" + _infoInventoryRegistry + "\n"
                  + " Found:\n" + _existingInventoryRegistry);
        }
        // Three required columns with an integer key.
        final HashMap<String, TableInfo.Column> _columnsImage = new HashMap<String, TableInfo.Column>(3);
        _columnsImage.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImage.put("path", new TableInfo.Column("path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImage.put("takenFromApp", new TableInfo.Column("takenFromApp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysImage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesImage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoImage = new TableInfo("Image", _columnsImage, _foreignKeysImage, _indicesImage);
        final TableInfo _existingImage = TableInfo.read(_db, "Image");
        if (!_infoImage.equals(_existingImage)) {
          return new RoomOpenHelper.ValidationResult(false, "Image(com.tortaro.barcelo.feature_images.domain.model.Image).\n"
                  + " Expected:\n" + _infoImage + "\n"
                  + " Found:\n" + _existingImage);
        }
        final HashMap<String, TableInfo.Column> _columnsImageRelation2 = new HashMap<String, TableInfo.Column>(3);
        // TEXT here, INTEGER in ImageRelation; otherwise the two expectations match.
        _columnsImageRelation2.put("objectId", new TableInfo.Column("objectId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImageRelation2.put("imageId", new TableInfo.Column("imageId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImageRelation2.put("objectType", new TableInfo.Column("objectType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysImageRelation2 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesImageRelation2 = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoImageRelation2 = new TableInfo("ImageRelation2", _columnsImageRelation2, _foreignKeysImageRelation2, _indicesImageRelation2);
        final TableInfo _existingImageRelation2 = TableInfo.read(_db, "ImageRelation2");
        if (!_infoImageRelation2.equals(_existingImageRelation2)) {
          return new RoomOpenHelper.ValidationResult(false, "ImageRelation2(com.tortaro.barcelo.feature_images.domain.model.ImageRelation2).\n"
                  + " Expected:\n" + _infoImageRelation2 + "\n"
                  + " Found:\n" + _existingImageRelation2);
        }
        // Nineteen columns plus one unique index.
        final HashMap<String, TableInfo.Column> _columnsMaterialData = new HashMap<String, TableInfo.Column>(19);
        _columnsMaterialData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaterialData.put("materialCode", new TableInfo.Column("materialCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaterialData.put("materialName", new TableInfo.Column("materialName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaterialData.put("unit", new TableInfo.Column("unit", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaterialData.put("group_code", new TableInfo.Column("group_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaterialData.put("group_name", new TableInfo.Column("group_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaterialData.put("visible", new TableInfo.Column("visible", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaterialData.put("qr_code", new TableInfo.Column("qr_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaterialData.put("ean_code", new TableInfo.Column("ean_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaterialData.put("location", new TableInfo.Column("location", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaterialData.put("orderMaterial", new TableInfo.Column("orderMaterial", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaterialData.put("rating", new TableInfo.Column("rating", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaterialData.put("expiration", new TableInfo.Column("expiration", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaterialData.put("quantity", new TableInfo.Column("quantity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaterialData.put("remote_id", new TableInfo.Column("remote_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaterialData.put("count_id", new TableInfo.Column("count_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaterialData.put("timesCounted", new TableInfo.Column("timesCounted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaterialData.put("picturesTaken", new TableInfo.Column("picturesTaken", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Default "0" matches DEFAULT 0 in the CREATE; a file where isNew was added with another
        // default fails here.
        _columnsMaterialData.put("isNew", new TableInfo.Column("isNew", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMaterialData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMaterialData = new HashSet<TableInfo.Index>(1);
        // Columns listed in the same order as the CREATE index; a different order is a different
        // index to the comparison.
        _indicesMaterialData.add(new TableInfo.Index("index_MaterialData_materialCode_location_count_id", true, Arrays.asList("materialCode","location","count_id"), Arrays.asList("ASC","ASC","ASC")));
        final TableInfo _infoMaterialData = new TableInfo("MaterialData", _columnsMaterialData, _foreignKeysMaterialData, _indicesMaterialData);
        final TableInfo _existingMaterialData = TableInfo.read(_db, "MaterialData");
        if (!_infoMaterialData.equals(_existingMaterialData)) {
          return new RoomOpenHelper.ValidationResult(false, "MaterialData(com.tortaro.barcelo.feature_materials.domain.model.MaterialData).\n"
                  + " Expected:\n" + _infoMaterialData + "\n"
                  + " Found:\n" + _existingMaterialData);
        }
        // Four columns; relatedObjectId is the only nullable one.
        final HashMap<String, TableInfo.Column> _columnsEmail = new HashMap<String, TableInfo.Column>(4);
        _columnsEmail.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmail.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmail.put("isChecked", new TableInfo.Column("isChecked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmail.put("relatedObjectId", new TableInfo.Column("relatedObjectId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEmail = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEmail = new HashSet<TableInfo.Index>(1);
        // The unique index includes the nullable relatedObjectId, as created.
        _indicesEmail.add(new TableInfo.Index("index_Email_email_relatedObjectId", true, Arrays.asList("email","relatedObjectId"), Arrays.asList("ASC","ASC")));
        final TableInfo _infoEmail = new TableInfo("Email", _columnsEmail, _foreignKeysEmail, _indicesEmail);
        final TableInfo _existingEmail = TableInfo.read(_db, "Email");
        if (!_infoEmail.equals(_existingEmail)) {
          return new RoomOpenHelper.ValidationResult(false, "Email(com.tortaro.barcelo.feature_emails.domain.model.Email).\n"
                  + " Expected:\n" + _infoEmail + "\n"
                  + " Found:\n" + _existingEmail);
        }
        // Three required columns, no index on materialId.
        final HashMap<String, TableInfo.Column> _columnsMaterialDataQuantity = new HashMap<String, TableInfo.Column>(3);
        _columnsMaterialDataQuantity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaterialDataQuantity.put("materialId", new TableInfo.Column("materialId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaterialDataQuantity.put("quantity", new TableInfo.Column("quantity", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMaterialDataQuantity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMaterialDataQuantity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMaterialDataQuantity = new TableInfo("MaterialDataQuantity", _columnsMaterialDataQuantity, _foreignKeysMaterialDataQuantity, _indicesMaterialDataQuantity);
        final TableInfo _existingMaterialDataQuantity = TableInfo.read(_db, "MaterialDataQuantity");
        if (!_infoMaterialDataQuantity.equals(_existingMaterialDataQuantity)) {
          return new RoomOpenHelper.ValidationResult(false, "MaterialDataQuantity(com.tortaro.barcelo.feature_materials.domain.model.MaterialDataQuantity).\n"
                  + " Expected:\n" + _infoMaterialDataQuantity + "\n"
                  + " Found:\n" + _existingMaterialDataQuantity);
        }
        // No surrogate key; both columns are required and form the key.
        final HashMap<String, TableInfo.Column> _columnsRatingEntity = new HashMap<String, TableInfo.Column>(2);
        _columnsRatingEntity.put("name", new TableInfo.Column("name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // countId takes key position 2 after name, matching PRIMARY KEY(name, countId).
        _columnsRatingEntity.put("countId", new TableInfo.Column("countId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRatingEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRatingEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRatingEntity = new TableInfo("RatingEntity", _columnsRatingEntity, _foreignKeysRatingEntity, _indicesRatingEntity);
        final TableInfo _existingRatingEntity = TableInfo.read(_db, "RatingEntity");
        if (!_infoRatingEntity.equals(_existingRatingEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "RatingEntity(com.tortaro.barcelo.feature_materials.domain.model.RatingEntity).\n"
                  + " Expected:\n" + _infoRatingEntity + "\n"
                  + " Found:\n" + _existingRatingEntity);
        }
        // Two columns, countId as the only key column.
        final HashMap<String, TableInfo.Column> _columnsLastMaterialSync = new HashMap<String, TableInfo.Column>(2);
        _columnsLastMaterialSync.put("countId", new TableInfo.Column("countId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLastMaterialSync.put("lastSyncTime", new TableInfo.Column("lastSyncTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLastMaterialSync = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLastMaterialSync = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLastMaterialSync = new TableInfo("LastMaterialSync", _columnsLastMaterialSync, _foreignKeysLastMaterialSync, _indicesLastMaterialSync);
        final TableInfo _existingLastMaterialSync = TableInfo.read(_db, "LastMaterialSync");
        if (!_infoLastMaterialSync.equals(_existingLastMaterialSync)) {
          return new RoomOpenHelper.ValidationResult(false, "LastMaterialSync(com.tortaro.barcelo.feature_materials.domain.model.LastMaterialSync).\n"
                  + " Expected:\n" + _infoLastMaterialSync + "\n"
                  + " Found:\n" + _existingLastMaterialSync);
        }
        // Thirteen columns plus one unique index.
        final HashMap<String, TableInfo.Column> _columnsRequestRegistry = new HashMap<String, TableInfo.Column>(13);
        // notNull false for id matches the CREATE, which omits NOT NULL on this key; it is the
        // only key column in this method expected nullable.
        _columnsRequestRegistry.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRequestRegistry.put("codeCenter", new TableInfo.Column("codeCenter", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRequestRegistry.put("nameCenter", new TableInfo.Column("nameCenter", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRequestRegistry.put("codeStore", new TableInfo.Column("codeStore", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRequestRegistry.put("nameStore", new TableInfo.Column("nameStore", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRequestRegistry.put("codeStockType", new TableInfo.Column("codeStockType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRequestRegistry.put("nameStockType", new TableInfo.Column("nameStockType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRequestRegistry.put("deliveryDate", new TableInfo.Column("deliveryDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRequestRegistry.put("comment", new TableInfo.Column("comment", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRequestRegistry.put("requester", new TableInfo.Column("requester", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRequestRegistry.put("requesterSignature", new TableInfo.Column("requesterSignature", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRequestRegistry.put("creationDate", new TableInfo.Column("creationDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Default "0" matches DEFAULT 0 on maxPosition.
        _columnsRequestRegistry.put("maxPosition", new TableInfo.Column("maxPosition", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRequestRegistry = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRequestRegistry = new HashSet<TableInfo.Index>(1);
        _indicesRequestRegistry.add(new TableInfo.Index("index_RequestRegistry_codeCenter_codeStore", true, Arrays.asList("codeCenter","codeStore"), Arrays.asList("ASC","ASC")));
        final TableInfo _infoRequestRegistry = new TableInfo("RequestRegistry", _columnsRequestRegistry, _foreignKeysRequestRegistry, _indicesRequestRegistry);
        final TableInfo _existingRequestRegistry = TableInfo.read(_db, "RequestRegistry");
        if (!_infoRequestRegistry.equals(_existingRequestRegistry)) {
          return new RoomOpenHelper.ValidationResult(false, "RequestRegistry(com.tortaro.barcelo.feature_registry.domain.model.request.RequestRegistry).\n"
                  + " Expected:\n" + _infoRequestRegistry + "\n"
                  + " Found:\n" + _existingRequestRegistry);
        }
        // Twenty-nine columns, no index expected.
        final HashMap<String, TableInfo.Column> _columnsRequestMaterialData = new HashMap<String, TableInfo.Column>(29);
        _columnsRequestMaterialData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRequestMaterialData.put("code", new TableInfo.Column("code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRequestMaterialData.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRequestMaterialData.put("groupCode", new TableInfo.Column("groupCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRequestMaterialData.put("groupName", new TableInfo.Column("groupName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRequestMaterialData.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRequestMaterialData.put("quantityBase", new TableInfo.Column("quantityBase", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRequestMaterialData.put("um", new TableInfo.Column("um", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRequestMaterialData.put("umOrder", new TableInfo.Column("umOrder", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRequestMaterialData.put("quantityOrder", new TableInfo.Column("quantityOrder", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRequestMaterialData.put("unitPrice", new TableInfo.Column("unitPrice", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRequestMaterialData.put("qrCode", new TableInfo.Column("qrCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRequestMaterialData.put("location", new TableInfo.Column("location", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Inside onValidateSchema order is just a map key and column name and needs no quoting;
        // raw SQL against the table still needs backticks.
        _columnsRequestMaterialData.put("order", new TableInfo.Column("order", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRequestMaterialData.put("rating", new TableInfo.Column("rating", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRequestMaterialData.put("umBase", new TableInfo.Column("umBase", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRequestMaterialData.put("currency", new TableInfo.Column("currency", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRequestMaterialData.put("umSelected", new TableInfo.Column("umSelected", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRequestMaterialData.put("eanCode", new TableInfo.Column("eanCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRequestMaterialData.put("numeratorOrder", new TableInfo.Column("numeratorOrder", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRequestMaterialData.put("numeratorBase", new TableInfo.Column("numeratorBase", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRequestMaterialData.put("picturesTaken", new TableInfo.Column("picturesTaken", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRequestMaterialData.put("comment", new TableInfo.Column("comment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRequestMaterialData.put("isNew", new TableInfo.Column("isNew", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRequestMaterialData.put("quantity", new TableInfo.Column("quantity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRequestMaterialData.put("registryId", new TableInfo.Column("registryId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRequestMaterialData.put("position", new TableInfo.Column("position", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRequestMaterialData.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Default "0" matches DEFAULT 0 on isFav.
        _columnsRequestMaterialData.put("isFav", new TableInfo.Column("isFav", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRequestMaterialData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRequestMaterialData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRequestMaterialData = new TableInfo("RequestMaterialData", _columnsRequestMaterialData, _foreignKeysRequestMaterialData, _indicesRequestMaterialData);
        final TableInfo _existingRequestMaterialData = TableInfo.read(_db, "RequestMaterialData");
        if (!_infoRequestMaterialData.equals(_existingRequestMaterialData)) {
          return new RoomOpenHelper.ValidationResult(false, "RequestMaterialData(com.tortaro.barcelo.feature_materials.domain.model.RequestMaterialData).\n"
                  + " Expected:\n" + _infoRequestMaterialData + "\n"
                  + " Found:\n" + _existingRequestMaterialData);
        }
        // Six columns; fatherId and requestId are the nullable ones.
        final HashMap<String, TableInfo.Column> _columnsCategory = new HashMap<String, TableInfo.Column>(6);
        _columnsCategory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("articlesGroup", new TableInfo.Column("articlesGroup", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("fatherId", new TableInfo.Column("fatherId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("isMain", new TableInfo.Column("isMain", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("requestId", new TableInfo.Column("requestId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCategory = new HashSet<TableInfo.Index>(1);
        // The unique index includes the nullable fatherId, as created.
        _indicesCategory.add(new TableInfo.Index("index_Category_articlesGroup_fatherId", true, Arrays.asList("articlesGroup","fatherId"), Arrays.asList("ASC","ASC")));
        final TableInfo _infoCategory = new TableInfo("Category", _columnsCategory, _foreignKeysCategory, _indicesCategory);
        final TableInfo _existingCategory = TableInfo.read(_db, "Category");
        if (!_infoCategory.equals(_existingCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "Category(com.tortaro.barcelo.feature_categories.domain.model.Category).\n"
                  + " Expected:\n" + _infoCategory + "\n"
                  + " Found:\n" + _existingCategory);
        }
        // Reached only when all 37 tables matched; a passing result carries no message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "14c1093bff5605304b7956984de32fa4", "6e2c04bb19128bdc058508ba22b84e8e");
    // The configuration carries the file name, null for an in-memory database, and the
    // RoomOpenHelper built above as callback, so every open of this helper passes through create
    // or migrate, validate and open.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder's configuration, so a factory set on the builder replaces
    // the default one; this method only supplies the settings.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Each name listed is watched for writes so observable queries rerun afterwards; a table left
  // out would never notify its observers. Both maps are empty because no FTS shadow tables or
  // views are declared.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "DocumentScan","ReceptorMerchandise","Configuration","OrderInCurse","LineMaterial","Provider","IncidencesMaterial","IncidencesMaterialImages","IncidenceImageInfo","IncidenceImageTemp","IncidencesHeader","IncidencesHeaderImages","ProviderModel","TraceabilityMaterial","entry_warehouse_table","LossInCurse","FavWarehouse","MaterialImage","LossMaterial","StockType","TransferInCurse","ImageRelation","TransferMaterial","EntryFilterConfig","AboutBStoresVersion","Warehouse","InventoryRegistry","Image","ImageRelation2","MaterialData","Email","MaterialDataQuantity","RatingEntity","LastMaterialSync","RequestRegistry","RequestMaterialData","Category");
  }

  // Deletes every row from all 37 tables in one transaction, keeping the schema and
  // room_master_table. DELETE does not reset sqlite_sequence, so AUTOINCREMENT keys continue: if
  // DocumentScan's highest id was 10, the next insert after clearing gets 11.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries,
    // because the deletes, checkpoint and VACUUM block.
    super.assertNotMainThread();
    // Getting the writable database may itself run create or migration if this is the first access
    // to the file.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The superclass transaction is used so its invalidation bookkeeping runs. If any DELETE
      // throws, setTransactionSuccessful is skipped and endTransaction rolls back every table,
      // leaving all rows as they were.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `DocumentScan`");
      _db.execSQL("DELETE FROM `ReceptorMerchandise`");
      _db.execSQL("DELETE FROM `Configuration`");
      _db.execSQL("DELETE FROM `OrderInCurse`");
      _db.execSQL("DELETE FROM `LineMaterial`");
      _db.execSQL("DELETE FROM `Provider`");
      _db.execSQL("DELETE FROM `IncidencesMaterial`");
      _db.execSQL("DELETE FROM `IncidencesMaterialImages`");
      _db.execSQL("DELETE FROM `IncidenceImageInfo`");
      _db.execSQL("DELETE FROM `IncidenceImageTemp`");
      _db.execSQL("DELETE FROM `IncidencesHeader`");
      _db.execSQL("DELETE FROM `IncidencesHeaderImages`");
      _db.execSQL("DELETE FROM `ProviderModel`");
      _db.execSQL("DELETE FROM `TraceabilityMaterial`");
      _db.execSQL("DELETE FROM `entry_warehouse_table`");
      _db.execSQL("DELETE FROM `LossInCurse`");
      _db.execSQL("DELETE FROM `FavWarehouse`");
      _db.execSQL("DELETE FROM `MaterialImage`");
      _db.execSQL("DELETE FROM `LossMaterial`");
      _db.execSQL("DELETE FROM `StockType`");
      _db.execSQL("DELETE FROM `TransferInCurse`");
      _db.execSQL("DELETE FROM `ImageRelation`");
      _db.execSQL("DELETE FROM `TransferMaterial`");
      _db.execSQL("DELETE FROM `EntryFilterConfig`");
      _db.execSQL("DELETE FROM `AboutBStoresVersion`");
      _db.execSQL("DELETE FROM `Warehouse`");
      _db.execSQL("DELETE FROM `InventoryRegistry`");
      _db.execSQL("DELETE FROM `Image`");
      _db.execSQL("DELETE FROM `ImageRelation2`");
      _db.execSQL("DELETE FROM `MaterialData`");
      _db.execSQL("DELETE FROM `Email`");
      _db.execSQL("DELETE FROM `MaterialDataQuantity`");
      _db.execSQL("DELETE FROM `RatingEntity`");
      _db.execSQL("DELETE FROM `LastMaterialSync`");
      _db.execSQL("DELETE FROM `RequestRegistry`");
      _db.execSQL("DELETE FROM `RequestMaterialData`");
      _db.execSQL("DELETE FROM `Category`");
      // Reached only when all 37 deletes succeeded; without it endTransaction rolls them back.
      super.setTransactionSuccessful();
    } finally {
      // Ends the transaction whether or not the deletes succeeded; once no transaction remains
      // open, the tracker refreshes and observers of the cleared tables are notified.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so if the caller had an outer transaction open,
      // inTransaction stays true and the file is not compacted; otherwise VACUUM rebuilds the file
      // and frees the space the deleted rows used.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the type converter classes its implementation reports needing. Room
  // checks these against converters supplied on the builder and fails during build if a required
  // one is missing.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(DocumentScanDAO.class, DocumentScanDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(ReceptorMerchandiseDAO.class, ReceptorMerchandiseDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(ConfigurationAppDAO.class, ConfigurationAppDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(OrderInCurseDAO.class, OrderInCurseDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(LineMaterialDAO.class, LineMaterialDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(IncidenceMaterialDAO.class, IncidenceMaterialDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(IncidenceImageInfoDAO.class, IncidenceImageInfoDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(ProviderDAO.class, ProviderDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(IncidenceImageTempDAO.class, IncidenceImageTempDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(IncidenceMaterialImagesDAO.class, IncidenceMaterialImagesDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(IncidencesHeaderDAO.class, IncidencesHeaderDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(IncidenceHeaderImagesDAO.class, IncidenceHeaderImagesDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(ProviderModelDAO.class, ProviderModelDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(TraceabilityMaterialDAO.class, TraceabilityMaterialDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(WarehouseDAO.class, WarehouseDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(LossInCurseDAO.class, LossInCurseDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(FavWarehouseDAO.class, FavWarehouseDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(MaterialImageDAO.class, MaterialImageDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(LossMaterialDAO.class, LossMaterialDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(StockTypeDAO.class, StockTypeDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(TransferInCurseDAO.class, TransferInCurseDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(ImageRelationDAO.class, ImageRelationDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(TransferMaterialDAO.class, TransferMaterialDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(EntryFilterConfigDAO.class, EntryFilterConfigDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(AboutBStoresDAO.class, AboutBStoresDAO_Impl.getRequiredConverters());
    // Both WarehouseDAO interfaces get their own entry; the keys are Class objects, so the shared
    // simple name does not make them collide.
    _typeConvertersMap.put(com.tortaro.barcelo.feature_stores.data.data_source.WarehouseDAO.class, com.tortaro.barcelo.feature_stores.data.data_source.WarehouseDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(InventoryRegistryDAO.class, InventoryRegistryDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(ImageDAO.class, ImageDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(ImageRelation2DAO.class, ImageRelation2DAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(MaterialDataDAO.class, MaterialDataDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(EmailDAO.class, EmailDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(MaterialDataQuantityDAO.class, MaterialDataQuantityDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(RatingEntityDAO.class, RatingEntityDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(LastMaterialSyncDAO.class, LastMaterialSyncDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(RequestRegistryDAO.class, RequestRegistryDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(CategoriesDAO.class, CategoriesDAO_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Empty because none of the auto migrations in getAutoMigrations is built with a spec, so the
  // map Room passes to that method carries nothing it uses.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Room combines these with any manual migrations and picks a path by start and end version. The
  // last entry must end at 52, the version given to RoomOpenHelper.Delegate.
  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // A file at 47 runs the five steps from 47 to 48 through 51 to 52 in one open; a file already
    // at 52 runs none. Each step is built with no arguments, matching the empty spec set.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    _autoMigrations.add(new BarceloDatabase_AutoMigration_40_41_Impl());
    _autoMigrations.add(new BarceloDatabase_AutoMigration_41_42_Impl());
    _autoMigrations.add(new BarceloDatabase_AutoMigration_42_43_Impl());
    _autoMigrations.add(new BarceloDatabase_AutoMigration_43_44_Impl());
    _autoMigrations.add(new BarceloDatabase_AutoMigration_44_45_Impl());
    // There is no step from 45 to 46 in this list. Room chains migrations by their start and end
    // versions, so a file at 45 or lower reaches 46 only through a Migration for that step added
    // on the builder. The auto migrations here cover 40 to 45 and 46 to 52 only.
    _autoMigrations.add(new BarceloDatabase_AutoMigration_46_47_Impl());
    _autoMigrations.add(new BarceloDatabase_AutoMigration_47_48_Impl());
    _autoMigrations.add(new BarceloDatabase_AutoMigration_48_49_Impl());
    _autoMigrations.add(new BarceloDatabase_AutoMigration_49_50_Impl());
    _autoMigrations.add(new BarceloDatabase_AutoMigration_50_51_Impl());
    _autoMigrations.add(new BarceloDatabase_AutoMigration_51_52_Impl());
    return _autoMigrations;
  }

  // Double-checked lazy creation: once the DAO exists, the volatile read returns it without
  // locking. Otherwise the thread locks this database, checks again so two racing threads still
  // build only one instance, and creates the DAO with this database so its queries and writes run
  // through it. Every getter below follows the same steps and locks the same object.
  @Override
  public DocumentScanDAO documentScanDAO() {
    if (_documentScanDAO != null) {
      return _documentScanDAO;
    } else {
      synchronized(this) {
        if(_documentScanDAO == null) {
          _documentScanDAO = new DocumentScanDAO_Impl(this);
        }
        return _documentScanDAO;
      }
    }
  }

  // The second null check inside the lock stops a thread that waited on the lock from replacing an
  // instance another thread already built and returned.
  @Override
  public ReceptorMerchandiseDAO receptorMerchandiseDAO() {
    if (_receptorMerchandiseDAO != null) {
      return _receptorMerchandiseDAO;
    } else {
      synchronized(this) {
        if(_receptorMerchandiseDAO == null) {
          _receptorMerchandiseDAO = new ReceptorMerchandiseDAO_Impl(this);
        }
        return _receptorMerchandiseDAO;
      }
    }
  }

  // The method name configurationDao differs from the type ConfigurationAppDAO. The superclass
  // declares the name, so renaming it means changing the abstract declaration as well.
  @Override
  public ConfigurationAppDAO configurationDao() {
    if (_configurationAppDAO != null) {
      return _configurationAppDAO;
    } else {
      synchronized(this) {
        if(_configurationAppDAO == null) {
          _configurationAppDAO = new ConfigurationAppDAO_Impl(this);
        }
        return _configurationAppDAO;
      }
    }
  }

  // Once set, the field is never reassigned, so callers get the same OrderInCurseDAO on every call
  // and may keep the reference.
  @Override
  public OrderInCurseDAO orderInCurseDao() {
    if (_orderInCurseDAO != null) {
      return _orderInCurseDAO;
    } else {
      synchronized(this) {
        if(_orderInCurseDAO == null) {
          _orderInCurseDAO = new OrderInCurseDAO_Impl(this);
        }
        return _orderInCurseDAO;
      }
    }
  }

  // The DAO is built inside the lock, so a slow constructor delays the first call of every other
  // getter, since all of them lock this database.
  @Override
  public LineMaterialDAO lineMaterialDAO() {
    if (_lineMaterialDAO != null) {
      return _lineMaterialDAO;
    } else {
      synchronized(this) {
        if(_lineMaterialDAO == null) {
          _lineMaterialDAO = new LineMaterialDAO_Impl(this);
        }
        return _lineMaterialDAO;
      }
    }
  }

  // Named incidenceDAO but returns IncidenceMaterialDAO; the header incidences have a separate
  // getter, incidencesHeaderDAO.
  @Override
  public IncidenceMaterialDAO incidenceDAO() {
    if (_incidenceMaterialDAO != null) {
      return _incidenceMaterialDAO;
    } else {
      synchronized(this) {
        if(_incidenceMaterialDAO == null) {
          _incidenceMaterialDAO = new IncidenceMaterialDAO_Impl(this);
        }
        return _incidenceMaterialDAO;
      }
    }
  }

  // incidenceImagePathDAO returns IncidenceImageInfoDAO; the method and type names differ, so
  // search by type when tracing callers.
  @Override
  public IncidenceImageInfoDAO incidenceImagePathDAO() {
    if (_incidenceImageInfoDAO != null) {
      return _incidenceImageInfoDAO;
    } else {
      synchronized(this) {
        if(_incidenceImageInfoDAO == null) {
          _incidenceImageInfoDAO = new IncidenceImageInfoDAO_Impl(this);
        }
        return _incidenceImageInfoDAO;
      }
    }
  }

  // providerDAO and providerModelDAO return two different interfaces; each keeps its own cached
  // instance.
  @Override
  public ProviderDAO providerDAO() {
    if (_providerDAO != null) {
      return _providerDAO;
    } else {
      synchronized(this) {
        if(_providerDAO == null) {
          _providerDAO = new ProviderDAO_Impl(this);
        }
        return _providerDAO;
      }
    }
  }

  // incidenceImagePathAuxDAO returns IncidenceImageTempDAO, cached in _incidenceImageTempDAO.
  @Override
  public IncidenceImageTempDAO incidenceImagePathAuxDAO() {
    if (_incidenceImageTempDAO != null) {
      return _incidenceImageTempDAO;
    } else {
      synchronized(this) {
        if(_incidenceImageTempDAO == null) {
          _incidenceImageTempDAO = new IncidenceImageTempDAO_Impl(this);
        }
        return _incidenceImageTempDAO;
      }
    }
  }

  // Same lazy steps; the material-incidence images DAO is independent of the header images one
  // further down.
  @Override
  public IncidenceMaterialImagesDAO incidenceMaterialImagesDAO() {
    if (_incidenceMaterialImagesDAO != null) {
      return _incidenceMaterialImagesDAO;
    } else {
      synchronized(this) {
        if(_incidenceMaterialImagesDAO == null) {
          _incidenceMaterialImagesDAO = new IncidenceMaterialImagesDAO_Impl(this);
        }
        return _incidenceMaterialImagesDAO;
      }
    }
  }

  // Returns IncidencesHeaderDAO, separate from the material incidence DAO returned by
  // incidenceDAO.
  @Override
  public IncidencesHeaderDAO incidencesHeaderDAO() {
    if (_incidencesHeaderDAO != null) {
      return _incidencesHeaderDAO;
    } else {
      synchronized(this) {
        if(_incidencesHeaderDAO == null) {
          _incidencesHeaderDAO = new IncidencesHeaderDAO_Impl(this);
        }
        return _incidencesHeaderDAO;
      }
    }
  }

  // Same lazy steps for IncidenceHeaderImagesDAO.
  @Override
  public IncidenceHeaderImagesDAO incidenceHeaderImagesDAO() {
    if (_incidenceHeaderImagesDAO != null) {
      return _incidenceHeaderImagesDAO;
    } else {
      synchronized(this) {
        if(_incidenceHeaderImagesDAO == null) {
          _incidenceHeaderImagesDAO = new IncidenceHeaderImagesDAO_Impl(this);
        }
        return _incidenceHeaderImagesDAO;
      }
    }
  }

  // Same lazy steps for ProviderModelDAO.
  @Override
  public ProviderModelDAO providerModelDAO() {
    if (_providerModelDAO != null) {
      return _providerModelDAO;
    } else {
      synchronized(this) {
        if(_providerModelDAO == null) {
          _providerModelDAO = new ProviderModelDAO_Impl(this);
        }
        return _providerModelDAO;
      }
    }
  }

  // Same lazy steps for TraceabilityMaterialDAO.
  @Override
  public TraceabilityMaterialDAO traceabilityMaterialDAO() {
    if (_traceabilityMaterialDAO != null) {
      return _traceabilityMaterialDAO;
    } else {
      synchronized(this) {
        if(_traceabilityMaterialDAO == null) {
          _traceabilityMaterialDAO = new TraceabilityMaterialDAO_Impl(this);
        }
        return _traceabilityMaterialDAO;
      }
    }
  }

  // Returns the WarehouseDAO imported from the persistence entry package, cached in _warehouseDAO;
  // warehousesDAO further down returns the other WarehouseDAO interface.
  @Override
  public WarehouseDAO getWarehouseDAO() {
    if (_warehouseDAO != null) {
      return _warehouseDAO;
    } else {
      synchronized(this) {
        if(_warehouseDAO == null) {
          _warehouseDAO = new WarehouseDAO_Impl(this);
        }
        return _warehouseDAO;
      }
    }
  }

  // Same lazy steps for LossInCurseDAO.
  @Override
  public LossInCurseDAO lossInCurseDAO() {
    if (_lossInCurseDAO != null) {
      return _lossInCurseDAO;
    } else {
      synchronized(this) {
        if(_lossInCurseDAO == null) {
          _lossInCurseDAO = new LossInCurseDAO_Impl(this);
        }
        return _lossInCurseDAO;
      }
    }
  }

  // Same lazy steps for FavWarehouseDAO.
  @Override
  public FavWarehouseDAO favWarehouseDAO() {
    if (_favWarehouseDAO != null) {
      return _favWarehouseDAO;
    } else {
      synchronized(this) {
        if(_favWarehouseDAO == null) {
          _favWarehouseDAO = new FavWarehouseDAO_Impl(this);
        }
        return _favWarehouseDAO;
      }
    }
  }

  // Same lazy steps for MaterialImageDAO.
  @Override
  public MaterialImageDAO materialImageDAO() {
    if (_materialImageDAO != null) {
      return _materialImageDAO;
    } else {
      synchronized(this) {
        if(_materialImageDAO == null) {
          _materialImageDAO = new MaterialImageDAO_Impl(this);
        }
        return _materialImageDAO;
      }
    }
  }

  // Same lazy steps for LossMaterialDAO.
  @Override
  public LossMaterialDAO lossMaterialDAO() {
    if (_lossMaterialDAO != null) {
      return _lossMaterialDAO;
    } else {
      synchronized(this) {
        if(_lossMaterialDAO == null) {
          _lossMaterialDAO = new LossMaterialDAO_Impl(this);
        }
        return _lossMaterialDAO;
      }
    }
  }

  // Same lazy steps for StockTypeDAO.
  @Override
  public StockTypeDAO stockTypeDAO() {
    if (_stockTypeDAO != null) {
      return _stockTypeDAO;
    } else {
      synchronized(this) {
        if(_stockTypeDAO == null) {
          _stockTypeDAO = new StockTypeDAO_Impl(this);
        }
        return _stockTypeDAO;
      }
    }
  }

  // Same lazy steps for TransferInCurseDAO.
  @Override
  public TransferInCurseDAO transferInCurseDAO() {
    if (_transferInCurseDAO != null) {
      return _transferInCurseDAO;
    } else {
      synchronized(this) {
        if(_transferInCurseDAO == null) {
          _transferInCurseDAO = new TransferInCurseDAO_Impl(this);
        }
        return _transferInCurseDAO;
      }
    }
  }

  // Returns ImageRelationDAO; imageRelation2DAO further down returns a separate interface with its
  // own cached instance.
  @Override
  public ImageRelationDAO imageRelationDAO() {
    if (_imageRelationDAO != null) {
      return _imageRelationDAO;
    } else {
      synchronized(this) {
        if(_imageRelationDAO == null) {
          _imageRelationDAO = new ImageRelationDAO_Impl(this);
        }
        return _imageRelationDAO;
      }
    }
  }

  // Same lazy steps for TransferMaterialDAO.
  @Override
  public TransferMaterialDAO transferMaterialDAO() {
    if (_transferMaterialDAO != null) {
      return _transferMaterialDAO;
    } else {
      synchronized(this) {
        if(_transferMaterialDAO == null) {
          _transferMaterialDAO = new TransferMaterialDAO_Impl(this);
        }
        return _transferMaterialDAO;
      }
    }
  }

  // Same lazy steps for EntryFilterConfigDAO.
  @Override
  public EntryFilterConfigDAO entryFilterConfigDAO() {
    if (_entryFilterConfigDAO != null) {
      return _entryFilterConfigDAO;
    } else {
      synchronized(this) {
        if(_entryFilterConfigDAO == null) {
          _entryFilterConfigDAO = new EntryFilterConfigDAO_Impl(this);
        }
        return _entryFilterConfigDAO;
      }
    }
  }

  // Same lazy steps; the instance is cached in _aboutBStoresDAO.
  @Override
  public AboutBStoresDAO aboutBStoresDAO() {
    if (_aboutBStoresDAO != null) {
      return _aboutBStoresDAO;
    } else {
      synchronized(this) {
        if(_aboutBStoresDAO == null) {
          _aboutBStoresDAO = new AboutBStoresDAO_Impl(this);
        }
        return _aboutBStoresDAO;
      }
    }
  }

  // Returns the stores-feature WarehouseDAO, cached in _warehouseDAO_1. The type is written in
  // full in the signature and in the constructor call because the imported WarehouseDAO is the
  // other interface.
  @Override
  public com.tortaro.barcelo.feature_stores.data.data_source.WarehouseDAO warehousesDAO() {
    if (_warehouseDAO_1 != null) {
      return _warehouseDAO_1;
    } else {
      synchronized(this) {
        if(_warehouseDAO_1 == null) {
          _warehouseDAO_1 = new com.tortaro.barcelo.feature_stores.data.data_source.WarehouseDAO_Impl(this);
        }
        return _warehouseDAO_1;
      }
    }
  }

  // Same lazy steps for InventoryRegistryDAO.
  @Override
  public InventoryRegistryDAO inventoryRegistryDAO() {
    if (_inventoryRegistryDAO != null) {
      return _inventoryRegistryDAO;
    } else {
      synchronized(this) {
        if(_inventoryRegistryDAO == null) {
          _inventoryRegistryDAO = new InventoryRegistryDAO_Impl(this);
        }
        return _inventoryRegistryDAO;
      }
    }
  }

  // Same lazy steps for ImageDAO.
  @Override
  public ImageDAO imageDAO() {
    if (_imageDAO != null) {
      return _imageDAO;
    } else {
      synchronized(this) {
        if(_imageDAO == null) {
          _imageDAO = new ImageDAO_Impl(this);
        }
        return _imageDAO;
      }
    }
  }

  // Same lazy steps for ImageRelation2DAO.
  @Override
  public ImageRelation2DAO imageRelation2DAO() {
    if (_imageRelation2DAO != null) {
      return _imageRelation2DAO;
    } else {
      synchronized(this) {
        if(_imageRelation2DAO == null) {
          _imageRelation2DAO = new ImageRelation2DAO_Impl(this);
        }
        return _imageRelation2DAO;
      }
    }
  }

  // Same lazy steps for MaterialDataDAO.
  @Override
  public MaterialDataDAO materialDataDAO() {
    if (_materialDataDAO != null) {
      return _materialDataDAO;
    } else {
      synchronized(this) {
        if(_materialDataDAO == null) {
          _materialDataDAO = new MaterialDataDAO_Impl(this);
        }
        return _materialDataDAO;
      }
    }
  }

  // Same lazy steps for EmailDAO.
  @Override
  public EmailDAO emailDAO() {
    if (_emailDAO != null) {
      return _emailDAO;
    } else {
      synchronized(this) {
        if(_emailDAO == null) {
          _emailDAO = new EmailDAO_Impl(this);
        }
        return _emailDAO;
      }
    }
  }

  // Same lazy steps for MaterialDataQuantityDAO.
  @Override
  public MaterialDataQuantityDAO materialDataQuantityDAO() {
    if (_materialDataQuantityDAO != null) {
      return _materialDataQuantityDAO;
    } else {
      synchronized(this) {
        if(_materialDataQuantityDAO == null) {
          _materialDataQuantityDAO = new MaterialDataQuantityDAO_Impl(this);
        }
        return _materialDataQuantityDAO;
      }
    }
  }

  // Same lazy steps for RatingEntityDAO.
  @Override
  public RatingEntityDAO ratingEntityDAO() {
    if (_ratingEntityDAO != null) {
      return _ratingEntityDAO;
    } else {
      synchronized(this) {
        if(_ratingEntityDAO == null) {
          _ratingEntityDAO = new RatingEntityDAO_Impl(this);
        }
        return _ratingEntityDAO;
      }
    }
  }

  // Same lazy steps for LastMaterialSyncDAO.
  @Override
  public LastMaterialSyncDAO lastMaterialSyncDAO() {
    if (_lastMaterialSyncDAO != null) {
      return _lastMaterialSyncDAO;
    } else {
      synchronized(this) {
        if(_lastMaterialSyncDAO == null) {
          _lastMaterialSyncDAO = new LastMaterialSyncDAO_Impl(this);
        }
        return _lastMaterialSyncDAO;
      }
    }
  }

  // Same lazy steps for RequestRegistryDAO.
  @Override
  public RequestRegistryDAO requestRegistryDAO() {
    if (_requestRegistryDAO != null) {
      return _requestRegistryDAO;
    } else {
      synchronized(this) {
        if(_requestRegistryDAO == null) {
          _requestRegistryDAO = new RequestRegistryDAO_Impl(this);
        }
        return _requestRegistryDAO;
      }
    }
  }

  // Same lazy steps for CategoriesDAO. A DAO added to the abstract class needs its own volatile
  // field, a getter like these and an entry in getRequiredTypeConverters.
  @Override
  public CategoriesDAO categoriesDAO() {
    if (_categoriesDAO != null) {
      return _categoriesDAO;
    } else {
      synchronized(this) {
        if(_categoriesDAO == null) {
          _categoriesDAO = new CategoriesDAO_Impl(this);
        }
        return _categoriesDAO;
      }
    }
  }
}
