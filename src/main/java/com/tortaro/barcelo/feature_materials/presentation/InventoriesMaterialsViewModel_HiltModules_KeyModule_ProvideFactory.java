package com.tortaro.barcelo.feature_materials.presentation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InventoriesMaterialsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static InventoriesMaterialsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if KeyModule.provide() returns null, instead of letting null into the key set.
    return Preconditions.checkNotNullFromProvides(InventoriesMaterialsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final InventoriesMaterialsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new InventoriesMaterialsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
