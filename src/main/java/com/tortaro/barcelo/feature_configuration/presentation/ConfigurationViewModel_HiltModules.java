package com.tortaro.barcelo.feature_configuration.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ConfigurationViewModel_HiltModules {
  private ConfigurationViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    /**
     * Adds this view model to a map keyed by its fully qualified class name. The key must stay
     * identical to the string returned by KeyModule.
     */
    @Binds
    @IntoMap
    @StringKey("com.tortaro.barcelo.feature_configuration.presentation.ConfigurationViewModel")
    public abstract ViewModel binds(ConfigurationViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    /**
     * Contributes the same class name to a string set. If the two literals drift apart, the map
     * and the set no longer agree.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.tortaro.barcelo.feature_configuration.presentation.ConfigurationViewModel";
    }
  }
}
