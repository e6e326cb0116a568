package com.tortaro.barcelo.feature_stores.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class InventoriesWarehousesViewModel_HiltModules {
  /**
   * Never instantiated; it only groups the two nested modules.
   */
  private InventoriesWarehousesViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This map key and the string returned by KeyModule.provide must stay identical, since both
     * name the same view model.
     */
    @Binds
    @IntoMap
    @StringKey("com.tortaro.barcelo.feature_stores.presentation.InventoriesWarehousesViewModel")
    public abstract ViewModel binds(InventoriesWarehousesViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.tortaro.barcelo.feature_stores.presentation.InventoriesWarehousesViewModel";
    }
  }
}
