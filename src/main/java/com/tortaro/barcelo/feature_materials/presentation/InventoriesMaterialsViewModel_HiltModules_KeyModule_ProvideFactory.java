/*
 * Supplies the boolean from KeyModule.provide as a Dagger Factory, through one shared instance
 * that carries no state.
 */
package com.tortaro.barcelo.feature_materials.presentation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InventoriesMaterialsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static InventoriesMaterialsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Each call returns the same holder instance instead of allocating a new factory.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    // Rejects a null from the module method.
    return Preconditions.checkNotNullFromProvides(InventoriesMaterialsViewModel_HiltModules.KeyModule.provide());
  }

  // The JVM initializes this holder when INSTANCE is first read, which creates the factory only on
  // the first call to create().
  private static final class InstanceHolder {
    private static final InventoriesMaterialsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new InventoriesMaterialsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
