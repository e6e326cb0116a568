/*
 * Wires the requests feature into Hilt's singleton component. It turns database DAOs and services
 * built by BasicAuthClient into repositories, then bundles those repositories and injected use
 * cases into use-case holders. Several return types are bound twice, once plain and once under a
 * qualifier annotation, and the qualifier decides which one an injection point receives. The
 * registry repository feeds a single GetRegistry binding without ratings, which the stores,
 * registry and stock-types holders all share. No method carries a scope annotation, so Dagger
 * calls each one again for every injection.
 */
package com.tortaro.barcelo.requests.di

import com.tortaro.barcelo.feature_materials.domain.repository.MaterialsRepository
import com.tortaro.barcelo.feature_registry.data.data_source.requests.RequestRegistryLocalDataSource
import com.tortaro.barcelo.feature_registry.domain.repository.RegistryRepository
import com.tortaro.barcelo.feature_registry.domain.use_cases.GetRegistry
import com.tortaro.barcelo.feature_stock_types.domain.use_cases.GetStockTypesRemote
import com.tortaro.barcelo.feature_stock_types.domain.use_cases.StockTypesUseCases
import com.tortaro.barcelo.feature_stores.data.data_source.StoresRemoteDataSource
import com.tortaro.barcelo.feature_stores.data.data_source.WarehouseLocalDataSource
import com.tortaro.barcelo.feature_stores.domain.repository.WarehousesRepository
import com.tortaro.barcelo.feature_stores.domain.use_cases.DeleteWarehouse
import com.tortaro.barcelo.feature_stores.domain.use_cases.GetWarehousesLocal
import com.tortaro.barcelo.feature_stores.domain.use_cases.GetWarehousesRemote
import com.tortaro.barcelo.feature_stores.domain.use_cases.SaveWarehouses
import com.tortaro.barcelo.feature_stores.domain.use_cases.UpdateWarehouseFavorite
import com.tortaro.barcelo.feature_stores.domain.use_cases.WarehousesUseCases
import com.tortaro.barcelo.persistence.BarceloDatabase
import com.tortaro.barcelo.requests.feature_categories.data.data_source.CategoriesRemoteDataSource
import com.tortaro.barcelo.requests.feature_categories.data.repository.CategoriesLocalRepositoryImpl
import com.tortaro.barcelo.requests.feature_categories.data.repository.CategoriesRemoteRepositoryImpl
import com.tortaro.barcelo.requests.feature_categories.data.repository.CategoriesRepository
import com.tortaro.barcelo.requests.feature_categories.domain.use_cases.CategoriesUseCases
import com.tortaro.barcelo.requests.feature_categories.domain.use_cases.GetLocalCategories
import com.tortaro.barcelo.requests.feature_categories.domain.use_cases.GetRequestsCategoriesFromRemote
import com.tortaro.barcelo.requests.feature_categories.domain.use_cases.SaveCategories
import com.tortaro.barcelo.requests.feature_materials.data.data_source.RequestsMaterialsDataSource
import com.tortaro.barcelo.requests.feature_materials.data.repository.RequestsMaterialLocalRepositoryImpl
import com.tortaro.barcelo.requests.feature_materials.data.repository.RequestsMaterialRepositoryImpl
import com.tortaro.barcelo.requests.feature_materials.domain.use_cases.GetFavMaterials
import com.tortaro.barcelo.requests.feature_materials.domain.use_cases.GetMaterialsByGroup
import com.tortaro.barcelo.requests.feature_materials.domain.use_cases.GetMaterialsUseCase
import com.tortaro.barcelo.requests.feature_materials.domain.use_cases.GetRequestsLocalMaterials
import com.tortaro.barcelo.requests.feature_materials.domain.use_cases.RequestsUseCases
import com.tortaro.barcelo.requests.feature_materials.domain.use_cases.SaveMaterialData
import com.tortaro.barcelo.requests.feature_materials.domain.use_cases.SetAndGetPosition
import com.tortaro.barcelo.requests.feature_materials.domain.use_cases.UpdateRequestsMaterialQuantity
import com.tortaro.barcelo.requests.feature_registry.data.data_source.RequestRegistryRemoteDataSource
import com.tortaro.barcelo.requests.feature_registry.data.repository.RequestRegistryRepositoryImpl
import com.tortaro.barcelo.requests.feature_registry.domain.use_cases.DeleteRequest
import com.tortaro.barcelo.requests.feature_registry.domain.use_cases.GetRequestedMaterials
import com.tortaro.barcelo.requests.feature_registry.domain.use_cases.GetRequests
import com.tortaro.barcelo.requests.feature_registry.domain.use_cases.PrepareRequestToSend
import com.tortaro.barcelo.requests.feature_registry.domain.use_cases.RequestRegistryUseCases
import com.tortaro.barcelo.requests.feature_registry.domain.use_cases.SaveRegistry
import com.tortaro.barcelo.requests.feature_registry.domain.use_cases.SendRequest
import com.tortaro.barcelo.requests.feature_stores.data.repository.RequestsStoresRepositoryImpl
import com.tortaro.barcelo.service.BasicAuthClient

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Installed in SingletonComponent, so these bindings are visible to every injection point in the
 * app graph.
 */
