/*
 * Supplies KeyModule's true entry as a Dagger Factory<Boolean>. A single instance is held lazily
 * in InstanceHolder and returned by create, and both get and the static provide route to the
 * module method.
 */
package com.tortaro.barcelo.feature_pending.presentation.inventories;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HistoricInventoriesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static HistoricInventoriesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    // Rejects a null from the module method.
    return Preconditions.checkNotNullFromProvides(HistoricInventoriesViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * The holder class defers creating the single instance until create first touches it.
     */
    private static final HistoricInventoriesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HistoricInventoriesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
