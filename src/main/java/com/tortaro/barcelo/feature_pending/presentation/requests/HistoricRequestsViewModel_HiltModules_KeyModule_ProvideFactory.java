/*
 * Serves the HistoricRequestsViewModel key-set entry as a Dagger Factory<Boolean>. create hands
 * out a single lazily built instance, and get delegates to the static provide, which calls
 * KeyModule.provide and passes its value through the null check.
 */
package com.tortaro.barcelo.feature_pending.presentation.requests;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HistoricRequestsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static HistoricRequestsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    // Rejects a null from the module method.
    return Preconditions.checkNotNullFromProvides(HistoricRequestsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final HistoricRequestsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HistoricRequestsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
