/*
 * Exposes PendingInventoriesViewModel_HiltModules.KeyModule.provide as a Dagger Factory<Boolean>.
 * create returns one shared instance from InstanceHolder, and get boxes the result of the static
 * provide, which calls the module method and checks its value.
 */
package com.tortaro.barcelo.feature_pending.presentation.inventories;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PendingInventoriesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxes the primitive result, which is always true.
    return provide();
  }

  public static PendingInventoriesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    // Rejects a null from the module method.
    return Preconditions.checkNotNullFromProvides(PendingInventoriesViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PendingInventoriesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PendingInventoriesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
