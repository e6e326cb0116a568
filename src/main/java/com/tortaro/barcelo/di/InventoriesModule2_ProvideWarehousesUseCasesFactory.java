/*
 * Creates WarehousesUseCases from the warehouses repository, a remote stock-types use case and a
 * registry use case. Each get() resolves the three providers in field order and passes the values
 * to the module. Dagger's check rejects a null result. The factory holds only providers, so its
 * output is as shared or as fresh as those providers make it.
 */
package com.tortaro.barcelo.di;

import com.tortaro.barcelo.feature_registry.domain.use_cases.GetRegistry;
import com.tortaro.barcelo.feature_stock_types.domain.use_cases.GetStockTypesRemote;
import com.tortaro.barcelo.feature_stores.domain.repository.WarehousesRepository;
import com.tortaro.barcelo.feature_stores.domain.use_cases.WarehousesUseCases;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Calls InventoriesModule2.provideWarehousesUseCases with the dependencies fetched from their providers on each get().
 */
public final class InventoriesModule2_ProvideWarehousesUseCasesFactory implements Factory<WarehousesUseCases> {
  /**
   * The repository provider is usually the one built by
   * InventoriesModule2_ProvideWarehousesRepositoryFactory.
   */
  private final Provider<WarehousesRepository> repositoryProvider;

  private final Provider<GetStockTypesRemote> getStockTypesProvider;

  private final Provider<GetRegistry> getRegistryProvider;

  public InventoriesModule2_ProvideWarehousesUseCasesFactory(Provider<WarehousesRepository> repositoryProvider, Provider<GetStockTypesRemote> getStockTypesProvider, Provider<GetRegistry> getRegistryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getStockTypesProvider = getStockTypesProvider;
    this.getRegistryProvider = getRegistryProvider;
  }

  @Override
  public WarehousesUseCases get() {
    // Three provider lookups plus one module call per invocation; nothing is memoized at this
    // level.
    return provideWarehousesUseCases(repositoryProvider.get(), getStockTypesProvider.get(), getRegistryProvider.get());
  }

  public static InventoriesModule2_ProvideWarehousesUseCasesFactory create(Provider<WarehousesRepository> repositoryProvider, Provider<GetStockTypesRemote> getStockTypesProvider, Provider<GetRegistry> getRegistryProvider) {
    return new InventoriesModule2_ProvideWarehousesUseCasesFactory(repositoryProvider, getStockTypesProvider, getRegistryProvider);
  }

  /**
   * Order matters: repository, stock types, registry, matching the module's signature; a null
   * return raises NullPointerException.
   */
  public static WarehousesUseCases provideWarehousesUseCases(WarehousesRepository repository, GetStockTypesRemote getStockTypes, GetRegistry getRegistry) {
    return Preconditions.checkNotNullFromProvides(InventoriesModule2.INSTANCE.provideWarehousesUseCases(repository, getStockTypes, getRegistry));
  }
}
