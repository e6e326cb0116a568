/*
 * Registers ConfigurationViewModel with Hilt's view-model maps through two Dagger modules.
 * BindsModule enters the view model, bound as a ViewModel, into a map keyed by its class.
 * KeyModule adds the same class key to the key set.
 */
package com.tortaro.barcelo.feature_configuration.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.ClassKey;

public final class ConfigurationViewModel_HiltModules {
  private ConfigurationViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @ClassKey(com.tortaro.barcelo.feature_configuration.presentation.ConfigurationViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ConfigurationViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoMap
    @ClassKey(com.tortaro.barcelo.feature_configuration.presentation.ConfigurationViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The map value is a constant true; the entry's key is what marks the class.
      return true;
    }
  }
}
