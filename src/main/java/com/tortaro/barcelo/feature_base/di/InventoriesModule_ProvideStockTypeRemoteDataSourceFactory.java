package com.tortaro.barcelo.feature_base.di;

import com.tortaro.barcelo.feature_stock_types.data.data_source.StockTypeRemoteDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies a StockTypeRemoteDataSource from the module with no inputs. That data source is the
 * input that InventoriesModule_ProvideStockTypeRepositoryFactory consumes. With no fields, the
 * factory is shared through a lazily created single instance.
 */
public final class InventoriesModule_ProvideStockTypeRemoteDataSourceFactory implements Factory<StockTypeRemoteDataSource> {
  @Override
  public StockTypeRemoteDataSource get() {
    return provideStockTypeRemoteDataSource();
  }

  public static InventoriesModule_ProvideStockTypeRemoteDataSourceFactory create() {
    // The instance is created when InstanceHolder is first initialised, which happens on the first
    // call here, and it is then reused by every later caller.
    return InventoriesModule_ProvideStockTypeRemoteDataSourceFactory.InstanceHolder.INSTANCE;
  }

  public static StockTypeRemoteDataSource provideStockTypeRemoteDataSource() {
    // The module's result is checked for null before it is returned.
    return Preconditions.checkNotNullFromProvides(InventoriesModule.INSTANCE.provideStockTypeRemoteDataSource());
  }

  private static final class InstanceHolder {
    private static final InventoriesModule_ProvideStockTypeRemoteDataSourceFactory INSTANCE = new InventoriesModule_ProvideStockTypeRemoteDataSourceFactory();
  }
}
