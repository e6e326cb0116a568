/*
 * Registers HistoricRequestsViewModel with Hilt through two Dagger modules that share one class
 * key. KeyModule puts that key into the key set with the value true, and BindsModule binds
 * HistoricRequestsViewModelFactory under the same key in the assisted map.
 */
package com.tortaro.barcelo.feature_pending.presentation.requests;

import dagger.Binds;
import dagger.hilt.android.internal.lifecycle.HiltViewModelAssistedMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.ClassKey;

public final class HistoricRequestsViewModel_HiltModules {
  private HistoricRequestsViewModel_HiltModules() {
  }

  /**
   * Abstract because a Binds method needs no body; Dagger supplies the mapping from the bound
   * factory itself.
   */
  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The class key must be the same as the one KeyModule puts into the key set.
     */
    @Binds
    @IntoMap
    @ClassKey(com.tortaro.barcelo.feature_pending.presentation.requests.HistoricRequestsViewModel.class)
    @HiltViewModelAssistedMap
    public abstract Object bind(HistoricRequestsViewModelFactory factory);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @ClassKey(com.tortaro.barcelo.feature_pending.presentation.requests.HistoricRequestsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
