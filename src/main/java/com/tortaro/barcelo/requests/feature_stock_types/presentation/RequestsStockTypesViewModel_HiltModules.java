package com.tortaro.barcelo.requests.feature_stock_types.presentation;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Hosts the Hilt modules that bind the ViewModel factory into a map and register the ViewModel key.
 */
public final class RequestsStockTypesViewModel_HiltModules {
  private RequestsStockTypesViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @StringKey("com.tortaro.barcelo.requests.feature_stock_types.presentation.RequestsStockTypesViewModel")
    public abstract Object bind(RequestsStockTypesViewModelFactory factory);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      return "com.tortaro.barcelo.requests.feature_stock_types.presentation.RequestsStockTypesViewModel";
    }
  }
}
