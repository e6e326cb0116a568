/*
 * Exposes KeyModule.provide as a Dagger Factory<Boolean>. get boxes the boolean that provide
 * returns. create returns one shared instance, since the factory holds no state.
 */
package com.tortaro.barcelo.requests.feature_stock_types.presentation;

import dagger.internal.Factory;

public final class RequestsStockTypesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RequestsStockTypesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RequestsStockTypesViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * The JVM initialises the holder class on the first call to create, so the instance is built
     * once, without locking.
     */
    private static final RequestsStockTypesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RequestsStockTypesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
