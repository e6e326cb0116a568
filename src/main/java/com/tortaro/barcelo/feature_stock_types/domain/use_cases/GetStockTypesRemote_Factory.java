/*
 * Builds GetStockTypesRemote use cases from an injected StockTypeRepository provider. The get
 * method resolves the provider on every call and passes the repository to newInstance, the one
 * place the constructor runs. The static create method wraps a provider in a new factory.
 */
package com.tortaro.barcelo.feature_stock_types.domain.use_cases;

import com.tortaro.barcelo.feature_stock_types.domain.repository.StockTypeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetStockTypesRemote_Factory implements Factory<GetStockTypesRemote> {
  private final Provider<StockTypeRepository> stockTypeRepositoryProvider;

  public GetStockTypesRemote_Factory(Provider<StockTypeRepository> stockTypeRepositoryProvider) {
    this.stockTypeRepositoryProvider = stockTypeRepositoryProvider;
  }

  @Override
  public GetStockTypesRemote get() {
    return newInstance(stockTypeRepositoryProvider.get());
  }

  public static GetStockTypesRemote_Factory create(
      Provider<StockTypeRepository> stockTypeRepositoryProvider) {
    return new GetStockTypesRemote_Factory(stockTypeRepositoryProvider);
  }

  public static GetStockTypesRemote newInstance(StockTypeRepository stockTypeRepository) {
    return new GetStockTypesRemote(stockTypeRepository);
  }
}
