/*
 * Produces WarehouseLocalDataSource from a BarceloDatabase that it fetches from the injected
 * provider. This links the database binding to the warehouses repository's local source.
 */
package com.tortaro.barcelo.di;

import com.tortaro.barcelo.feature_stores.data.data_source.WarehouseLocalDataSource;
import com.tortaro.barcelo.persistence.BarceloDatabase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Calls InventoriesModule2.provideWarehouseLocalDataSource with the dependencies fetched from their providers on each get().
 */
public final class InventoriesModule2_ProvideWarehouseLocalDataSourceFactory implements Factory<WarehouseLocalDataSource> {
  private final Provider<BarceloDatabase> databaseProvider;

  public InventoriesModule2_ProvideWarehouseLocalDataSourceFactory(Provider<BarceloDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public WarehouseLocalDataSource get() {
    // Fetches the database and calls the module on every call; this factory does not remember the
    // result.
    return provideWarehouseLocalDataSource(databaseProvider.get());
  }

  public static InventoriesModule2_ProvideWarehouseLocalDataSourceFactory create(Provider<BarceloDatabase> databaseProvider) {
    return new InventoriesModule2_ProvideWarehouseLocalDataSourceFactory(databaseProvider);
  }

  /**
   * Throws NullPointerException if the module yields null, so the data source handed downstream is
   * always present.
   */
  public static WarehouseLocalDataSource provideWarehouseLocalDataSource(BarceloDatabase database) {
    return Preconditions.checkNotNullFromProvides(InventoriesModule2.INSTANCE.provideWarehouseLocalDataSource(database));
  }
}
