/*
 * Implements PendingInventoriesViewModelFactory by forwarding each create(isPending) call to
 * PendingInventoriesViewModel_Factory, which adds the injected use cases and dispatcher before it
 * constructs the view model.
 */
package com.tortaro.barcelo.feature_pending.presentation.inventories;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class PendingInventoriesViewModelFactory_Impl implements PendingInventoriesViewModelFactory {
  private final PendingInventoriesViewModel_Factory delegateFactory;

  PendingInventoriesViewModelFactory_Impl(PendingInventoriesViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public PendingInventoriesViewModel create(boolean isPending) {
    return delegateFactory.get(isPending);
  }

  public static Provider<PendingInventoriesViewModelFactory> create(
      PendingInventoriesViewModel_Factory delegateFactory) {
    // The returned provider always hands back this one adapter instance.
    return InstanceFactory.create(new PendingInventoriesViewModelFactory_Impl(delegateFactory));
  }
}
