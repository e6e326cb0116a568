/*
 * Supplies StockTypesUseCases to Dagger from a single GetRegistry provider. get() asks the
 * provider for one GetRegistry, and the static provideStockTypesUseCases hands it to
 * RequestsModule.INSTANCE.
 */
package com.tortaro.barcelo.requests.di;

import com.tortaro.barcelo.feature_registry.domain.use_cases.GetRegistry;
import com.tortaro.barcelo.feature_stock_types.domain.use_cases.StockTypesUseCases;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

// Written by hand in the form Dagger generates for a @Provides method of RequestsModule.
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RequestsModule_ProvideStockTypesUseCasesFactory implements Factory<StockTypesUseCases> {
  // Left unread until get(); create and the constructor only store it.
  private final Provider<GetRegistry> getRegistryProvider;

  public RequestsModule_ProvideStockTypesUseCasesFactory(Provider<GetRegistry> getRegistryProvider) {
    this.getRegistryProvider = getRegistryProvider;
  }

  @Override
  public StockTypesUseCases get() {
    return provideStockTypesUseCases(getRegistryProvider.get());
  }

  public static RequestsModule_ProvideStockTypesUseCasesFactory create(Provider<GetRegistry> getRegistryProvider) {
    return new RequestsModule_ProvideStockTypesUseCasesFactory(getRegistryProvider);
  }

  // The module's result passes through checkNotNullFromProvides, so a null bundle throws
  // NullPointerException here instead of reaching the class that injects it.
  public static StockTypesUseCases provideStockTypesUseCases(GetRegistry getRegistry) {
    return Preconditions.checkNotNullFromProvides(RequestsModule.INSTANCE.provideStockTypesUseCases(getRegistry));
  }
}
