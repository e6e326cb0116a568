package com.tortaro.barcelo.requests.feature_registry.presentation;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class RequestRegistryViewModel_HiltModules {
  /**
   * Private constructor, since this class only groups the two modules.
   */
  private RequestRegistryViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This map key must equal the string KeyModule adds to the set. Both are the view model's
     * fully qualified class name.
     */
    @Binds
    @IntoMap
    @StringKey("com.tortaro.barcelo.requests.feature_registry.presentation.RequestRegistryViewModel")
    public abstract Object bind(RequestRegistryViewModelFactory vmf);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.tortaro.barcelo.requests.feature_registry.presentation.RequestRegistryViewModel";
    }
  }
}
