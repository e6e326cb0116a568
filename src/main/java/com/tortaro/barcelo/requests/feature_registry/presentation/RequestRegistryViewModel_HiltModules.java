/*
 * Declares two dependency-graph modules that register RequestRegistryViewModel under its class
 * key. BindsModule puts the view model's assisted factory into one map, and KeyModule puts a
 * marker into a key set. The outer class only groups the two modules and has a private
 * constructor, so it cannot be instantiated.
 */
package com.tortaro.barcelo.requests.feature_registry.presentation;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.ClassKey;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelAssistedMap;

public final class RequestRegistryViewModel_HiltModules {
  private RequestRegistryViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This map key must equal the key KeyModule adds to the key map. Both are the view model's
     * class.
     */
    @Binds
    @IntoMap
    @ClassKey(com.tortaro.barcelo.requests.feature_registry.presentation.RequestRegistryViewModel.class)
    @HiltViewModelAssistedMap
    public abstract Object bind(RequestRegistryViewModelFactory vmf);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value is always true and so carries no information; only the presence of the class key
     * in the set matters.
     */
    @Provides
    @IntoMap
    @ClassKey(com.tortaro.barcelo.requests.feature_registry.presentation.RequestRegistryViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
