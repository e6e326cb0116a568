/*
 * Supplies a MaterialDataQuantityRepository from the BarceloDatabase. get() resolves the database
 * through its provider and passes it to the static provide method, which forwards it to
 * InventoriesModule.INSTANCE and rejects a null result.
 */
package com.tortaro.barcelo.feature_base.di;

import com.tortaro.barcelo.feature_materials.domain.repository.MaterialDataQuantityRepository;
import com.tortaro.barcelo.persistence.BarceloDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InventoriesModule_ProvideMaterialDataQuantityRepositoryFactory implements Factory<MaterialDataQuantityRepository> {
  private final Provider<BarceloDatabase> databaseProvider;

  public InventoriesModule_ProvideMaterialDataQuantityRepositoryFactory(
      Provider<BarceloDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public MaterialDataQuantityRepository get() {
    // Holds no result between calls: each get() looks up the database again and asks the module
    // again.
    return provideMaterialDataQuantityRepository(databaseProvider.get());
  }

  public static InventoriesModule_ProvideMaterialDataQuantityRepositoryFactory create(
      Provider<BarceloDatabase> databaseProvider) {
    return new InventoriesModule_ProvideMaterialDataQuantityRepositoryFactory(databaseProvider);
  }

  public static MaterialDataQuantityRepository provideMaterialDataQuantityRepository(
      BarceloDatabase database) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a
    // broken module binding fails at this point rather than later in a caller.
    return Preconditions.checkNotNullFromProvides(InventoriesModule.INSTANCE.provideMaterialDataQuantityRepository(database));
  }
}
