/*
 * Defines the app's Room database: the abstract class exposes one accessor per DAO, and Room
 * supplies the implementations in generated code. The companion object builds a single shared
 * instance on the first request. Devices holding an older schema are upgraded through the
 * Migration objects declared here, each running raw SQL to create tables, add or drop columns and
 * create unique indexes. getInstance registers all of these migrations with the builder, and Room
 * applies them in order from the stored version up to the current one. All callers share that one
 * instance, so every DAO they obtain works on the same database file.
 */
package com.tortaro.barcelo.persistence

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.tortaro.barcelo.feature_categories.data.data_source.CategoriesDAO
import com.tortaro.barcelo.feature_configuration.data.data_source.ConfigurationAppDAO
import com.tortaro.barcelo.feature_emails.data.data_source.EmailDAO
import com.tortaro.barcelo.feature_images.data.data_source.ImageDAO
import com.tortaro.barcelo.feature_images.data.data_source.ImageRelation2DAO
import com.tortaro.barcelo.feature_materials.data.data_source.LastMaterialSyncDAO
import com.tortaro.barcelo.feature_materials.data.data_source.MaterialDataDAO
import com.tortaro.barcelo.feature_materials.data.data_source.MaterialDataQuantityDAO
import com.tortaro.barcelo.feature_materials.data.data_source.RatingEntityDAO
import com.tortaro.barcelo.feature_registry.data.data_source.inventories.InventoryRegistryDAO
import com.tortaro.barcelo.feature_registry.data.data_source.requests.RequestRegistryDAO
import com.tortaro.barcelo.feature_stock_types.data.data_source.StockTypeDAO
import com.tortaro.barcelo.persistence.about.AboutBStoresDAO
import com.tortaro.barcelo.persistence.documentscan.DocumentScanDAO
import com.tortaro.barcelo.persistence.entry.WarehouseDAO
import com.tortaro.barcelo.persistence.entryOrder.EntryFilterConfigDAO
import com.tortaro.barcelo.persistence.imageRelation.ImageRelationDAO
import com.tortaro.barcelo.persistence.incidenceImageinfo.IncidenceImageInfoDAO
import com.tortaro.barcelo.persistence.incidenceimagepath_temp.IncidenceImageTempDAO
import com.tortaro.barcelo.persistence.incidences.header.IncidenceHeaderImagesDAO
import com.tortaro.barcelo.persistence.incidences.header.IncidencesHeaderDAO
import com.tortaro.barcelo.persistence.incidences.material.IncidenceMaterialDAO
import com.tortaro.barcelo.persistence.incidences.material.IncidenceMaterialImagesDAO
import com.tortaro.barcelo.persistence.loss.LossInCurseDAO
import com.tortaro.barcelo.persistence.lossImage.MaterialImageDAO
import com.tortaro.barcelo.persistence.lossMaterial.LossMaterialDAO
import com.tortaro.barcelo.persistence.material.LineMaterialDAO
import com.tortaro.barcelo.persistence.order.OrderInCurseDAO
import com.tortaro.barcelo.persistence.provider.ProviderDAO
import com.tortaro.barcelo.persistence.providers.ProviderModelDAO
import com.tortaro.barcelo.persistence.receptor.ReceptorMerchandiseDAO
import com.tortaro.barcelo.persistence.traceability.TraceabilityMaterialDAO
import com.tortaro.barcelo.persistence.transfer.TransferInCurseDAO
import com.tortaro.barcelo.persistence.transferMaterial.TransferMaterialDAO
import com.tortaro.barcelo.persistence.warehouse.FavWarehouseDAO

/**
 * Extends RoomDatabase so Room can supply the concrete subclass and its DAO instances; code
 * obtains an instance through getInstance in the companion object rather than constructing one.
 */
