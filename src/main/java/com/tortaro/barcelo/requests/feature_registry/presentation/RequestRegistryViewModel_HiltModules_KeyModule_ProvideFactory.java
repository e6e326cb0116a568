/*
 * Exposes KeyModule's constant marker as a factory, and shares one stateless instance that is
 * created lazily.
 */
package com.tortaro.barcelo.requests.feature_registry.presentation;

import dagger.internal.Factory;

public final class RequestRegistryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RequestRegistryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RequestRegistryViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is built the first time create() touches this holder, and JVM class initialization
   * runs that step only once, even under concurrent calls.
   */
  private static final class InstanceHolder {
    private static final RequestRegistryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RequestRegistryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
