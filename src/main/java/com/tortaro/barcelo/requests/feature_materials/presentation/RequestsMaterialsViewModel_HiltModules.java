package com.tortaro.barcelo.requests.feature_materials.presentation;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.ClassKey;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelAssistedMap;

public final class RequestsMaterialsViewModel_HiltModules {
  private RequestsMaterialsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Registers the factory in a map keyed by the view model's class.
     */
    @Binds
    @IntoMap
    @ClassKey(com.tortaro.barcelo.requests.feature_materials.presentation.RequestsMaterialsViewModel.class)
    @HiltViewModelAssistedMap
    public abstract Object bind(
        RequestsMaterialsViewModelFactory factory);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds the same class to the key map. This key must stay identical to the map key above, or
     * the two bindings will not line up.
     */
    @Provides
    @IntoMap
    @ClassKey(com.tortaro.barcelo.requests.feature_materials.presentation.RequestsMaterialsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
