/*
 * Builds a GetRegistry from a RegistryRepository and a GetRatings use case. Each get() resolves
 * both providers and passes them to InventoriesModule.INSTANCE.provideGetRegistry. The result is
 * null-checked and returned without caching.
 */
package com.tortaro.barcelo.feature_base.di;

import com.tortaro.barcelo.feature_materials.domain.use_cases.GetRatings;
import com.tortaro.barcelo.feature_registry.domain.repository.RegistryRepository;
import com.tortaro.barcelo.feature_registry.domain.use_cases.GetRegistry;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Calls InventoriesModule.provideGetRegistry with the dependencies fetched from their providers on each get().
 */
public final class InventoriesModule_ProvideGetRegistryFactory implements Factory<GetRegistry> {
  /**
   * Supplies the repository argument passed to the module as localRepository.
   */
  private final Provider<RegistryRepository> localRepositoryProvider;

  private final Provider<GetRatings> getRatingsProvider;

  public InventoriesModule_ProvideGetRegistryFactory(Provider<RegistryRepository> localRepositoryProvider, Provider<GetRatings> getRatingsProvider) {
    this.localRepositoryProvider = localRepositoryProvider;
    this.getRatingsProvider = getRatingsProvider;
  }

  @Override
  public GetRegistry get() {
    // The repository provider is called before the ratings provider. A failure in the first skips
    // the second and the module call.
    return provideGetRegistry(localRepositoryProvider.get(), getRatingsProvider.get());
  }

  public static InventoriesModule_ProvideGetRegistryFactory create(Provider<RegistryRepository> localRepositoryProvider, Provider<GetRatings> getRatingsProvider) {
    return new InventoriesModule_ProvideGetRegistryFactory(localRepositoryProvider, getRatingsProvider);
  }

  public static GetRegistry provideGetRegistry(RegistryRepository localRepository, GetRatings getRatings) {
    // A null from provideGetRegistry raises a NullPointerException here, so injected GetRegistry
    // values are never null.
    return Preconditions.checkNotNullFromProvides(InventoriesModule.INSTANCE.provideGetRegistry(localRepository, getRatings));
  }
}
