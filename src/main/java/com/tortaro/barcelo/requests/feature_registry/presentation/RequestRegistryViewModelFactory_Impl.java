/*
 * Adapts RequestRegistryViewModel_Factory to the RequestRegistryViewModelFactory interface. The
 * caller supplies only the registry record and the pending flag.
 */
package com.tortaro.barcelo.requests.feature_registry.presentation;

import com.tortaro.barcelo.feature_registry.domain.model.request.RequestRegistry;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class RequestRegistryViewModelFactory_Impl implements RequestRegistryViewModelFactory {
  private final RequestRegistryViewModel_Factory delegateFactory;

  RequestRegistryViewModelFactory_Impl(RequestRegistryViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public RequestRegistryViewModel create(RequestRegistry requestRegistry, boolean isPending) {
    // The interface takes the record first, but the wrapped get takes the flag first, so the two
    // arguments are swapped here.
    return delegateFactory.get(isPending,requestRegistry);
  }

  public static Provider<RequestRegistryViewModelFactory> create(
      RequestRegistryViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new RequestRegistryViewModelFactory_Impl(delegateFactory));
  }
}
