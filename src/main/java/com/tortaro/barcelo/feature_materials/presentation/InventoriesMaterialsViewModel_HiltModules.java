package com.tortaro.barcelo.feature_materials.presentation;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

@SuppressWarnings({
    "cast",
    "deprecation"
})
public final class InventoriesMaterialsViewModel_HiltModules {
  private InventoriesMaterialsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key must be the fully qualified class name and equal the string in KeyModule. If the
     * class moves, update both strings.
     */
    @Binds
    @IntoMap
    @StringKey("com.tortaro.barcelo.feature_materials.presentation.InventoriesMaterialsViewModel")
    public abstract Object bind(InventoriesMaterialsViewModelFactory factory);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.tortaro.barcelo.feature_materials.presentation.InventoriesMaterialsViewModel";
    }
  }
}
