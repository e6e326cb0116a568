package com.tortaro.barcelo.feature_stock_types.presentation;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Only a container for the two modules. Its private constructor prevents instances.
 */
public final class InventoriesStockTypesViewModel_HiltModules {
  private InventoriesStockTypesViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map value is the assisted factory. The key string has to equal the one KeyModule adds to
     * the set.
     */
    @Binds
    @IntoMap
    @StringKey("com.tortaro.barcelo.feature_stock_types.presentation.InventoriesStockTypesViewModel")
    public abstract Object bind(
        InventoriesStockTypesViewModelFactory factory);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.tortaro.barcelo.feature_stock_types.presentation.InventoriesStockTypesViewModel";
    }
  }
}
