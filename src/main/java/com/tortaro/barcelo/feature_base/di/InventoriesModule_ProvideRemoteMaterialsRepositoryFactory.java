/*
 * Supplies a MaterialsRepository from the module without any inputs, unlike
 * InventoriesModule_ProvideLocalMaterialsRepositoryFactory, which builds the same type from a
 * database. The factory holds no state, so create() returns a single instance shared by every
 * caller.
 */
package com.tortaro.barcelo.feature_base.di;

import com.tortaro.barcelo.feature_materials.domain.repository.MaterialsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InventoriesModule_ProvideRemoteMaterialsRepositoryFactory implements Factory<MaterialsRepository> {
  @Override
  public MaterialsRepository get() {
    return provideRemoteMaterialsRepository();
  }

  public static InventoriesModule_ProvideRemoteMaterialsRepositoryFactory create() {
    // The nested holder delays building that instance until create() first runs, and JVM class
    // initialisation makes sure it is built only once.
    return InventoriesModule_ProvideRemoteMaterialsRepositoryFactory.InstanceHolder.INSTANCE;
  }

  public static MaterialsRepository provideRemoteMaterialsRepository() {
    return Preconditions.checkNotNullFromProvides(InventoriesModule.INSTANCE.provideRemoteMaterialsRepository());
  }

  private static final class InstanceHolder {
    private static final InventoriesModule_ProvideRemoteMaterialsRepositoryFactory INSTANCE = new InventoriesModule_ProvideRemoteMaterialsRepositoryFactory();
  }
}
