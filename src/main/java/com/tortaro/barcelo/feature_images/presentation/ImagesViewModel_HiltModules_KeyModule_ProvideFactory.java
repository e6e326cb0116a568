/*
 * Exposes KeyModule.provide as a Dagger Factory of Boolean. It is a stateless singleton whose get
 * simply delegates to the static provide.
 */
package com.tortaro.barcelo.feature_images.presentation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ImagesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ImagesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    // Rejects a null from the module method.
    return Preconditions.checkNotNullFromProvides(ImagesViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Lazy holder: by Java's class initialization rules, the single instance is created when create
   * first touches InstanceHolder.
   */
  private static final class InstanceHolder {
    private static final ImagesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ImagesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
