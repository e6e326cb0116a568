/*
 * Creates the LastMaterialSyncRepository by passing the BarceloDatabase from its provider to
 * InventoriesModule.INSTANCE.provideLastMaterialSyncRepository on each get(). The result is
 * null-checked and not cached.
 */
package com.tortaro.barcelo.feature_base.di;

import com.tortaro.barcelo.feature_materials.domain.repository.LastMaterialSyncRepository;
import com.tortaro.barcelo.persistence.BarceloDatabase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Calls InventoriesModule.provideLastMaterialSyncRepository with the dependencies fetched from their providers on each get().
 */
public final class InventoriesModule_ProvideLastMaterialSyncRepositoryFactory implements Factory<LastMaterialSyncRepository> {
  /**
   * The database is resolved lazily, only inside get().
   */
  private final Provider<BarceloDatabase> databaseProvider;

  public InventoriesModule_ProvideLastMaterialSyncRepositoryFactory(Provider<BarceloDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public LastMaterialSyncRepository get() {
    // Fetches the database anew and delegates to the static method.
    return provideLastMaterialSyncRepository(databaseProvider.get());
  }

  public static InventoriesModule_ProvideLastMaterialSyncRepositoryFactory create(Provider<BarceloDatabase> databaseProvider) {
    // Returns a new factory for each call.
    return new InventoriesModule_ProvideLastMaterialSyncRepositoryFactory(databaseProvider);
  }

  public static LastMaterialSyncRepository provideLastMaterialSyncRepository(BarceloDatabase database) {
    // A null from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(InventoriesModule.INSTANCE.provideLastMaterialSyncRepository(database));
  }
}
