/*
 * Hilt module in the singleton component that wires the inventory feature's warehouse, email and
 * historic-inventory dependencies. Remote data sources come from BasicAuthClient(true).create on
 * their interfaces, and local ones are DAOs taken from BarceloDatabase. The WarehousesRepository
 * qualified with @InventoriesStoresRepository feeds both the qualified WarehousesUseCases and the
 * HistoricUseCases, so both flows share one repository implementation. No provider is scoped, so
 * Hilt builds a new instance for every injection rather than reusing one.
 */
package com.tortaro.barcelo.di

import com.tortaro.barcelo.feature_emails.data.repository.EmailRepositoryImpl
import com.tortaro.barcelo.feature_emails.domain.repository.EmailRepository
import com.tortaro.barcelo.feature_pending.data.data_source.HistoricInventoriesRemoteDataSource
import com.tortaro.barcelo.feature_pending.data.repository.HistoricInventoriesRepositoryImpl
import com.tortaro.barcelo.feature_pending.domain.repository.RegistriesRepository
import com.tortaro.barcelo.feature_pending.domain.use_cases.inventories.GetHistoricInventories
import com.tortaro.barcelo.feature_pending.domain.use_cases.inventories.GetHistoricInventory
import com.tortaro.barcelo.feature_pending.domain.use_cases.inventories.HistoricUseCases
import com.tortaro.barcelo.feature_registry.domain.use_cases.GetRegistry
import com.tortaro.barcelo.feature_stock_types.domain.use_cases.GetStockTypesRemote
import com.tortaro.barcelo.feature_stores.data.data_source.StoresRemoteDataSource
import com.tortaro.barcelo.feature_stores.data.data_source.WarehouseLocalDataSource
import com.tortaro.barcelo.feature_stores.data.repository.InventoriesWarehousesRepositoryImpl
import com.tortaro.barcelo.feature_stores.domain.repository.WarehousesRepository
import com.tortaro.barcelo.feature_stores.domain.use_cases.DeleteWarehouse
import com.tortaro.barcelo.feature_stores.domain.use_cases.GetWarehousesLocal
import com.tortaro.barcelo.feature_stores.domain.use_cases.GetWarehousesRemote
import com.tortaro.barcelo.feature_stores.domain.use_cases.SaveWarehouses
import com.tortaro.barcelo.feature_stores.domain.use_cases.UpdateWarehouseFavorite
import com.tortaro.barcelo.feature_stores.domain.use_cases.WarehousesUseCases
import com.tortaro.barcelo.persistence.BarceloDatabase
import com.tortaro.barcelo.service.BasicAuthClient

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

// inventories
@Module
@InstallIn(SingletonComponent::class)
object InventoriesModule2{

    @Provides
    @InventoriesStoresUseCases
    fun provideWarehousesUseCases(
        @InventoriesStoresRepository repository: WarehousesRepository,
        getStockTypes: GetStockTypesRemote,
        getRegistry: GetRegistry
    ) = WarehousesUseCases(
        getWarehousesRemote = GetWarehousesRemote(repository),
        getWarehousesLocal = GetWarehousesLocal(repository),
        saveWarehouses = SaveWarehouses(repository),
        updateWarehouseFavorite = UpdateWarehouseFavorite(repository),
        getStockTypes = getStockTypes,
        deleteWarehouse = DeleteWarehouse(repository),
        getRegistry = getRegistry
    )

    /**
     * Qualified with @InventoriesStoresRepository, since requests binds its own
     * WarehousesRepository.
     */
    @Provides
    @InventoriesStoresRepository
    fun provideWarehousesRepository(
        warehouseLocalDataSource: WarehouseLocalDataSource,
        storesRemoteDataSource: StoresRemoteDataSource
    ): WarehousesRepository = InventoriesWarehousesRepositoryImpl(
        warehouseLocalDataSource = warehouseLocalDataSource,
        storesRemoteDataSource = storesRemoteDataSource,
    )

    /**
     * Builds the remote client through BasicAuthClient with the flag true; being unscoped, each
     * injection runs a fresh create call.
     */
    @Provides
    fun provideWarehouseRemoteDataSource(): StoresRemoteDataSource =
        BasicAuthClient<StoresRemoteDataSource>(true).create(StoresRemoteDataSource::class.java)

    /**
     * The database's warehouses DAO is returned as the local data source itself, so its type must
     * be assignable to WarehouseLocalDataSource.
     */
    @Provides
    fun provideWarehouseLocalDataSource(database: BarceloDatabase): WarehouseLocalDataSource =
        database.warehousesDAO()


    /**
     * Unqualified binding whose only source is the database's email DAO.
     */
    @Provides
    fun provideEmailRepository(database: BarceloDatabase): EmailRepository = EmailRepositoryImpl(
        emailLocalDataSource = database.emailDAO()
    )

    //*****  Historic (Pending)
    @Provides
    fun provideRegistriesRepository(): RegistriesRepository = HistoricInventoriesRepositoryImpl(
        dataSource = BasicAuthClient<HistoricInventoriesRemoteDataSource>(true).create(HistoricInventoriesRemoteDataSource::class.java)
    )
    @Provides
    fun provideHistoricUseCases(
        getHistoricInventory: GetHistoricInventory,
        registriesRepository: RegistriesRepository,
        @InventoriesStoresRepository warehousesRepository: WarehousesRepository,
    ) = HistoricUseCases(
        getHistoricInventories = GetHistoricInventories(
            registriesRepository = registriesRepository,
            getWarehousesRemote = GetWarehousesRemote(warehousesRepository)
        ),
        getHistoricInventory = getHistoricInventory
    )
}
