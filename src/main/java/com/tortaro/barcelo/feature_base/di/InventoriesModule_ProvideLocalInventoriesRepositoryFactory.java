/*
 * Creates a RegistryRepository from the BarceloDatabase through
 * InventoriesModule.INSTANCE.provideLocalInventoriesRepository. Each get() resolves the database
 * and calls the module again, and the result is null-checked.
 */
package com.tortaro.barcelo.feature_base.di;

import com.tortaro.barcelo.feature_registry.domain.repository.RegistryRepository;
import com.tortaro.barcelo.persistence.BarceloDatabase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Calls InventoriesModule.provideLocalInventoriesRepository with the dependencies fetched from their providers on each get().
 */
public final class InventoriesModule_ProvideLocalInventoriesRepositoryFactory implements Factory<RegistryRepository> {
  /**
   * Held as a provider so the database is only obtained when get() runs.
   */
  private final Provider<BarceloDatabase> databaseProvider;

  public InventoriesModule_ProvideLocalInventoriesRepositoryFactory(Provider<BarceloDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public RegistryRepository get() {
    // Delegates to the static method with a freshly resolved database.
    return provideLocalInventoriesRepository(databaseProvider.get());
  }

  public static InventoriesModule_ProvideLocalInventoriesRepositoryFactory create(Provider<BarceloDatabase> databaseProvider) {
    // Builds a new factory around the given provider on each call.
    return new InventoriesModule_ProvideLocalInventoriesRepositoryFactory(databaseProvider);
  }

  public static RegistryRepository provideLocalInventoriesRepository(BarceloDatabase database) {
    // Throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(InventoriesModule.INSTANCE.provideLocalInventoriesRepository(database));
  }
}
