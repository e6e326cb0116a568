/*
 * Declares two Dagger modules that register InventoriesMaterialsViewModel with Hilt. KeyModule
 * adds the view model class to the Hilt key set. BindsModule maps that same class to its assisted
 * factory, so the runtime InventoryRegistry argument can be supplied at creation time.
 */
package com.tortaro.barcelo.feature_materials.presentation;

import dagger.Binds;
import dagger.hilt.android.internal.lifecycle.HiltViewModelAssistedMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.ClassKey;

@SuppressWarnings({
    "cast",
    "deprecation"
})
public final class InventoriesMaterialsViewModel_HiltModules {
  // Private so the outer class serves only as a holder for the two nested modules.
  private InventoriesMaterialsViewModel_HiltModules() {
  }

  // Binds the assisted factory into the Hilt assisted map as Object, keyed by the view model
  // class.
  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The class key must be the same as the one KeyModule puts into the key set.
     */
    @Binds
    @IntoMap
    @ClassKey(com.tortaro.barcelo.feature_materials.presentation.InventoriesMaterialsViewModel.class)
    @HiltViewModelAssistedMap
    public abstract Object bind(InventoriesMaterialsViewModelFactory factory);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The entry that matters is the class key placed into the key set. The boolean value is always
     * true.
     */
    @Provides
    @IntoMap
    @ClassKey(com.tortaro.barcelo.feature_materials.presentation.InventoriesMaterialsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
