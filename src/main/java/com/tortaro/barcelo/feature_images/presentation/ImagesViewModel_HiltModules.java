package com.tortaro.barcelo.feature_images.presentation;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ImagesViewModel_HiltModules {
  private ImagesViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key must stay identical to the string returned by KeyModule.provide(), or the two
     * entries no longer refer to the same ViewModel.
     */
    @Binds
    @IntoMap
    @StringKey("com.tortaro.barcelo.feature_images.presentation.ImagesViewModel")
    public abstract Object bind(ImagesViewModelFactory factory);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Same literal as the map key above.
      return "com.tortaro.barcelo.feature_images.presentation.ImagesViewModel";
    }
  }
}