@Module
@InstallIn(SingletonComponent::class)
object RequestsModule {
    @Provides
    @RequestsStoresRepository
    fun provideStoresRepository(
        remoteDataSource: StoresRemoteDataSource,
        localDataSource: WarehouseLocalDataSource
    ): WarehousesRepository {
        return RequestsStoresRepositoryImpl(remoteDataSource, localDataSource)
    }

    /**
     * Takes the qualified stores repository and the GetRegistry without ratings.
     * GetStockTypesRemote is taken unqualified from the graph.
     */
    @Provides
    @RequestsStoresUseCases
    fun provideStoresUseCases(
        @RequestsStoresRepository repository: WarehousesRepository,
        getStockTypes: GetStockTypesRemote,
        @GetRegistryWithoutRatings getRegistry: GetRegistry
    ): WarehousesUseCases {
        // The five repository-backed use cases all wrap the same repository instance injected into
        // this call.
        return WarehousesUseCases(
            getWarehousesRemote = GetWarehousesRemote(repository),
            getWarehousesLocal = GetWarehousesLocal(repository),
            saveWarehouses = SaveWarehouses(repository),
            updateWarehouseFavorite = UpdateWarehouseFavorite(repository),
            getStockTypes = getStockTypes,
            deleteWarehouse = DeleteWarehouse(repository),
            getRegistry = getRegistry
        )
    }

    /**
     * Exposes the database's request registry DAO as the local data source, returning the DAO
     * directly with no wrapper.
     */
    @Provides
    fun provideRequestRegistryLocalDataSource(
        database: BarceloDatabase
    ): RequestRegistryLocalDataSource {
        return database.requestRegistryDAO()
    }

    /**
     * Pairs the DAO-backed local source with a remote service that BasicAuthClient generates from
     * the RequestRegistryRemoteDataSource interface, with authorizationWithBearer set to true. A
     * new client is built on each call.
     */
    @Provides
    @RequestRegistryRepository
    fun provideRequestRegistryRepositoryLocalImpl(
        requestRegistryLocalDataSource: RequestRegistryLocalDataSource,
    ): RegistryRepository = RequestRegistryRepositoryImpl(
        localDataSource = requestRegistryLocalDataSource,
        remoteDataSource = BasicAuthClient<RequestRegistryRemoteDataSource>(authorizationWithBearer = true).create(
            RequestRegistryRemoteDataSource::class.java
        ),
    )

    @Provides
    @GetRegistryWithoutRatings
    fun provideGetRegistry(
        @RequestRegistryRepository localRepository: RegistryRepository,

        ): GetRegistry {
        // The ratings dependency is passed as null here, so this GetRegistry
        // works only from the registry repository.
        return GetRegistry(localRepository, getRatings = null)
    }

    /**
     * The binding itself is unqualified, yet it writes through the qualified request registry
     * repository, the same binding the GetRegistry above reads from.
     */
    @Provides
    fun provideSaveRegistry(
        @RequestRegistryRepository localRepository: RegistryRepository
    ): SaveRegistry {
        return SaveRegistry(localRepository)
    }

