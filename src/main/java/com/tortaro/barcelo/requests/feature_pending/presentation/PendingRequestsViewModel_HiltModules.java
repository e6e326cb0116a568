/*
 * Declares two dependency-graph modules that register PendingRequestsViewModel under its class
 * key. BindsModule puts the view model's assisted factory into one map, and KeyModule puts a
 * marker into a key set. The outer class only groups the two modules and has a private
 * constructor, so it cannot be instantiated.
 */
package com.tortaro.barcelo.requests.feature_pending.presentation;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.ClassKey;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelAssistedMap;

public final class PendingRequestsViewModel_HiltModules {
  private PendingRequestsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This map key must equal the key KeyModule adds to the key map. Both are the view model's
     * class.
     */
    @Binds
    @IntoMap
    @ClassKey(com.tortaro.barcelo.requests.feature_pending.presentation.PendingRequestsViewModel.class)
    @HiltViewModelAssistedMap
    public abstract Object bind(PendingRequestsViewModelFactory vmf);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value is always true and so carries no information; only the presence of the class key
     * in the set matters.
     */
    @Provides
    @IntoMap
    @ClassKey(com.tortaro.barcelo.requests.feature_pending.presentation.PendingRequestsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
