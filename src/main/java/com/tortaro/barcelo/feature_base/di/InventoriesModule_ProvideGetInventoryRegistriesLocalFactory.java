/*
 * Produces a GetInventoryRegistries by handing the RegistryRepository from localRepositoryProvider
 * to InventoriesModule.INSTANCE.provideGetInventoryRegistriesLocal. Each get() resolves the
 * provider and calls the module again.
 */
package com.tortaro.barcelo.feature_base.di;

import com.tortaro.barcelo.feature_registry.domain.repository.RegistryRepository;
import com.tortaro.barcelo.feature_registry.domain.use_cases.inventories.GetInventoryRegistries;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Calls InventoriesModule.provideGetInventoryRegistriesLocal with the dependencies fetched from their providers on each get().
 */
public final class InventoriesModule_ProvideGetInventoryRegistriesLocalFactory implements Factory<GetInventoryRegistries> {
  /**
   * Holds the provider, not the repository, so the repository is only obtained when get() runs.
   */
  private final Provider<RegistryRepository> localRepositoryProvider;

  public InventoriesModule_ProvideGetInventoryRegistriesLocalFactory(Provider<RegistryRepository> localRepositoryProvider) {
    this.localRepositoryProvider = localRepositoryProvider;
  }

  @Override
  public GetInventoryRegistries get() {
    // The repository is fetched anew on each get(), then passed straight to the static method.
    return provideGetInventoryRegistriesLocal(localRepositoryProvider.get());
  }

  public static InventoriesModule_ProvideGetInventoryRegistriesLocalFactory create(Provider<RegistryRepository> localRepositoryProvider) {
    return new InventoriesModule_ProvideGetInventoryRegistriesLocalFactory(localRepositoryProvider);
  }

  public static GetInventoryRegistries provideGetInventoryRegistriesLocal(RegistryRepository localRepository) {
    // The module result is null-checked, so a null GetInventoryRegistries fails here with a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(InventoriesModule.INSTANCE.provideGetInventoryRegistriesLocal(localRepository));
  }
}
