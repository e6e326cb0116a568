/*
 * Exposes the boolean from KeyModule.provide as a Factory, through both get and the static
 * provide, which checks the value is not null first. create returns one instance that every caller
 * shares.
 */
package com.tortaro.barcelo.feature_stock_types.presentation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Has no fields, so a single shared instance is enough.
 */
public final class InventoriesStockTypesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static InventoriesStockTypesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return Preconditions.checkNotNullFromProvides(InventoriesStockTypesViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Built on the first call to create, when the JVM initializes this holder class.
   */
  private static final class InstanceHolder {
    private static final InventoriesStockTypesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new InventoriesStockTypesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
