/*
 * Registers HistoricInventoriesViewModel with Hilt's view-model lookup through two Dagger modules
 * keyed by the same class. KeyModule adds the class to the key set, and BindsModule maps that
 * class to its HistoricInventoriesViewModelFactory in the assisted map, so the factory can be
 * found by class.
 */
package com.tortaro.barcelo.feature_pending.presentation.inventories;

import dagger.Binds;
import dagger.hilt.android.internal.lifecycle.HiltViewModelAssistedMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.ClassKey;

public final class HistoricInventoriesViewModel_HiltModules {
  /**
   * The private constructor keeps this grouping class from being instantiated from outside; it
   * only holds the two nested modules.
   */
  private HistoricInventoriesViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The class key must be the same as the one KeyModule puts into the key set.
     */
    @Binds
    @IntoMap
    @ClassKey(com.tortaro.barcelo.feature_pending.presentation.inventories.HistoricInventoriesViewModel.class)
    @HiltViewModelAssistedMap
    public abstract Object bind(
        HistoricInventoriesViewModelFactory factory);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @ClassKey(com.tortaro.barcelo.feature_pending.presentation.inventories.HistoricInventoriesViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
