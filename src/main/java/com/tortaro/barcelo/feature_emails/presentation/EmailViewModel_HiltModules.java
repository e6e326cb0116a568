package com.tortaro.barcelo.feature_emails.presentation;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class EmailViewModel_HiltModules {
  private EmailViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must stay identical to the @StringKey in BindsModule, since both identify EmailViewModel
      // by its fully qualified name.
      return "com.tortaro.barcelo.feature_emails.presentation.EmailViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.tortaro.barcelo.feature_emails.presentation.EmailViewModel")
    public abstract Object bind(EmailViewModelFactory factory);
  }
}