abstract class BarceloDatabase : RoomDatabase() {
    /**
     * Exposed as a property rather than a function; Room implements abstract DAO properties and
     * abstract DAO functions alike, each returning the DAO bound to this database.
     */
    abstract val warehouseDAO: WarehouseDAO
    /**
     * Fully qualified because a different WarehouseDAO, from the persistence.entry package, is
     * already imported for the property above; both types are served by this database.
     */
    abstract fun warehousesDAO(): com.tortaro.barcelo.feature_stores.data.data_source.WarehouseDAO
    abstract fun materialDataDAO(): MaterialDataDAO
    abstract fun materialDataQuantityDAO(): MaterialDataQuantityDAO
    abstract fun lineMaterialDAO(): LineMaterialDAO
    abstract fun incidencesHeaderDAO(): IncidencesHeaderDAO
    abstract fun incidenceHeaderImagesDAO(): IncidenceHeaderImagesDAO
    abstract fun incidenceDAO(): IncidenceMaterialDAO
    abstract fun incidenceMaterialImagesDAO(): IncidenceMaterialImagesDAO
    abstract fun providerDAO(): ProviderDAO
    abstract fun imageRelationDAO(): ImageRelationDAO
    abstract fun imageDAO(): ImageDAO
    abstract fun imageRelation2DAO(): ImageRelation2DAO
    abstract fun incidenceImagePathDAO(): IncidenceImageInfoDAO
    abstract fun incidenceImagePathAuxDAO(): IncidenceImageTempDAO
    abstract fun configurationDao(): ConfigurationAppDAO
    abstract fun orderInCurseDao(): OrderInCurseDAO
    abstract fun providerModelDAO(): ProviderModelDAO
    abstract fun entryFilterConfigDAO(): EntryFilterConfigDAO
    abstract fun favWarehouseDAO(): FavWarehouseDAO
    abstract fun stockTypeDAO(): StockTypeDAO
    abstract fun lossInCurseDAO(): LossInCurseDAO
    abstract fun lossMaterialDAO(): LossMaterialDAO
    abstract fun materialImageDAO(): MaterialImageDAO
    abstract fun transferInCurseDAO(): TransferInCurseDAO
    abstract fun transferMaterialDAO(): TransferMaterialDAO
    abstract fun aboutBStoresDAO(): AboutBStoresDAO
    abstract fun receptorMerchandiseDAO(): ReceptorMerchandiseDAO
    abstract fun traceabilityMaterialDAO(): TraceabilityMaterialDAO
    abstract fun inventoryRegistryDAO(): InventoryRegistryDAO
    abstract fun requestRegistryDAO(): RequestRegistryDAO
    abstract fun emailDAO(): EmailDAO
    abstract fun ratingEntityDAO(): RatingEntityDAO
    abstract fun lastMaterialSyncDAO(): LastMaterialSyncDAO
    abstract fun categoriesDAO(): CategoriesDAO
    abstract fun documentScanDAO(): DocumentScanDAO

