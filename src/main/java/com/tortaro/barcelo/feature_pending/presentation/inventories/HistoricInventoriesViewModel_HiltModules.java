package com.tortaro.barcelo.feature_pending.presentation.inventories;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Holds the two modules only. The private constructor keeps it from being instantiated.
 */
public final class HistoricInventoriesViewModel_HiltModules {
  private HistoricInventoriesViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Maps the assisted factory, not a view model, under a class-name key. This key must match the
     * string in KeyModule.
     */
    @Binds
    @IntoMap
    @StringKey("com.tortaro.barcelo.feature_pending.presentation.inventories.HistoricInventoriesViewModel")
    public abstract Object bind(
        HistoricInventoriesViewModelFactory factory);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must stay identical to the map key above and to the view model's fully qualified name.
      // Moving or renaming the class means updating both strings.
      String key = "com.tortaro.barcelo.feature_pending.presentation.inventories.HistoricInventoriesViewModel";
      return key;
    }
  }
}
