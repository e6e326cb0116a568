/*
 * Registers RequestsStockTypesViewModel with Hilt's ViewModel maps in two modules, both keyed by
 * the ViewModel class. BindsModule puts the assisted factory, not a ViewModel, into the assisted
 * map, because the ViewModel needs a warehouse and stock type list when it is created. KeyModule
 * adds the same class to the key set with the value true.
 */
package com.tortaro.barcelo.requests.feature_stock_types.presentation;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.ClassKey;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelAssistedMap;

/**
 * Hosts the Hilt modules that bind the ViewModel factory into a map and register the ViewModel key.
 */
public final class RequestsStockTypesViewModel_HiltModules {
  /**
   * The private constructor means the class only groups the nested modules.
   */
  private RequestsStockTypesViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    /**
     * The return type is Object because the assisted map holds factories rather than ViewModels.
     */
    @Binds
    @IntoMap
    @ClassKey(com.tortaro.barcelo.requests.feature_stock_types.presentation.RequestsStockTypesViewModel.class)
    @HiltViewModelAssistedMap
    public abstract Object bind(RequestsStockTypesViewModelFactory factory);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoMap
    @ClassKey(com.tortaro.barcelo.requests.feature_stock_types.presentation.RequestsStockTypesViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
