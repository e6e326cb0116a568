/*
 * Exposes KeyModule's boolean through the Factory interface. Both get() and the static provide()
 * call KeyModule.provide() and pass its result through a non-null check. create() hands out one
 * shared instance held in InstanceHolder.
 */
package com.tortaro.barcelo.feature_stores.presentation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InventoriesWarehousesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static InventoriesWarehousesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    // Rejects a null from the module method.
    return Preconditions.checkNotNullFromProvides(InventoriesWarehousesViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * Built once, when InstanceHolder is first loaded by a call to create().
     */
    private static final InventoriesWarehousesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new InventoriesWarehousesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
