/*
 * Registers RequestsStoresViewModel with Hilt's ViewModel maps under its class key. BindsModule
 * binds the ViewModel itself into HiltViewModelMap, because it needs only injected dependencies.
 * KeyModule adds the same class key to the key set, so both keys name the same class.
 */
package com.tortaro.barcelo.requests.feature_stores.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.ClassKey;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

/**
 * Hosts the Hilt modules that bind the ViewModel into a map and register the ViewModel key.
 */
public final class RequestsStoresViewModel_HiltModules {
  private RequestsStoresViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    /**
     * Dagger supplies this binding, exposing the injected RequestsStoresViewModel as a ViewModel
     * map value.
     */
    @Binds
    @IntoMap
    @ClassKey(com.tortaro.barcelo.requests.feature_stores.presentation.RequestsStoresViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(RequestsStoresViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoMap
    @ClassKey(com.tortaro.barcelo.requests.feature_stores.presentation.RequestsStoresViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
