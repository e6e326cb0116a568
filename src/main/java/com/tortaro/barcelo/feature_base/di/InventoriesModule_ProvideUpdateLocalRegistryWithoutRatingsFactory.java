/*
 * Supplies an UpdateLocalRegistry built from a RegistryRepository alone, without the SaveRatings
 * input taken by InventoriesModule_ProvideUpdateLocalRegistryWithRatingsFactory for the same type.
 * get() resolves the repository and passes it to the static provide method, which delegates to
 * InventoriesModule.INSTANCE and rejects a null result.
 */
package com.tortaro.barcelo.feature_base.di;

import com.tortaro.barcelo.feature_registry.domain.repository.RegistryRepository;
import com.tortaro.barcelo.feature_registry.domain.use_cases.inventories.UpdateLocalRegistry;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InventoriesModule_ProvideUpdateLocalRegistryWithoutRatingsFactory implements Factory<UpdateLocalRegistry> {
  private final Provider<RegistryRepository> localRepositoryProvider;

  public InventoriesModule_ProvideUpdateLocalRegistryWithoutRatingsFactory(
      Provider<RegistryRepository> localRepositoryProvider) {
    this.localRepositoryProvider = localRepositoryProvider;
  }

  @Override
  public UpdateLocalRegistry get() {
    // The repository is fetched from its provider on every call, and nothing is cached here.
    return provideUpdateLocalRegistryWithoutRatings(localRepositoryProvider.get());
  }

  public static InventoriesModule_ProvideUpdateLocalRegistryWithoutRatingsFactory create(
      Provider<RegistryRepository> localRepositoryProvider) {
    return new InventoriesModule_ProvideUpdateLocalRegistryWithoutRatingsFactory(localRepositoryProvider);
  }

  public static UpdateLocalRegistry provideUpdateLocalRegistryWithoutRatings(
      RegistryRepository localRepository) {
    // Throws a NullPointerException if the module returns null, so callers of either get() or this
    // method never see a null UpdateLocalRegistry.
    return Preconditions.checkNotNullFromProvides(InventoriesModule.INSTANCE.provideUpdateLocalRegistryWithoutRatings(localRepository));
  }
}
