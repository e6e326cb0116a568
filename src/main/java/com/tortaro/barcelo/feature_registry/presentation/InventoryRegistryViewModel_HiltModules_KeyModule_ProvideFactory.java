/*
 * Supplies the boolean map entry declared by KeyModule through a factory whose single shared
 * instance comes from create. Both get and the static provide return the module's value after a
 * null check.
 */
package com.tortaro.barcelo.feature_registry.presentation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InventoryRegistryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static InventoryRegistryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    // Rejects a null from the module method.
    return Preconditions.checkNotNullFromProvides(InventoryRegistryViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class defers building the singleton until create first touches it.
   */
  private static final class InstanceHolder {
    private static final InventoryRegistryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new InventoryRegistryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
