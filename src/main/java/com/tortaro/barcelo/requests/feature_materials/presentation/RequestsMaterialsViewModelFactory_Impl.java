/*
 * Adapts RequestsMaterialsViewModel_Factory to the RequestsMaterialsViewModelFactory interface.
 * The caller supplies the RequestRegistry when it calls create, while the delegate fills in the
 * remaining dependencies from its providers.
 */
package com.tortaro.barcelo.requests.feature_materials.presentation;

import com.tortaro.barcelo.feature_registry.domain.model.request.RequestRegistry;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class RequestsMaterialsViewModelFactory_Impl implements RequestsMaterialsViewModelFactory {
  private final RequestsMaterialsViewModel_Factory delegateFactory;

  RequestsMaterialsViewModelFactory_Impl(RequestsMaterialsViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public RequestsMaterialsViewModel create(RequestRegistry request) {
    // Passes the caller's request straight through, so each call yields a new view model bound to
    // that request.
    return delegateFactory.get(request);
  }

  public static Provider<RequestsMaterialsViewModelFactory> create(
      RequestsMaterialsViewModel_Factory delegateFactory) {
    // Wraps a single adapter in an InstanceFactory, so every get on the returned provider yields
    // that same adapter.
    return InstanceFactory.create(new RequestsMaterialsViewModelFactory_Impl(delegateFactory));
  }
}
