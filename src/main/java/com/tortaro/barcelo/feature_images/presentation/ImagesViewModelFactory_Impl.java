/*
 * Adapts ImagesViewModel_Factory to the ImagesViewModelFactory interface. Callers can then build
 * an ImagesViewModel by passing only the objectType string, while the remaining dependencies come
 * from the delegate's providers.
 */
package com.tortaro.barcelo.feature_images.presentation;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class ImagesViewModelFactory_Impl implements ImagesViewModelFactory {
  private final ImagesViewModel_Factory delegateFactory;

  ImagesViewModelFactory_Impl(ImagesViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ImagesViewModel create(String objectType) {
    return delegateFactory.get(objectType);
  }

  /**
   * Wraps one fixed adapter in a Provider, so every get on that provider returns the same adapter
   * object.
   */
  public static Provider<ImagesViewModelFactory> create(
      ImagesViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new ImagesViewModelFactory_Impl(delegateFactory));
  }
}
