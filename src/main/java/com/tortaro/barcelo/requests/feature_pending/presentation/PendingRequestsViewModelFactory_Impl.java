/*
 * Adapts PendingRequestsViewModel_Factory to the PendingRequestsViewModelFactory interface. The
 * caller supplies only isPending, and the wrapped factory fills in the other dependencies from its
 * providers.
 */
package com.tortaro.barcelo.requests.feature_pending.presentation;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class PendingRequestsViewModelFactory_Impl implements PendingRequestsViewModelFactory {
  private final PendingRequestsViewModel_Factory delegateFactory;

  PendingRequestsViewModelFactory_Impl(PendingRequestsViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public PendingRequestsViewModel create(boolean isPending) {
    return delegateFactory.get(isPending);
  }

  public static Provider<PendingRequestsViewModelFactory> create(
      PendingRequestsViewModel_Factory delegateFactory) {
    // Wraps one adapter in a provider that hands back that same adapter on every get().
    return InstanceFactory.create(new PendingRequestsViewModelFactory_Impl(delegateFactory));
  }
}
