/*
 * Builds HistoricUseCases from three dependencies: a GetHistoricInventory use case, a
 * RegistriesRepository and a WarehousesRepository. Each get() asks all three providers, in
 * constructor order, before calling the module. The factory stores only the providers and never
 * the built HistoricUseCases. So any sharing of instances comes from the providers' own scoping,
 * not from here. The same static helper can be called directly when the caller already holds the
 * three dependencies.
 */
package com.tortaro.barcelo.di;

import com.tortaro.barcelo.feature_pending.domain.repository.RegistriesRepository;
import com.tortaro.barcelo.feature_pending.domain.use_cases.inventories.GetHistoricInventory;
import com.tortaro.barcelo.feature_pending.domain.use_cases.inventories.HistoricUseCases;
import com.tortaro.barcelo.feature_stores.domain.repository.WarehousesRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Calls InventoriesModule2.provideHistoricUseCases with the dependencies fetched from their providers on each get().
 */
public final class InventoriesModule2_ProvideHistoricUseCasesFactory implements Factory<HistoricUseCases> {
  /**
   * Kept as Providers instead of instances so that resolution is deferred until get() is called,
   * not done when the factory is created.
   */
  private final Provider<GetHistoricInventory> getHistoricInventoryProvider;

  private final Provider<RegistriesRepository> registriesRepositoryProvider;

  private final Provider<WarehousesRepository> warehousesRepositoryProvider;

  public InventoriesModule2_ProvideHistoricUseCasesFactory(Provider<GetHistoricInventory> getHistoricInventoryProvider, Provider<RegistriesRepository> registriesRepositoryProvider, Provider<WarehousesRepository> warehousesRepositoryProvider) {
    this.getHistoricInventoryProvider = getHistoricInventoryProvider;
    this.registriesRepositoryProvider = registriesRepositoryProvider;
    this.warehousesRepositoryProvider = warehousesRepositoryProvider;
  }

  @Override
  public HistoricUseCases get() {
    // Argument order must match the module method's parameter order: historic-inventory use case,
    // registries repository, then warehouses repository.
    return provideHistoricUseCases(getHistoricInventoryProvider.get(), registriesRepositoryProvider.get(), warehousesRepositoryProvider.get());
  }

  /**
   * Does no work beyond wrapping the providers; no dependency is resolved until get().
   */
  public static InventoriesModule2_ProvideHistoricUseCasesFactory create(Provider<GetHistoricInventory> getHistoricInventoryProvider, Provider<RegistriesRepository> registriesRepositoryProvider, Provider<WarehousesRepository> warehousesRepositoryProvider) {
    return new InventoriesModule2_ProvideHistoricUseCasesFactory(getHistoricInventoryProvider, registriesRepositoryProvider, warehousesRepositoryProvider);
  }

  /**
   * Rejects a null from the module with NullPointerException, so injected HistoricUseCases fields
   * are never null.
   */
  public static HistoricUseCases provideHistoricUseCases(GetHistoricInventory getHistoricInventory, RegistriesRepository registriesRepository, WarehousesRepository warehousesRepository) {
    return Preconditions.checkNotNullFromProvides(InventoriesModule2.INSTANCE.provideHistoricUseCases(getHistoricInventory, registriesRepository, warehousesRepository));
  }
}
