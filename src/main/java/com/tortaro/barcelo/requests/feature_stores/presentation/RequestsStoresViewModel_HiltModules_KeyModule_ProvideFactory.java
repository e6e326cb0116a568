/*
 * Exposes the stores KeyModule.provide as a stateless Dagger Factory<Boolean>. create always
 * returns the single InstanceHolder instance, and get boxes the result of provide.
 */
package com.tortaro.barcelo.requests.feature_stores.presentation;

import dagger.internal.Factory;

public final class RequestsStoresViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxing turns the primitive true into a Boolean here.
    return provide();
  }

  public static RequestsStoresViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RequestsStoresViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final RequestsStoresViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RequestsStoresViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
