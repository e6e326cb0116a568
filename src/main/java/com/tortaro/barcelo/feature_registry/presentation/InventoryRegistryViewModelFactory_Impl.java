/*
 * Adapts the delegate factory to the InventoryRegistryViewModelFactory interface. A caller holding
 * only the interface can build a view model by passing the isPending flag, while the remaining
 * dependencies come from the delegate's providers.
 */
package com.tortaro.barcelo.feature_registry.presentation;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class InventoryRegistryViewModelFactory_Impl implements InventoryRegistryViewModelFactory {
  private final InventoryRegistryViewModel_Factory delegateFactory;

  InventoryRegistryViewModelFactory_Impl(InventoryRegistryViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public InventoryRegistryViewModel create(boolean isPending) {
    return delegateFactory.get(isPending);
  }

  public static Provider<InventoryRegistryViewModelFactory> create(
      InventoryRegistryViewModel_Factory delegateFactory) {
    // Wraps one adapter in a provider that returns that same instance on every get.
    return InstanceFactory.create(new InventoryRegistryViewModelFactory_Impl(delegateFactory));
  }
}
