/*
 * Supplies an UpdateLocalRegistry built from a RegistryRepository together with a SaveRatings use
 * case. InventoriesModule_ProvideUpdateLocalRegistryWithoutRatingsFactory produces the same type
 * from the repository alone, so any change to what UpdateLocalRegistry needs touches both. get()
 * resolves both providers and passes them, repository first, to the static provide method, which
 * calls InventoriesModule.INSTANCE and checks the result for null.
 */
package com.tortaro.barcelo.feature_base.di;

import com.tortaro.barcelo.feature_materials.domain.use_cases.SaveRatings;
import com.tortaro.barcelo.feature_registry.domain.repository.RegistryRepository;
import com.tortaro.barcelo.feature_registry.domain.use_cases.inventories.UpdateLocalRegistry;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InventoriesModule_ProvideUpdateLocalRegistryWithRatingsFactory implements Factory<UpdateLocalRegistry> {
  /**
   * Whatever this provider yields is handed to the module as localRepository, and the module
   * decides how it is used.
   */
  private final Provider<RegistryRepository> localRepositoryProvider;

  private final Provider<SaveRatings> saveRatingsProvider;

  public InventoriesModule_ProvideUpdateLocalRegistryWithRatingsFactory(
      Provider<RegistryRepository> localRepositoryProvider,
      Provider<SaveRatings> saveRatingsProvider) {
    this.localRepositoryProvider = localRepositoryProvider;
    this.saveRatingsProvider = saveRatingsProvider;
  }

  @Override
  public UpdateLocalRegistry get() {
    // The repository provider is asked before the SaveRatings provider because of left-to-right
    // argument evaluation. If the first throws, the second is never asked. Both are resolved anew
    // on each call.
    return provideUpdateLocalRegistryWithRatings(localRepositoryProvider.get(), saveRatingsProvider.get());
  }

  public static InventoriesModule_ProvideUpdateLocalRegistryWithRatingsFactory create(
      Provider<RegistryRepository> localRepositoryProvider,
      Provider<SaveRatings> saveRatingsProvider) {
    return new InventoriesModule_ProvideUpdateLocalRegistryWithRatingsFactory(localRepositoryProvider, saveRatingsProvider);
  }

  public static UpdateLocalRegistry provideUpdateLocalRegistryWithRatings(
      RegistryRepository localRepository, SaveRatings saveRatings) {
    // The two arguments are passed through unchanged, and a null result raises a
    // NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(InventoriesModule.INSTANCE.provideUpdateLocalRegistryWithRatings(localRepository, saveRatings));
  }
}
