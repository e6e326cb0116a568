/*
 * Registers InventoryRegistryViewModel with Hilt's view model lookup through two maps keyed by its
 * class: one holds the factory that builds it, the other marks the class as a known key.
 */
package com.tortaro.barcelo.feature_registry.presentation;

import dagger.Binds;
import dagger.hilt.android.internal.lifecycle.HiltViewModelAssistedMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.ClassKey;

public final class InventoryRegistryViewModel_HiltModules {
  private InventoryRegistryViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The factory interface becomes the map value, so a lookup by the view model class yields a
     * factory rather than a ready instance.
     */
    @Binds
    @IntoMap
    @ClassKey(com.tortaro.barcelo.feature_registry.presentation.InventoryRegistryViewModel.class)
    @HiltViewModelAssistedMap
    public abstract Object bind(InventoryRegistryViewModelFactory vmf);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @ClassKey(com.tortaro.barcelo.feature_registry.presentation.InventoryRegistryViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the key's presence matters, since the value is always true.
      return true;
    }
  }
}
