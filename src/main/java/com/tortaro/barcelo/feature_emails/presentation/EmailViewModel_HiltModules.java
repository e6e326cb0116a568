/*
 * Registers EmailViewModel with Hilt using two Dagger modules that share the same class key.
 * KeyModule adds that key to Hilt's view model key set, and BindsModule maps the key to
 * EmailViewModelFactory in the assisted map, so Hilt builds this view model through that factory
 * with a runtime argument.
 */
package com.tortaro.barcelo.feature_emails.presentation;

import dagger.Binds;
import dagger.hilt.android.internal.lifecycle.HiltViewModelAssistedMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.ClassKey;

public final class EmailViewModel_HiltModules {
  private EmailViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @ClassKey(com.tortaro.barcelo.feature_emails.presentation.EmailViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(com.tortaro.barcelo.feature_emails.presentation.EmailViewModel.class)
    @HiltViewModelAssistedMap
    public abstract Object bind(EmailViewModelFactory factory);
  }
}
