/*
 * Assembles the WarehousesRepository from its local data source (database-backed) and its remote
 * stores data source. On each get(), both providers are asked, local first, and the pair goes to
 * the module method. The result must not be null, or Dagger's check throws. This factory sits
 * between the two data source factories and the warehouses use-case factories that consume the
 * repository.
 */
package com.tortaro.barcelo.di;

import com.tortaro.barcelo.feature_stores.data.data_source.StoresRemoteDataSource;
import com.tortaro.barcelo.feature_stores.data.data_source.WarehouseLocalDataSource;
import com.tortaro.barcelo.feature_stores.domain.repository.WarehousesRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Calls InventoriesModule2.provideWarehousesRepository with the dependencies fetched from their providers on each get().
 */
public final class InventoriesModule2_ProvideWarehousesRepositoryFactory implements Factory<WarehousesRepository> {
  /**
   * Typically backed by InventoriesModule2_ProvideWarehouseLocalDataSourceFactory or a scoped
   * wrapper of it, as wired by the component.
   */
  private final Provider<WarehouseLocalDataSource> warehouseLocalDataSourceProvider;

  private final Provider<StoresRemoteDataSource> storesRemoteDataSourceProvider;

  public InventoriesModule2_ProvideWarehousesRepositoryFactory(Provider<WarehouseLocalDataSource> warehouseLocalDataSourceProvider, Provider<StoresRemoteDataSource> storesRemoteDataSourceProvider) {
    this.warehouseLocalDataSourceProvider = warehouseLocalDataSourceProvider;
    this.storesRemoteDataSourceProvider = storesRemoteDataSourceProvider;
  }

  @Override
  public WarehousesRepository get() {
    // Local source is resolved before remote, matching the module method's parameter order.
    return provideWarehousesRepository(warehouseLocalDataSourceProvider.get(), storesRemoteDataSourceProvider.get());
  }

  public static InventoriesModule2_ProvideWarehousesRepositoryFactory create(Provider<WarehouseLocalDataSource> warehouseLocalDataSourceProvider, Provider<StoresRemoteDataSource> storesRemoteDataSourceProvider) {
    return new InventoriesModule2_ProvideWarehousesRepositoryFactory(warehouseLocalDataSourceProvider, storesRemoteDataSourceProvider);
  }

  /**
   * Also callable directly by a component that already holds both data sources, bypassing the
   * providers.
   */
  public static WarehousesRepository provideWarehousesRepository(WarehouseLocalDataSource warehouseLocalDataSource, StoresRemoteDataSource storesRemoteDataSource) {
    return Preconditions.checkNotNullFromProvides(InventoriesModule2.INSTANCE.provideWarehousesRepository(warehouseLocalDataSource, storesRemoteDataSource));
  }
}
