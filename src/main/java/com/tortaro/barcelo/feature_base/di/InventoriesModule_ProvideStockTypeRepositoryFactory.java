/*
 * Supplies a StockTypeRepository built on a StockTypeRemoteDataSource. get() resolves the data
 * source through its provider, then the static provide method hands it to
 * InventoriesModule.INSTANCE and throws if the result is null. Passing an
 * InventoriesModule_ProvideStockTypeRemoteDataSourceFactory as the provider links the two steps,
 * since a Factory is also a Provider.
 */
package com.tortaro.barcelo.feature_base.di;

import com.tortaro.barcelo.feature_stock_types.data.data_source.StockTypeRemoteDataSource;
import com.tortaro.barcelo.feature_stock_types.domain.repository.StockTypeRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InventoriesModule_ProvideStockTypeRepositoryFactory implements Factory<StockTypeRepository> {
  private final Provider<StockTypeRemoteDataSource> stockTypeRemoteDataSourceProvider;

  public InventoriesModule_ProvideStockTypeRepositoryFactory(
      Provider<StockTypeRemoteDataSource> stockTypeRemoteDataSourceProvider) {
    this.stockTypeRemoteDataSourceProvider = stockTypeRemoteDataSourceProvider;
  }

  @Override
  public StockTypeRepository get() {
    // The data source is looked up on every call, and this class stores nothing between calls.
    return provideStockTypeRepository(stockTypeRemoteDataSourceProvider.get());
  }

  public static InventoriesModule_ProvideStockTypeRepositoryFactory create(
      Provider<StockTypeRemoteDataSource> stockTypeRemoteDataSourceProvider) {
    return new InventoriesModule_ProvideStockTypeRepositoryFactory(stockTypeRemoteDataSourceProvider);
  }

  public static StockTypeRepository provideStockTypeRepository(
      StockTypeRemoteDataSource stockTypeRemoteDataSource) {
    // checkNotNullFromProvides raises a NullPointerException when the module returns null, so a
    // missing repository fails here instead of inside a use case.
    return Preconditions.checkNotNullFromProvides(InventoriesModule.INSTANCE.provideStockTypeRepository(stockTypeRemoteDataSource));
  }
}
