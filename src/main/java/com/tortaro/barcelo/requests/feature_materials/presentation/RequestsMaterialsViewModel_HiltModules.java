package com.tortaro.barcelo.requests.feature_materials.presentation;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class RequestsMaterialsViewModel_HiltModules {
  private RequestsMaterialsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Registers the factory in a map keyed by the view model's fully qualified class name.
     */
    @Binds
    @IntoMap
    @StringKey("com.tortaro.barcelo.requests.feature_materials.presentation.RequestsMaterialsViewModel")
    public abstract Object bind(
        RequestsMaterialsViewModelFactory factory);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds the same name to a key set. This string must stay identical to the map key above, or
     * the two bindings will not line up.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.tortaro.barcelo.requests.feature_materials.presentation.RequestsMaterialsViewModel";
    }
  }
}
