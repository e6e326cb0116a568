package com.tortaro.barcelo.feature_pending.presentation.inventories;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Only a container for the two modules. Its private constructor prevents instances.
 */
public final class PendingInventoriesViewModel_HiltModules {
  private PendingInventoriesViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map value is the assisted factory. The key string has to equal the one KeyModule adds to
     * the set.
     */
    @Binds
    @IntoMap
    @StringKey("com.tortaro.barcelo.feature_pending.presentation.inventories.PendingInventoriesViewModel")
    public abstract Object bind(
        PendingInventoriesViewModelFactory factory);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Keep equal to the map key above and to the view model's fully qualified name. A package
      // move or rename breaks the pairing unless both change.
      String key = "com.tortaro.barcelo.feature_pending.presentation.inventories.PendingInventoriesViewModel";
      return key;
    }
  }
}
