/*
 * Supplies a MaterialsRepository built from the app's BarceloDatabase. get() asks the database
 * provider for an instance, then hands it to the static provide method, which delegates to
 * InventoriesModule.INSTANCE and throws instead of returning null.
 */
package com.tortaro.barcelo.feature_base.di;

import com.tortaro.barcelo.feature_materials.domain.repository.MaterialsRepository;
import com.tortaro.barcelo.persistence.BarceloDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InventoriesModule_ProvideLocalMaterialsRepositoryFactory implements Factory<MaterialsRepository> {
  private final Provider<BarceloDatabase> databaseProvider;

  public InventoriesModule_ProvideLocalMaterialsRepositoryFactory(
      Provider<BarceloDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public MaterialsRepository get() {
    // Nothing is cached here, so every call fetches the database from its provider again and calls
    // the module method again.
    return provideLocalMaterialsRepository(databaseProvider.get());
  }

  public static InventoriesModule_ProvideLocalMaterialsRepositoryFactory create(
      Provider<BarceloDatabase> databaseProvider) {
    return new InventoriesModule_ProvideLocalMaterialsRepositoryFactory(databaseProvider);
  }

  /**
   * Callers that already hold a database can use this directly and skip the provider; the null
   * check still applies to the module's result.
   */
  public static MaterialsRepository provideLocalMaterialsRepository(BarceloDatabase database) {
    return Preconditions.checkNotNullFromProvides(InventoriesModule.INSTANCE.provideLocalMaterialsRepository(database));
  }
}
