/*
 * Supplies the StoresRemoteDataSource bound for warehouses. The module method needs no inputs, so
 * the factory carries no providers and one instance serves every component.
 */
package com.tortaro.barcelo.di;

import com.tortaro.barcelo.feature_stores.data.data_source.StoresRemoteDataSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Calls InventoriesModule2.provideWarehouseRemoteDataSource with the dependencies fetched from their providers on each get().
 */
public final class InventoriesModule2_ProvideWarehouseRemoteDataSourceFactory implements Factory<StoresRemoteDataSource> {
  @Override
  public StoresRemoteDataSource get() {
    return provideWarehouseRemoteDataSource();
  }

  public static InventoriesModule2_ProvideWarehouseRemoteDataSourceFactory create() {
    // Always returns the holder's single instance; the factory keeps no state, so sharing it is
    // harmless.
    return InventoriesModule2_ProvideWarehouseRemoteDataSourceFactory.InstanceHolder.INSTANCE;
  }

  public static StoresRemoteDataSource provideWarehouseRemoteDataSource() {
    return Preconditions.checkNotNullFromProvides(InventoriesModule2.INSTANCE.provideWarehouseRemoteDataSource());
  }

  /**
   * Class initialization defers creating INSTANCE until create() first touches it, with
   * JVM-guaranteed thread safety.
   */
  private static final class InstanceHolder {
    private static final InventoriesModule2_ProvideWarehouseRemoteDataSourceFactory INSTANCE = new InventoriesModule2_ProvideWarehouseRemoteDataSourceFactory();
  }
}
