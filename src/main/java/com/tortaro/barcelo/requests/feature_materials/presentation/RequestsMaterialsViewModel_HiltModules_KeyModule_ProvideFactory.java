/*
 * Exposes the boolean from KeyModule.provide as a Factory. Because the factory holds no state,
 * every caller shares one lazily created instance.
 */
package com.tortaro.barcelo.requests.feature_materials.presentation;

import dagger.internal.Factory;

public final class RequestsMaterialsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Delegates to the static provide, so get and provide always return the same value.
    return provide();
  }

  public static RequestsMaterialsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RequestsMaterialsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is built only when create first touches this holder, and JVM class initialization
   * runs that setup exactly once.
   */
  private static final class InstanceHolder {
    private static final RequestsMaterialsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RequestsMaterialsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
