package com.tortaro.barcelo.feature_pending.presentation.requests;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Container for the two modules. Its private constructor means it is never instantiated.
 */
public final class HistoricRequestsViewModel_HiltModules {
  private HistoricRequestsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Registers the assisted factory under the view model's class name. This key must equal the
     * string KeyModule contributes.
     */
    @Binds
    @IntoMap
    @StringKey("com.tortaro.barcelo.feature_pending.presentation.requests.HistoricRequestsViewModel")
    public abstract Object bind(HistoricRequestsViewModelFactory factory);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the map key above and the fully qualified class name. Renaming or moving the
      // view model requires changing both.
      String key = "com.tortaro.barcelo.feature_pending.presentation.requests.HistoricRequestsViewModel";
      return key;
    }
  }
}