    /**
     * Holds the shared database instance and every schema migration, so there is one copy of each
     * per process.
     */
    companion object {
        @Volatile
        private var INSTANCE: BarceloDatabase? = null
        /**
         * Each Migration(from, to) moves the schema up exactly one version. Its SQL must leave the
         * tables matching what Room expects at the target version; otherwise Room's post-migration
         * schema check fails the open.
         */
        private val MIGRATION_21_22 = object : Migration(21, 22) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // SQLite only allows adding a NOT NULL column when a non-null default is given, so
                // existing LineMaterial rows receive an empty string for manual.
                database.execSQL("ALTER TABLE LineMaterial ADD COLUMN manual TEXT NOT NULL DEFAULT ''")
            }
        }
        /**
         * Creates ProviderModel keyed by providerId, so each provider holds at most one code; no
         * rows are copied in, and the table starts empty.
         */
        private val MIGRATION_22_23 = object : Migration(22, 23) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "CREATE TABLE ProviderModel " +
                            "(code TEXT NOT NULL DEFAULT '', " +
                            "providerId INTEGER NOT NULL, " +
                            "PRIMARY KEY(providerId))"
                )
            }
        }
        /**
         * Creates entry_warehouse_table keyed by code; its central column is added later in
         * MIGRATION_31_32.
         */
        private val MIGRATION_23_24 = object : Migration(23, 24) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "CREATE TABLE entry_warehouse_table " +
                            "(name TEXT NOT NULL DEFAULT '', " +
                            "code TEXT NOT NULL DEFAULT '',PRIMARY KEY(code))"
                )
            }
        }
        /**
         * Existing OrderInCurse rows get an empty warehouse string, under the same NOT NULL
         * default rule as in MIGRATION_21_22.
         */
        private val MIGRATION_24_25 = object : Migration(24, 25) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "ALTER TABLE OrderInCurse ADD COLUMN warehouse TEXT NOT NULL DEFAULT ''"
                )
            }
        }
        /**
         * Adds eight tables in one step: FavWarehouse, StockType, the loss pair LossInCurse and
         * LossMaterial, the image pair MaterialImage and ImageRelation, and the transfer pair
         * TransferInCurse and TransferMaterial. Android runs an upgrade inside a transaction, so a
         * failing statement leaves the database at version 25.
         */
        private val MIGRATION_25_26 = object : Migration(25, 26) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // FavWarehouse table
                database.execSQL(
                    "create table FavWarehouse(whCode TEXT not null PRIMARY KEY, name TEXT not null,codeCenter TEXT not null)"
                )

                // Unique over (whCode, codeCenter). The name follows Room's default
                // index_<table>_<columns> pattern, which the schema check compares along with the
                // column list.
                database.execSQL(
                    "create unique index index_FavWarehouse_whCode_codeCenter on " +
                            "FavWarehouse(whCode, codeCenter)"
                )

                // StockType table
                database.execSQL(
                    "create table StockType" +
                            "(isSlogan INTEGER not null, " +
                            "stockTypeId INTEGER not null PRIMARY KEY, " +
                            "provName TEXT not null, " +
                            "provCode TEXT not null, " +
                            "codeStore TEXT not null, " +
                            "codeCenter TEXT not null)"
                )

                // Allows one StockType row per provider code, store and center; a second row with
                // the same three values violates this index.
                database.execSQL(
                    "create unique index index_StockType_provCode_codeStore_codeCenter on " +
                            "StockType (provCode, codeStore, codeCenter)"
                )

                // LossInCurse table

                database.execSQL(
                    "create table LossInCurse" +
                            "(lossInCurseId INTEGER not null PRIMARY KEY, " +
                            "codeStore TEXT not null, " +
                            "stockCode TEXT not null, " +
                            "stockId INTEGER not null, " +
                            "codeCenter TEXT not null, " +
                            "receptor TEXT not null, " +
                            "lossDate TEXT not null, " +
                            "comment TEXT not null, " +
                            "signature TEXT, " +
                            "creationDate TEXT not null)"
                )

                database.execSQL(
                    "create unique index index_LossInCurse_lossInCurseId_codeStore_codeCenter_creationDate" +
                            " on LossInCurse(lossInCurseId, codeStore, codeCenter, creationDate)"
                )

                // LossMaterial table
                database.execSQL(
                    "create table LossMaterial" +
                            "(lossMaterialId INTEGER not null PRIMARY KEY, " +
                            "lossInCurseId INTEGER not null, " +
                            "code TEXT not null, " +
                            "name TEXT, " +
                            "umMeasure TEXT, " +
                            "codeGrp TEXT, " +
                            "nameGrp TEXT, " +
                            "numerator REAL, " +
                            "umOrder TEXT, " +
                            "denominator REAL, " +
                            "status TEXT not null, " +
                            "umSelected TEXT not null, " +
                            "quantityCounted REAL not null, " +
                            "numPictures INTEGER not null)"
                )

                // Each loss lists a material code once: LossMaterial rows are unique per
                // (lossInCurseId, code). lossInCurseId links a line back to its LossInCurse header
                // by value only, since no foreign key is declared.
                database.execSQL(
                    "create unique index index_LossMaterial_lossInCurseId_code" +
                            " on LossMaterial(lossInCurseId, code)"
                )

                // MaterialImage table
                database.execSQL(
                    "create table MaterialImage" +
                            "(materialImageId INTEGER not null PRIMARY KEY, " +
                            "imgPath TEXT not null, " +
                            "takenFromApp INTEGER not null)"
                )
                // ImageRelation table
                database.execSQL(
                    "create table ImageRelation" +
                            "(objectId INTEGER not null, " +
                            "imageId INTEGER not null, " +
                            "objectType TEXT not null, " +
                            "PRIMARY KEY(objectId, imageId))"
                )

                // TransferInCurse table

                database.execSQL(
                    "create table TransferInCurse" +
                            "(transferInCurseId INTEGER not null PRIMARY KEY, " +
                            "codeSolicitantStore TEXT not null, " +
                            "codeSupplierStore TEXT not null, " +
                            "stockCode TEXT not null, " +
                            "stockId INTEGER not null, " +
                            "codeCenter TEXT not null, " +
                            "transferDate TEXT not null, " +
                            "solicitant TEXT not null, " +
                            "supplier TEXT not null, " +
                            "solicitantSignature TEXT, " +
                            "supplierSignature TEXT, " +
                            "comment TEXT not null," +
                            "creationDate TEXT not null )"
                )

                // The index name is assembled from several string pieces. After concatenation it
                // reads index_TransferInCurse_ followed by the five column names joined by
                // underscores, matching the column list that follows.
                database.execSQL(
                    "create unique index index_TransferInCurse_transferInCurseId_codeSolicitantStore" +
                            "_codeSupplierStore_codeCenter" +
                            "_creationDate" +
                            " on TransferInCurse(transferInCurseId, codeSolicitantStore, codeSupplierStore, codeCenter" +
                            ", creationDate)"
                )

                // TransferMaterial table
                database.execSQL(
                    "create table TransferMaterial" +
                            "(transferMaterialId INTEGER not null PRIMARY KEY, " +
                            "transferInCurseId INTEGER not null, " +
                            "code TEXT not null, " +
                            "name TEXT, " +
                            "umMeasure TEXT, " +
                            "codeGrp TEXT, " +
                            "nameGrp TEXT, " +
                            "numerator REAL, " +
                            "umOrder TEXT, " +
                            "denominator REAL, " +
                            "status TEXT not null, " +
                            "umSelected TEXT not null, " +
                            "quantityCounted REAL not null)"
                )
                // Same shape as the LossMaterial index: each transfer lists a material code once,
                // linked to TransferInCurse through transferInCurseId.
                database.execSQL(
                    "create unique index index_TransferMaterial_transferInCurseId_code" +
                            " on TransferMaterial(transferInCurseId, code)"
                )
            }
        }
        /**
         * Creates EntryFilterConfig with nullable selection and sort columns, so a stored row may
         * leave either one unset.
         */
        private val MIGRATION_26_27 = object : Migration(26, 27) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "CREATE TABLE EntryFilterConfig" +
                            "(entryFilterConfigId INT NOT NULL PRIMARY KEY," +
                            "purchaseOrderOrDateSelected TEXT," +
                            "sortName TEXT)"
                )
            }
        }
        /**
         * Creates AboutBStoresVersion, which holds one required lastVersion string per integer id.
         */
        private val MIGRATION_27_28 = object : Migration(27, 28) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "create table AboutBStoresVersion(id INTEGER not null PRIMARY KEY, lastVersion TEXT not null)"
                )
            }
        }
        /**
         * Existing Configuration rows get selection_days = 15. New rows receive the same value
         * when an insert omits the column.
         */
        private val MIGRATION_28_29 = object : Migration(28, 29) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "alter table Configuration add column selection_days INT not null default 15"
                )
            }
        }
        /**
         * Existing Configuration rows get inv_filter_order set to the text GROUP_ARTICLES through
         * the column default.
         */
        private val MIGRATION_29_30 = object : Migration(29, 30) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "alter table Configuration add column inv_filter_order TEXT not null default 'GROUP_ARTICLES'"
                )
            }
        }

        /**
         * Creates Warehouse keyed by code. isFavorite is stored as an INTEGER with default 0, so a
         * warehouse inserted without that column starts as not favourite.
         */
        private val MIGRATION_30_31 = object : Migration(30, 31) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "CREATE TABLE Warehouse(code TEXT not null PRIMARY KEY," +
                            "name TEXT not null," +
                            "isFavorite INTEGER not null default(0))"
                )
            }
        }

        /**
         * Creates InventoryRegistry with a text id as key. The writer and provider name and
         * signature columns are nullable, while the counter's are required. Later migrations add
         * ownerId and username to this table.
         */
        private val MIGRATION_31_32 = object : Migration(31, 32) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "create table InventoryRegistry" +
                            "(id TEXT not null PRIMARY KEY," +
                            "uuid TEXT not null," +
                            "inventoryId INTEGER not null," +
                            "state INTEGER not null," +
                            "codeCenter TEXT not null," +
                            "nameCenter TEXT not null," +
                            "codeWarehouse TEXT not null," +
                            "nameWarehouse TEXT not null," +
                            "codeStockType TEXT not null," +
                            "nameStockType TEXT not null," +
                            "comment TEXT not null," +
                            "date TEXT not null," +
                            "counterName TEXT not null," +
                            "counterSignature TEXT not null," +
                            "writerName TEXT," +
                            "writerSignature TEXT," +
                            "providerName TEXT," +
                            "providerSignature TEXT)"
                )

                // Existing entry_warehouse_table rows, created in MIGRATION_23_24, get an empty
                // central value.
                database.execSQL(
                    "alter table entry_warehouse_table add column central TEXT not null default ''"
                )
            }
        }

        /**
         * Creates the Image, ImageRelation2 and MaterialData tables, then extends
         * InventoryRegistry with ownerId.
         */
        private val MIGRATION_32_33 = object : Migration(32, 33) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "CREATE TABLE Image(id INTEGER not null PRIMARY KEY," +
                            "path TEXT not null," +
                            "takenFromApp INTEGER not null)"
                )

                // Same shape as ImageRelation from MIGRATION_25_26, except that objectId is TEXT,
                // so images can be linked to objects with string ids. The composite key stops the
                // same image from being linked twice to one object.
                database.execSQL(
                    "CREATE TABLE ImageRelation2(" +
                            "objectId TEXT not null, " +
                            "imageId INTEGER not null, " +
                            "objectType TEXT not null, " +
                            "PRIMARY KEY(objectId, imageId))"
                )

                // MaterialData keeps most values, including quantity and expiration, as TEXT;
                // ean_code, expiration and quantity are its only nullable columns. Its unique
                // index arrives in MIGRATION_37_38.
                database.execSQL(
                    "CREATE TABLE MaterialData(id INTEGER not null PRIMARY KEY," +
                            "materialCode TEXT not null ," +
                            "materialName TEXT not null ," +
                            "unit TEXT not null ," +
                            "group_code TEXT not null ," +
                            "group_name TEXT not null ," +
                            "visible TEXT not null ," +
                            "qr_code TEXT not null ," +
                            "ean_code TEXT ," +
                            "location TEXT not null ," +
                            "orderMaterial TEXT not null ," +
                            "rating TEXT not null," +
                            "expiration TEXT ," +
                            "quantity TEXT , " +
                            "remote_id INTEGER not null, " +
                            "count_id TEXT not null)"
                )


                // InventoryRegistry rows that existed before this step get an empty ownerId.
                database.execSQL(
                    "alter table InventoryRegistry add column ownerId TEXT not null default ''"
                )
            }
        }

        /**
         * Creates Email and MaterialDataQuantity; Email gains two more columns in MIGRATION_39_40.
         */
        private val MIGRATION_33_34 = object : Migration(33, 34) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "create table Email" +
                            "(id INTEGER not null primary key," +
                            "email TEXT not null)"
                )
                // Stores a text quantity per id, tied to a material by the materialId value. No
                // foreign key or unique index constrains materialId, so one material can have
                // several rows.
                database.execSQL(
                    "create table MaterialDataQuantity" +
                            "(id INTEGER not null primary key," +
                            "materialId INTEGER not null," +
                            "quantity TEXT not null)"
                )
            }
        }

        /**
         * RatingEntity is keyed by (name, countId), so a rating name can repeat only across
         * different counts. RegistryEmail links emails to registries by id with a checked flag,
         * and is dropped again in MIGRATION_39_40.
         */
        private val MIGRATION_34_35 = object : Migration(34, 35) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "create table RatingEntity" +
                            "(countId TEXT not null," +
                            "name TEXT not null, " +
                            "primary key(name, countId))"
                )

                database.execSQL(
                    "create table RegistryEmail" +
                            "(emailId INTEGER not null," +
                            "registryId TEXT not null," +
                            "checked INTEGER not null," +
                            "primary key(emailId, registryId))"
                )
            }
        }

        /**
         * Backfills timesCounted with 0 for existing MaterialData rows.
         */
        private val MIGRATION_35_36 = object : Migration(35, 36) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "alter table MaterialData add column timesCounted INTEGER not null default 0"
                )
            }
        }

        /**
         * Creates LastMaterialSync, which holds one row per countId with an integer lastSyncTime.
         */
        private val MIGRATION_36_37 = object : Migration(36, 37) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "create table LastMaterialSync" +
                            "(countId TEXT not null," +
                            "lastSyncTime INTEGER not null," +
                            "primary key(countId))"
                )
            }
        }

        /**
         * Adds picturesTaken, set to 0 for existing rows, and then a unique index on material
         * code, location and count id.
         */
        private val MIGRATION_37_38 = object : Migration(37, 38) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "alter table MaterialData add column picturesTaken INTEGER not null default 0"
                )

                // Requires that no two existing MaterialData rows share a (materialCode, location,
                // count_id) triple; if any do, SQLite rejects this statement and the migration
                // stops with an error.
                database.execSQL(
                    "create unique index index_MaterialData_materialCode_location_count_id on " +
                            "MaterialData(materialCode, location, count_id)"
                )
            }
        }

        /**
         * Existing InventoryRegistry rows get an empty username.
         */
        private val MIGRATION_38_39 = object : Migration(38, 39) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "alter table InventoryRegistry add column username TEXT not null default ''"
                )
            }
        }

        /**
         * Moves the checked state onto Email itself. isChecked defaults to 1, so existing
         * addresses start checked, relatedObjectId starts as null, and the RegistryEmail link
         * table is removed.
         */
        private val MIGRATION_39_40 = object : Migration(39, 40) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "alter table Email add column isChecked INTEGER not null default 1"
                )
                database.execSQL(
                    "alter table Email add column relatedObjectId TEXT default null"
                )
                // Dropping RegistryEmail discards its per-registry checked flags; nothing copies
                // them into the new Email columns beforehand.
                database.execSQL(
                    "drop table RegistryEmail"
                )
            }
        }

        /**
         * Removes canBeReturned from LineMaterial, and the values held in that column are lost. Of
         * the registered migrations, this is the only one starting at 45, so it runs only for a
         * database stored at that version.
         */
        private val MIGRATION_45_46 = object : Migration(45, 46) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("alter table LineMaterial drop column canBeReturned")
            }
        }

        /**
         * Name of the SQLite file that Room opens in the app's database directory; changing it
         * makes Room open a different, empty file instead of the existing data.
         */
        private const val DATABASE_NAME = "BarceloDatabase"

        /**
         * The first call builds the database from the given Context; later calls ignore their
         * Context and return the cached instance. If the build throws, the exception propagates
         * and INSTANCE stays null.
         */
        fun getInstance(context: Context): BarceloDatabase? {
            // This first check skips the lock once the instance exists, so later calls cost only a
            // volatile read.
            if (INSTANCE == null) {
                // Locks on the companion object so that only one thread at a time can build the
                // database.
                synchronized(this) {
                    // Checked again inside the lock because another thread may have built the
                    // instance while this one waited. applicationContext keeps the singleton from
                    // holding an Activity. Room chains the registered migrations by their start
                    // and end versions; for example, a database stored at version 25 runs 25 to
                    // 26, 26 to 27 and so on up to 39 to 40, in that order.
                    if (INSTANCE == null) INSTANCE = Room.databaseBuilder(
                        context.applicationContext,
                        BarceloDatabase::class.java,
                        DATABASE_NAME
                    ).addMigrations(
                        MIGRATION_21_22,
                        MIGRATION_22_23,
                        MIGRATION_23_24,
                        MIGRATION_24_25,
                        MIGRATION_25_26,
                        MIGRATION_26_27,
                        MIGRATION_27_28,
                        MIGRATION_28_29,
                        MIGRATION_29_30,
                        MIGRATION_30_31,
                        MIGRATION_31_32,
                        MIGRATION_32_33,
                        MIGRATION_33_34,
                        MIGRATION_34_35,
                        MIGRATION_35_36,
                        MIGRATION_36_37,
                        MIGRATION_37_38,
                        MIGRATION_38_39,
                        MIGRATION_39_40,
                        MIGRATION_45_46
                    ).build()
                }
            }
            // Read after the block, this returns the instance built by this call or by whichever
            // thread built it earlier.
            return INSTANCE
        }
    }
}
