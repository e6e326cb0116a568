/*
 * Supplies a StockTypesUseCases bundle whose only input is a GetRegistry use case. get() resolves
 * that use case through its provider, and the static provide method forwards it to
 * InventoriesModule.INSTANCE and rejects a null result.
 */
package com.tortaro.barcelo.feature_base.di;

import com.tortaro.barcelo.feature_registry.domain.use_cases.GetRegistry;
import com.tortaro.barcelo.feature_stock_types.domain.use_cases.StockTypesUseCases;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InventoriesModule_ProvideStockTypesUseCasesFactory implements Factory<StockTypesUseCases> {
  private final Provider<GetRegistry> getRegistryProvider;

  public InventoriesModule_ProvideStockTypesUseCasesFactory(
      Provider<GetRegistry> getRegistryProvider) {
    this.getRegistryProvider = getRegistryProvider;
  }

  @Override
  public StockTypesUseCases get() {
    // Resolves GetRegistry again on every call, with nothing cached here.
    return provideStockTypesUseCases(getRegistryProvider.get());
  }

  public static InventoriesModule_ProvideStockTypesUseCasesFactory create(
      Provider<GetRegistry> getRegistryProvider) {
    return new InventoriesModule_ProvideStockTypesUseCasesFactory(getRegistryProvider);
  }

  public static StockTypesUseCases provideStockTypesUseCases(GetRegistry getRegistry) {
    // Callers that already have a GetRegistry can call this directly. A null module result becomes
    // a NullPointerException.
    return Preconditions.checkNotNullFromProvides(InventoriesModule.INSTANCE.provideStockTypesUseCases(getRegistry));
  }
}
