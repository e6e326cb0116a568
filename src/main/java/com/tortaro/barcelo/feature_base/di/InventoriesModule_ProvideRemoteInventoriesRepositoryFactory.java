/*
 * Supplies a RegistryRepository that the module builds without any inputs. Because the factory
 * holds no state, create() hands every caller one shared instance. Both get() and the static
 * provide method end in InventoriesModule.INSTANCE, with a null check on the result.
 */
package com.tortaro.barcelo.feature_base.di;

import com.tortaro.barcelo.feature_registry.domain.repository.RegistryRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InventoriesModule_ProvideRemoteInventoriesRepositoryFactory implements Factory<RegistryRepository> {
  @Override
  public RegistryRepository get() {
    return provideRemoteInventoriesRepository();
  }

  public static InventoriesModule_ProvideRemoteInventoriesRepositoryFactory create() {
    // The holder class is initialised only when first touched, so the shared factory is created
    // lazily and exactly once, under the JVM's class-initialisation locking.
    return InventoriesModule_ProvideRemoteInventoriesRepositoryFactory.InstanceHolder.INSTANCE;
  }

  public static RegistryRepository provideRemoteInventoriesRepository() {
    // A null from the module is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(InventoriesModule.INSTANCE.provideRemoteInventoriesRepository());
  }

  private static final class InstanceHolder {
    private static final InventoriesModule_ProvideRemoteInventoriesRepositoryFactory INSTANCE = new InventoriesModule_ProvideRemoteInventoriesRepositoryFactory();
  }
}
