/*
 * Wires the inventory registry, materials, ratings, images, emails, stock type and configuration
 * features into Hilt's singleton graph. Local repositories wrap DAOs taken from the single
 * BarceloDatabase that CommonsModule provides, and remote repositories and data sources wrap
 * clients built by createBasicAuthClient. Use cases built from these repositories are then bundled
 * into per-feature use case holders that other classes inject. Where one interface has both a
 * local and a remote implementation, qualifier annotations keep the two bindings apart. None of
 * the providers here is scoped, so Dagger calls a provider again for each injection and consumers
 * do not share instances.
 */
package com.tortaro.barcelo.feature_base.di

import com.tortaro.barcelo.feature_configuration.data.data_source.ConfigurationDataSource
import com.tortaro.barcelo.feature_configuration.data.repository.ConfigurationRepositoryImpl
import com.tortaro.barcelo.feature_configuration.domain.repository.ConfigurationRepository
import com.tortaro.barcelo.feature_configuration.domain.use_cases.ConfigurationUseCases
import com.tortaro.barcelo.feature_configuration.domain.use_cases.GetCenters
import com.tortaro.barcelo.feature_configuration.domain.use_cases.GetConfiguration
import com.tortaro.barcelo.feature_configuration.domain.use_cases.GetHotelDetail
import com.tortaro.barcelo.feature_configuration.domain.use_cases.SaveConfiguration
import com.tortaro.barcelo.feature_configuration.domain.use_cases.SetupPermissions
import com.tortaro.barcelo.feature_emails.domain.use_cases.AddEmail
import com.tortaro.barcelo.feature_emails.domain.use_cases.DeleteEmail
import com.tortaro.barcelo.feature_emails.domain.use_cases.EmailUseCases
import com.tortaro.barcelo.feature_emails.domain.use_cases.GetEmails
import com.tortaro.barcelo.feature_emails.domain.use_cases.UpdateEmail
import com.tortaro.barcelo.feature_images.data.repository.ImageRepositoryImpl
import com.tortaro.barcelo.feature_images.domain.repository.ImageRepository
import com.tortaro.barcelo.feature_images.domain.use_cases.DeleteImage
import com.tortaro.barcelo.feature_images.domain.use_cases.DeleteImages
import com.tortaro.barcelo.feature_images.domain.use_cases.GetImages
import com.tortaro.barcelo.feature_images.domain.use_cases.ImagesUseCases
import com.tortaro.barcelo.feature_images.domain.use_cases.SaveImage
import com.tortaro.barcelo.feature_materials.data.data_source.InventoryMaterialsRemoteDataSource
import com.tortaro.barcelo.feature_materials.data.data_source.RatingEntityLocalDataSource
import com.tortaro.barcelo.feature_materials.data.repository.InventoryMaterialDataQuantityLocalRepositoryImpl
import com.tortaro.barcelo.feature_materials.data.repository.InventoryMaterialLocalRepositoryImpl
import com.tortaro.barcelo.feature_materials.data.repository.InventoryMaterialRemoteRepositoryImpl
import com.tortaro.barcelo.feature_materials.data.repository.LastMaterialSyncRepositoryImpl
import com.tortaro.barcelo.feature_materials.data.repository.RatingEntityLocalRepositoryImpl
import com.tortaro.barcelo.feature_materials.domain.repository.LastMaterialSyncRepository
import com.tortaro.barcelo.feature_materials.domain.repository.MaterialDataQuantityRepository
import com.tortaro.barcelo.feature_materials.domain.repository.MaterialsRepository
import com.tortaro.barcelo.feature_materials.domain.repository.RatingEntityRepository
import com.tortaro.barcelo.feature_materials.domain.use_cases.DeleteMaterialDataQuantity
import com.tortaro.barcelo.feature_materials.domain.use_cases.DeleteMaterials
import com.tortaro.barcelo.feature_materials.domain.use_cases.GetCountMaterialFromLocalDBUseCase
import com.tortaro.barcelo.feature_materials.domain.use_cases.GetCountMaterials
import com.tortaro.barcelo.feature_materials.domain.use_cases.GetMaterialDataQuantities
import com.tortaro.barcelo.feature_materials.domain.use_cases.GetMaterialFromQrCode
import com.tortaro.barcelo.feature_materials.domain.use_cases.GetMaterialsUseCase
import com.tortaro.barcelo.feature_materials.domain.use_cases.GetRatings
import com.tortaro.barcelo.feature_materials.domain.use_cases.InventoryMaterialsUseCases
import com.tortaro.barcelo.feature_materials.domain.use_cases.SaveExpirationDate
import com.tortaro.barcelo.feature_materials.domain.use_cases.SaveMaterialData
import com.tortaro.barcelo.feature_materials.domain.use_cases.SaveRatings
import com.tortaro.barcelo.feature_materials.domain.use_cases.UpdateCountMaterials
import com.tortaro.barcelo.feature_materials.domain.use_cases.UpdateMaterialQuantity
import com.tortaro.barcelo.feature_materials.domain.use_cases.lastMaterialSync.GetLastMaterialSync
import com.tortaro.barcelo.feature_materials.domain.use_cases.lastMaterialSync.SaveLastMaterialSync
import com.tortaro.barcelo.feature_pending.domain.use_cases.inventories.PendingInventoriesUseCases
import com.tortaro.barcelo.feature_registry.data.data_source.inventories.InventoryRegistryRemoteDataSource
import com.tortaro.barcelo.feature_registry.data.repository.inventories.InventoryRegistryRepositoryLocalImpl
import com.tortaro.barcelo.feature_registry.data.repository.inventories.InventoryRegistryRepositoryRemoteImpl
import com.tortaro.barcelo.feature_registry.domain.repository.RegistryRepository
import com.tortaro.barcelo.feature_registry.domain.use_cases.DeleteRegistry
import com.tortaro.barcelo.feature_registry.domain.use_cases.GetRegistry
import com.tortaro.barcelo.feature_registry.domain.use_cases.inventories.GetCountsOwnership
import com.tortaro.barcelo.feature_registry.domain.use_cases.inventories.GetInventoryRegistries
import com.tortaro.barcelo.feature_registry.domain.use_cases.inventories.GetInventoryStatus
import com.tortaro.barcelo.feature_registry.domain.use_cases.inventories.GetPendingInventories
import com.tortaro.barcelo.feature_registry.domain.use_cases.inventories.InventoryRegistryUseCases
import com.tortaro.barcelo.feature_registry.domain.use_cases.inventories.PrepareSendInventoryRegistry
import com.tortaro.barcelo.feature_registry.domain.use_cases.inventories.SendInventoryRegistry
import com.tortaro.barcelo.feature_registry.domain.use_cases.inventories.TransferOwnership
import com.tortaro.barcelo.feature_registry.domain.use_cases.inventories.UpdateInventoryRegistry
import com.tortaro.barcelo.feature_registry.domain.use_cases.inventories.UpdateLocalRegistry
import com.tortaro.barcelo.feature_stock_types.data.data_source.StockTypeRemoteDataSource
import com.tortaro.barcelo.feature_stock_types.data.repository.StockTypeRepositoryImpl
import com.tortaro.barcelo.feature_stock_types.domain.repository.StockTypeRepository
import com.tortaro.barcelo.feature_stock_types.domain.use_cases.StockTypesUseCases
import com.tortaro.barcelo.persistence.BarceloDatabase

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object InventoriesModule {

    /**
     * Each injection builds a fresh client, because this provider is unscoped and
     * createBasicAuthClient constructs a new BasicAuthClient on every call.
     */
    @Provides
    fun provideStockTypeRemoteDataSource(): StockTypeRemoteDataSource {
        return createBasicAuthClient<StockTypeRemoteDataSource>()
    }

    /**
     * The repository gets whatever StockTypeRemoteDataSource the provider above returns, so it
     * always talks through the basic-auth client.
     */
    @Provides
    fun provideStockTypeRepository(
        stockTypeRemoteDataSource: StockTypeRemoteDataSource
    ): StockTypeRepository {
        return StockTypeRepositoryImpl(stockTypeRemoteDataSource)
    }

    /**
     * GetRegistry comes from provideGetRegistry below, so this holder reads registries through the
     * local repository.
     */
    @Provides
    fun provideStockTypesUseCases(
        getRegistry: GetRegistry
    ): StockTypesUseCases {
        return StockTypesUseCases(
            getRegistry = getRegistry
        )
    }

    /**
     * The DAO itself is bound as the data source, so the type ratingEntityDAO() returns must
     * satisfy RatingEntityLocalDataSource for this to compile.
     */
    @Provides
    fun provideRatingEntityLocalDataSource(database: BarceloDatabase): RatingEntityLocalDataSource {
        return database.ratingEntityDAO()
    }

    /**
     * Unqualified binding: any RatingEntityRepository injection gets this local implementation.
     */
    @Provides
    fun provideRatingEntityRepository(
        ratingEntityLocalDataSource: RatingEntityLocalDataSource
    ): RatingEntityRepository {
        return RatingEntityLocalRepositoryImpl(ratingEntityLocalDataSource)
    }

    /**
     * Two RegistryRepository bindings exist; without the Local and Remote qualifiers Dagger would
     * reject the graph as a duplicate binding, so every consumer must name the qualifier it wants.
     */
    @Provides
    @LocalInventoryRegistryRepository
    fun provideLocalInventoriesRepository(database: BarceloDatabase): RegistryRepository {
        return InventoryRegistryRepositoryLocalImpl(database.inventoryRegistryDAO())
    }

    /**
     * The remote variant needs no database; it wraps a new InventoryRegistryRemoteDataSource
     * client created on each call.
     */
    @Provides
    @RemoteInventoryRegistryRepository
    fun provideRemoteInventoriesRepository(): RegistryRepository {
        return InventoryRegistryRepositoryRemoteImpl(
            createBasicAuthClient<InventoryRegistryRemoteDataSource>()
        )
    }

    /**
     * UpdateLocalRegistry is bound twice, differing only in whether SaveRatings is passed; this
     * one-argument variant is the one PendingInventoriesUseCases receives below.
     */
    @Provides
    @UpdateLocalRegistryWithoutRatings
    fun provideUpdateLocalRegistryWithoutRatings(
        @LocalInventoryRegistryRepository localRepository: RegistryRepository
    ): UpdateLocalRegistry {
        return UpdateLocalRegistry(localRepository)
    }

    /**
     * Same local repository as the variant above plus SaveRatings, so consumers that choose this
     * qualifier get the two-argument constructor.
     */
    @Provides
    @UpdateLocalRegistryWithRatings
    fun provideUpdateLocalRegistryWithRatings(
        @LocalInventoryRegistryRepository localRepository: RegistryRepository,
        saveRatings: SaveRatings
    ): UpdateLocalRegistry {
        return UpdateLocalRegistry(localRepository, saveRatings)
    }

    /**
     * The registry repository handed to GetRegistry is always the local one; ratings come in
     * through GetRatings.
     */
    @Provides
    fun provideGetRegistry(
        @LocalInventoryRegistryRepository localRepository: RegistryRepository,
        getRatings: GetRatings
    ): GetRegistry {
        return GetRegistry(localRepository, getRatings)
    }

    /**
     * Gathers the registry use cases into one holder; saveRatings and saveMaterialData go into
     * this holder as well.
     */
    @Provides
    fun provideInventoryRegistryUseCases(
        getRegistry: GetRegistry,
        updateInventoryRegistry: UpdateInventoryRegistry,
        getCountsOwnership: GetCountsOwnership,
        prepareSendInventoryRegistry: PrepareSendInventoryRegistry,
        sendInventoryRegistry: SendInventoryRegistry,
        getMaterialsUseCase: GetMaterialsUseCase,
        saveMaterialData: SaveMaterialData,
        saveRatings: SaveRatings
    ): InventoryRegistryUseCases {
        // Named arguments let this call list fields in a different order from the provider's
        // parameters without mixing them up.
        return InventoryRegistryUseCases(
            getRegistry = getRegistry,
            sendInventoryRegistry = sendInventoryRegistry,
            updateInventoryRegistry = updateInventoryRegistry,
            getCountsOwnership = getCountsOwnership,
            saveRatings = saveRatings,
            prepareSendInventoryRegistry = prepareSendInventoryRegistry,
            getMaterialsUseCase = getMaterialsUseCase,
            saveMaterialData = saveMaterialData
        )
    }

    /**
     * Local and remote MaterialsRepository bindings are separated by qualifiers in the same way as
     * the registry repositories above.
     */
    @Provides
    @LocalMaterialsRepository
    fun provideLocalMaterialsRepository(database: BarceloDatabase): MaterialsRepository {
        return InventoryMaterialLocalRepositoryImpl(database.materialDataDAO())
    }

    /**
     * Takes no database; the repository wraps a basic-auth client for
     * InventoryMaterialsRemoteDataSource.
     */
    @Provides
    @RemoteMaterialsRepository
    fun provideRemoteMaterialsRepository(): MaterialsRepository {
        return InventoryMaterialRemoteRepositoryImpl(
            createBasicAuthClient<InventoryMaterialsRemoteDataSource>()
        )
    }

    /**
     * getLocalMaterials is typed GetCountMaterialFromLocalDBUseCase; the parameter name follows
     * the holder's field, not the type.
     */
    @Provides
    fun provideInventoryMaterialsUseCases(
        saveMaterialData: SaveMaterialData,
        updateCountMaterials: UpdateCountMaterials,
        getMaterialsUseCase: GetMaterialsUseCase,
        getMaterialDataQuantities: GetMaterialDataQuantities,
        updateMaterialQuantity: UpdateMaterialQuantity,
        deleteMaterialDataQuantity: DeleteMaterialDataQuantity,
        getLocalMaterials: GetCountMaterialFromLocalDBUseCase,
        saveExpirationDate: SaveExpirationDate,
        getMaterialFromQrCode: GetMaterialFromQrCode,
        getLastMaterialSync: GetLastMaterialSync,
        saveLastMaterialSync: SaveLastMaterialSync,
        deleteImages: DeleteImages
    ): InventoryMaterialsUseCases {
        // DeleteImages also goes into ImagesUseCases below, and since both providers are unscoped
        // each holder gets its own instance.
        return InventoryMaterialsUseCases(
            saveMaterialData = saveMaterialData,
            updateCountMaterials = updateCountMaterials,
            getMaterialsUseCase = getMaterialsUseCase,
            getMaterialDataQuantities = getMaterialDataQuantities,
            updateMaterialQuantity = updateMaterialQuantity,
            deleteMaterialDataQuantity = deleteMaterialDataQuantity,
            getLocalMaterials = getLocalMaterials,
            saveExpirationDate = saveExpirationDate,
            getMaterialFromQrCode = getMaterialFromQrCode,
            getLastMaterialSync = getLastMaterialSync,
            saveLastMaterialSync = saveLastMaterialSync,
            deleteImages = deleteImages
        )
    }

    /**
     * Bundles the four email use cases unchanged; no repository is built in this module for them.
     */
    @Provides
    fun provideEmailUseCases(
        getEmails: GetEmails,
        addEmail: AddEmail,
        deleteEmail: DeleteEmail,
        updateEmail: UpdateEmail
    ): EmailUseCases {
        return EmailUseCases(
            getEmails = getEmails,
            addEmail = addEmail,
            deleteEmail = deleteEmail,
            updateEmail = updateEmail
        )
    }

    /**
     * Image storage spans two DAOs from the same database, both handed to one repository.
     */
    @Provides
    fun provideImageRepository(database: BarceloDatabase): ImageRepository {
        // Both DAOs come from the one singleton database, so the two tables they reach live in the
        // same database instance.
        return ImageRepositoryImpl(database.imageDAO(), database.imageRelation2DAO())
    }

    /**
     * Collects the image use cases into one holder with named arguments.
     */
    @Provides
    fun provideImagesUseCases(
        saveImage: SaveImage,
        getImages: GetImages,
        deleteImage: DeleteImage,
        deleteImages: DeleteImages
    ): ImagesUseCases {
        return ImagesUseCases(
            saveImage = saveImage,
            getImages = getImages,
            deleteImage = deleteImage,
            deleteImages = deleteImages
        )
    }

    /**
     * Unqualified local binding; every MaterialDataQuantityRepository injection gets a new wrapper
     * around materialDataQuantityDAO.
     */
    @Provides
    fun provideMaterialDataQuantityRepository(database: BarceloDatabase): MaterialDataQuantityRepository {
        return InventoryMaterialDataQuantityLocalRepositoryImpl(database.materialDataQuantityDAO())
    }

    /**
     * Same pattern as above: a new repository around lastMaterialSyncDAO for each injection.
     */
    @Provides
    fun provideLastMaterialSyncRepository(database: BarceloDatabase): LastMaterialSyncRepository {
        return LastMaterialSyncRepositoryImpl(database.lastMaterialSyncDAO())
    }

    /**
     * The local listing reads the device's registries; the remote one below asks the server.
     */
    @Provides
    @GetInventoryRegistriesLocal
    fun provideGetInventoryRegistriesLocal(
        @LocalInventoryRegistryRepository localRepository: RegistryRepository
    ): GetInventoryRegistries {
        // The same GetInventoryRegistries class is bound twice; the qualifier alone decides which
        // repository a consumer's instance reads from.
        return GetInventoryRegistries(localRepository)
    }

    /**
     * Choosing this qualifier routes listings through the remote repository and its basic-auth
     * client.
     */
    @Provides
    @GetInventoryRegistriesRemote
    fun provideGetInventoryRegistriesRemote(
        @RemoteInventoryRegistryRepository remoteRepository: RegistryRepository
    ): GetInventoryRegistries {
        // Construction is identical to the local variant; only the injected repository differs.
        return GetInventoryRegistries(remoteRepository)
    }

    /**
     * The pending-inventories holder receives the UpdateLocalRegistry built without SaveRatings;
     * swapping the qualifier to WithRatings would change which constructor backs it.
     */
    @Provides
    fun providePendingInventoriesUseCases(
        getPendingInventories: GetPendingInventories,
        deleteRegistry: DeleteRegistry,
        getInventoryStatus: GetInventoryStatus,
        getRegistry: GetRegistry,
        getCountsOwnership: GetCountsOwnership,
        transferOwnership: TransferOwnership,
        deleteMaterials: DeleteMaterials,
        @UpdateLocalRegistryWithoutRatings updateLocalRegistry: UpdateLocalRegistry,
        getCountMaterials: GetCountMaterials
    ): PendingInventoriesUseCases {
        // The holder's field is getCountOwnership while the provider parameter is
        // getCountsOwnership; the named argument maps one to the other.
        return PendingInventoriesUseCases(
            getPendingInventories = getPendingInventories,
            deleteRegistry = deleteRegistry,
            getInventoryStatus = getInventoryStatus,
            getRegistry = getRegistry,
            getCountOwnership = getCountsOwnership,
            transferOwnership = transferOwnership,
            deleteMaterials = deleteMaterials,
            updateLocalRegistry = updateLocalRegistry,
            getCountMaterials = getCountMaterials
        )
    }

    /**
     * Gathers the configuration use cases; the construction order below differs from the parameter
     * order, which named arguments make harmless.
     */
    @Provides
    fun provideConfigurationUseCases(
        getConfiguration: GetConfiguration,
        saveConfiguration: SaveConfiguration,
        getHotelDetail: GetHotelDetail,
        getCenters: GetCenters,
        setupPermissions: SetupPermissions
    ): ConfigurationUseCases {
        return ConfigurationUseCases(
            getConfiguration = getConfiguration,
            saveConfiguration = saveConfiguration,
            getCenters = getCenters,
            setupPermissions = setupPermissions,
            getHotelDetail = getHotelDetail
        )
    }

    /**
     * Combines the local configurationDao with the remote data source from
     * provideConfigurationDataSource; Dagger orders the provider calls, so declaration order in
     * this object doesn't matter.
     */
    @Provides
    fun provideConfigurationRepository(
        configurationDataSource: ConfigurationDataSource,
        database: BarceloDatabase
    ): ConfigurationRepository {
        // The DAO is passed first and the remote source second, matching
        // ConfigurationRepositoryImpl's positional constructor.
        return ConfigurationRepositoryImpl(
            database.configurationDao(),
            configurationDataSource
        )
    }

    /**
     * Unqualified and unscoped, so each ConfigurationDataSource injection gets a new basic-auth
     * client.
     */
    @Provides
    fun provideConfigurationDataSource(): ConfigurationDataSource {
        return createBasicAuthClient<ConfigurationDataSource>()
    }
}
