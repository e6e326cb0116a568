/*
 * Lets callers create HistoricRequestsViewModel through the HistoricRequestsViewModelFactory
 * interface by passing only isPending. Each call forwards to HistoricRequestsViewModel_Factory,
 * which fills in the other constructor arguments from its providers.
 */
package com.tortaro.barcelo.feature_pending.presentation.requests;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class HistoricRequestsViewModelFactory_Impl implements HistoricRequestsViewModelFactory {
  private final HistoricRequestsViewModel_Factory delegateFactory;

  HistoricRequestsViewModelFactory_Impl(HistoricRequestsViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public HistoricRequestsViewModel create(boolean isPending) {
    return delegateFactory.get(isPending);
  }

  public static Provider<HistoricRequestsViewModelFactory> create(
      HistoricRequestsViewModel_Factory delegateFactory) {
    // Wrapped once, so every get on the provider returns this same adapter.
    return InstanceFactory.create(new HistoricRequestsViewModelFactory_Impl(delegateFactory));
  }
}
