/*
 * Registers InventoriesWarehousesViewModel for Hilt's view model lookup through two modules.
 * BindsModule puts the instance into a map under its class key, and KeyModule adds that same class
 * key to a key set. The outer class and both modules have private constructors and serve only as
 * containers.
 */
package com.tortaro.barcelo.feature_stores.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.ClassKey;

public final class InventoriesWarehousesViewModel_HiltModules {
  private InventoriesWarehousesViewModel_HiltModules() {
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
    @ClassKey(com.tortaro.barcelo.feature_stores.presentation.InventoriesWarehousesViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(InventoriesWarehousesViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @ClassKey(com.tortaro.barcelo.feature_stores.presentation.InventoriesWarehousesViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The constant value only marks that the key is present in the key set.
      return true;
    }
  }
}
