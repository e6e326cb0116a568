package com.tortaro.barcelo.requests.feature_stores.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Hosts the Hilt modules that bind the ViewModel into a map and register the ViewModel key.
 */
public final class RequestsStoresViewModel_HiltModules {
  private RequestsStoresViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @StringKey("com.tortaro.barcelo.requests.feature_stores.presentation.RequestsStoresViewModel")
    public abstract ViewModel binds(RequestsStoresViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      return "com.tortaro.barcelo.requests.feature_stores.presentation.RequestsStoresViewModel";
    }
  }
}
