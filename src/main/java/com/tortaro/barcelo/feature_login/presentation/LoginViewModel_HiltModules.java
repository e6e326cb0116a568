/*
 * Registers LoginViewModel with Hilt's ViewModel support in two halves. BindsModule puts the
 * instance into the class-keyed ViewModel map, and KeyModule adds the class to the matching key
 * set. App_HiltComponents installs BindsModule on ViewModelC and KeyModule on ActivityRetainedC.
 */
package com.tortaro.barcelo.feature_login.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.ClassKey;

public final class LoginViewModel_HiltModules {
  private LoginViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(com.tortaro.barcelo.feature_login.presentation.LoginViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(LoginViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @ClassKey(com.tortaro.barcelo.feature_login.presentation.LoginViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The constant true carries no data. The entry's class key is what marks LoginViewModel as
      // present in the key set.
      return true;
    }
  }
}
