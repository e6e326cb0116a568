package com.tortaro.barcelo.feature_registry.presentation;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class InventoryRegistryViewModel_HiltModules {
  private InventoryRegistryViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.tortaro.barcelo.feature_registry.presentation.InventoryRegistryViewModel")
    public abstract Object bind(InventoryRegistryViewModelFactory vmf);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Same string as the map key in BindsModule; change both together.
      return "com.tortaro.barcelo.feature_registry.presentation.InventoryRegistryViewModel";
    }
  }
}
