/*
 * Supplies the RegistriesRepository through a module method that takes no arguments, so the
 * factory has no fields.
 */
package com.tortaro.barcelo.di;

import com.tortaro.barcelo.feature_pending.domain.repository.RegistriesRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Calls InventoriesModule2.provideRegistriesRepository with the dependencies fetched from their providers on each get().
 */
public final class InventoriesModule2_ProvideRegistriesRepositoryFactory implements Factory<RegistriesRepository> {
  @Override
  public RegistriesRepository get() {
    return provideRegistriesRepository();
  }

  public static InventoriesModule2_ProvideRegistriesRepositoryFactory create() {
    // Returns the same stateless factory on every call instead of allocating a new one.
    return InventoriesModule2_ProvideRegistriesRepositoryFactory.InstanceHolder.INSTANCE;
  }

  public static RegistriesRepository provideRegistriesRepository() {
    return Preconditions.checkNotNullFromProvides(InventoriesModule2.INSTANCE.provideRegistriesRepository());
  }

  /**
   * The JVM creates INSTANCE lazily and thread-safely on the first access to this holder, which
   * happens inside create().
   */
  private static final class InstanceHolder {
    private static final InventoriesModule2_ProvideRegistriesRepositoryFactory INSTANCE = new InventoriesModule2_ProvideRegistriesRepositoryFactory();
  }
}
