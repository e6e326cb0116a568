/*
 * Adapts HistoricInventoriesViewModel_Factory to the HistoricInventoriesViewModelFactory
 * interface. Callers pass only the isPending flag when they create a view model, and the delegate
 * supplies the injected use cases and dispatcher.
 */
package com.tortaro.barcelo.feature_pending.presentation.inventories;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class HistoricInventoriesViewModelFactory_Impl implements HistoricInventoriesViewModelFactory {
  private final HistoricInventoriesViewModel_Factory delegateFactory;

  HistoricInventoriesViewModelFactory_Impl(HistoricInventoriesViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public HistoricInventoriesViewModel create(boolean isPending) {
    return delegateFactory.get(isPending);
  }

  public static Provider<HistoricInventoriesViewModelFactory> create(
      HistoricInventoriesViewModel_Factory delegateFactory) {
    // Wraps a single adapter instance, so every get on the returned provider yields that same
    // object.
    return InstanceFactory.create(new HistoricInventoriesViewModelFactory_Impl(delegateFactory));
  }
}
