/*
 * Wires PendingInventoriesViewModel into Hilt's view-model maps with two Dagger modules. KeyModule
 * contributes true under the view-model class to the key set, and BindsModule binds
 * PendingInventoriesViewModelFactory under that same class key in the assisted map.
 */
package com.tortaro.barcelo.feature_pending.presentation.inventories;

import dagger.Binds;
import dagger.hilt.android.internal.lifecycle.HiltViewModelAssistedMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.ClassKey;

public final class PendingInventoriesViewModel_HiltModules {
  private PendingInventoriesViewModel_HiltModules() {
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
    @ClassKey(com.tortaro.barcelo.feature_pending.presentation.inventories.PendingInventoriesViewModel.class)
    @HiltViewModelAssistedMap
    public abstract Object bind(
        PendingInventoriesViewModelFactory factory);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @ClassKey(com.tortaro.barcelo.feature_pending.presentation.inventories.PendingInventoriesViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The key set records the entry's key, the view-model class; the value is always true.
      return true;
    }
  }
}
