/*
 * Produces a GetInventoryRegistries by handing the RegistryRepository from
 * remoteRepositoryProvider to InventoriesModule.INSTANCE.provideGetInventoryRegistriesRemote. It
 * has the same type and shape as the local factory, and differs only in the module method it calls
 * and the provider it is given.
 */
package com.tortaro.barcelo.feature_base.di;

import com.tortaro.barcelo.feature_registry.domain.repository.RegistryRepository;
import com.tortaro.barcelo.feature_registry.domain.use_cases.inventories.GetInventoryRegistries;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Calls InventoriesModule.provideGetInventoryRegistriesRemote with the dependencies fetched from their providers on each get().
 */
public final class InventoriesModule_ProvideGetInventoryRegistriesRemoteFactory implements Factory<GetInventoryRegistries> {
  /**
   * Holds the provider, not the repository, so the repository is obtained only when get() runs.
   */
  private final Provider<RegistryRepository> remoteRepositoryProvider;

  public InventoriesModule_ProvideGetInventoryRegistriesRemoteFactory(Provider<RegistryRepository> remoteRepositoryProvider) {
    this.remoteRepositoryProvider = remoteRepositoryProvider;
  }

  @Override
  public GetInventoryRegistries get() {
    // Resolves the repository on each get() and delegates to the static method.
    return provideGetInventoryRegistriesRemote(remoteRepositoryProvider.get());
  }

  public static InventoriesModule_ProvideGetInventoryRegistriesRemoteFactory create(Provider<RegistryRepository> remoteRepositoryProvider) {
    return new InventoriesModule_ProvideGetInventoryRegistriesRemoteFactory(remoteRepositoryProvider);
  }

  public static GetInventoryRegistries provideGetInventoryRegistriesRemote(RegistryRepository remoteRepository) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(InventoriesModule.INSTANCE.provideGetInventoryRegistriesRemote(remoteRepository));
  }
}