    /**
     * Every part comes from the graph as is. Only GetRegistry is chosen by qualifier, so it is the
     * one without ratings.
     */
    @Provides
    fun provideRequestRegistryUseCases(
        getRequests: GetRequests,
        deleteRequest: DeleteRequest,
        @GetRegistryWithoutRatings getRegistry: GetRegistry,
        sendRequest: SendRequest,
        prepareRequestToSend: PrepareRequestToSend,
        saveRegistry: SaveRegistry,
        getRequestedMaterials: GetRequestedMaterials
    ): RequestRegistryUseCases {
        // The arguments are positional, so their order has to follow the constructor's parameter
        // order rather than the parameter names used here.
        return RequestRegistryUseCases(
            getRequests,
            deleteRequest,
            getRegistry,
            sendRequest,
            prepareRequestToSend,
            saveRegistry,
            getRequestedMaterials
        )
    }

    @Provides
    @RequestsStockTypesUseCases
    fun provideStockTypesUseCases(
        @GetRegistryWithoutRatings getRegistry: GetRegistry
    ): StockTypesUseCases {
        return StockTypesUseCases(
            getRegistry = getRegistry
        )
    }

    /**
     * Renames two parts on the way in: getRequestsLocalMaterials fills getLocalMaterials, and
     * getMaterialsUseCase fills getMaterials.
     */
    @Provides
    fun provideRequestsUseCases(
        getRequestsLocalMaterials: GetRequestsLocalMaterials,
        getMaterialsUseCase: GetMaterialsUseCase,
        updateRequestsMaterialQuantity: UpdateRequestsMaterialQuantity,
        saveMaterialData: SaveMaterialData,
        getFavMaterials: GetFavMaterials,
        getMaterialsByGroup: GetMaterialsByGroup,
        setAndGetPosition: SetAndGetPosition
    ): RequestsUseCases {
        return RequestsUseCases(
            getLocalMaterials = getRequestsLocalMaterials,
            getMaterials = getMaterialsUseCase,
            updateRequestsMaterialQuantity = updateRequestsMaterialQuantity,
            saveMaterialData = saveMaterialData,
            getFavMaterials = getFavMaterials,
            getMaterialsByGroup = getMaterialsByGroup,
            setAndGetPosition = setAndGetPosition
        )
    }

    /**
     * The unqualified MaterialsRepository of this graph is the remote one. It needs no inputs
     * because BasicAuthClient builds its service from the RequestsMaterialsDataSource interface
     * right here.
     */
    @Provides
    fun provideRequestsMaterialsRepository(): MaterialsRepository {
        return RequestsMaterialRepositoryImpl(
            requestsMaterialsDataSource = BasicAuthClient<RequestsMaterialsDataSource>(true).create(
                RequestsMaterialsDataSource::class.java
            )
        )
    }

    @Provides
    @RequestsLocalMaterialsRepository
    fun provideRequestsMaterialLocalRepository(database: BarceloDatabase): MaterialsRepository {
        return RequestsMaterialLocalRepositoryImpl(database.materialDataDAO())
    }

    /**
     * As with materials, the plain CategoriesRepository binding is the remote one, backed by a
     * CategoriesRemoteDataSource service that BasicAuthClient builds.
     */
    @Provides
    fun provideCategoriesRemoteRepository(): CategoriesRepository {
        return CategoriesRemoteRepositoryImpl(
            categoriesRemoteDataSource = BasicAuthClient<CategoriesRemoteDataSource>(true).create(
                CategoriesRemoteDataSource::class.java
            )
        )
    }

    @Provides
    @LocalCategoriesRepository
    fun provideCategoriesLocalRepository(database: BarceloDatabase): CategoriesRepository {
        return CategoriesLocalRepositoryImpl(database.categoriesDAO())
    }

    /**
     * All three use cases come from the graph, and getCategories is passed on as
     * getLocalCategories.
     */
    @Provides
    fun provideCategoriesUseCases(
        getRequestsCategoriesFromRemote: GetRequestsCategoriesFromRemote,
        saveCategories: SaveCategories,
        getCategories: GetLocalCategories
    ): CategoriesUseCases {
        return CategoriesUseCases(
            getRequestsCategoriesFromRemote = getRequestsCategoriesFromRemote,
            saveCategories = saveCategories,
            getLocalCategories = getCategories
        )
    }

}
