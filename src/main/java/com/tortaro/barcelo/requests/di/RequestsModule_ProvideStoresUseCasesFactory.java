/*
 * Supplies WarehousesUseCases to Dagger from three providers: the warehouses repository, the
 * remote stock-types use case and the registry use case. Each get() reads all three in that order
 * and hands them to the module's provideStoresUseCases through the static method, whose result
 * must be non-null. The same static method is callable directly with ready instances.
 */
package com.tortaro.barcelo.requests.di;

import com.tortaro.barcelo.feature_registry.domain.use_cases.GetRegistry;
import com.tortaro.barcelo.feature_stock_types.domain.use_cases.GetStockTypesRemote;
import com.tortaro.barcelo.feature_stores.domain.repository.WarehousesRepository;
import com.tortaro.barcelo.feature_stores.domain.use_cases.WarehousesUseCases;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

// Written by hand in the form Dagger generates for a @Provides method of RequestsModule.
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RequestsModule_ProvideStoresUseCasesFactory implements Factory<WarehousesUseCases> {
  private final Provider<WarehousesRepository> repositoryProvider;

  // Holds the remote stock-types use case, which is passed on as the getStockTypes argument.
  private final Provider<GetStockTypesRemote> getStockTypesProvider;

  private final Provider<GetRegistry> getRegistryProvider;

  public RequestsModule_ProvideStoresUseCasesFactory(Provider<WarehousesRepository> repositoryProvider, Provider<GetStockTypesRemote> getStockTypesProvider, Provider<GetRegistry> getRegistryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getStockTypesProvider = getStockTypesProvider;
    this.getRegistryProvider = getRegistryProvider;
  }

  @Override
  public WarehousesUseCases get() {
    return provideStoresUseCases(repositoryProvider.get(), getStockTypesProvider.get(), getRegistryProvider.get());
  }

  public static RequestsModule_ProvideStoresUseCasesFactory create(Provider<WarehousesRepository> repositoryProvider, Provider<GetStockTypesRemote> getStockTypesProvider, Provider<GetRegistry> getRegistryProvider) {
    return new RequestsModule_ProvideStoresUseCasesFactory(repositoryProvider, getStockTypesProvider, getRegistryProvider);
  }

  public static WarehousesUseCases provideStoresUseCases(WarehousesRepository repository, GetStockTypesRemote getStockTypes, GetRegistry getRegistry) {
    // checkNotNullFromProvides turns a null from the module into a NullPointerException at
    // injection time.
    return Preconditions.checkNotNullFromProvides(RequestsModule.INSTANCE.provideStoresUseCases(repository, getStockTypes, getRegistry));
  }
}
