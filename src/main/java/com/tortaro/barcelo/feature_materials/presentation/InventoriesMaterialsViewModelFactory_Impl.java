/*
 * Adapts InventoriesMaterialsViewModel_Factory to the InventoriesMaterialsViewModelFactory
 * interface, so callers can build the view model with an InventoryRegistry they supply at runtime.
 */
package com.tortaro.barcelo.feature_materials.presentation;

import com.tortaro.barcelo.feature_registry.domain.model.inventory.InventoryRegistry;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InventoriesMaterialsViewModelFactory_Impl implements InventoriesMaterialsViewModelFactory {
  private final InventoriesMaterialsViewModel_Factory delegateFactory;

  InventoriesMaterialsViewModelFactory_Impl(
      InventoriesMaterialsViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public InventoriesMaterialsViewModel create(InventoryRegistry inventoryRegistry) {
    // The registry is passed through unchanged. The use-case dependency comes from the delegate's
    // own provider.
    return delegateFactory.get(inventoryRegistry);
  }

  public static Provider<InventoriesMaterialsViewModelFactory> create(
      InventoriesMaterialsViewModel_Factory delegateFactory) {
    // Wraps one adapter in an InstanceFactory, so every get() on the returned provider yields that
    // same adapter.
    return InstanceFactory.create(new InventoriesMaterialsViewModelFactory_Impl(delegateFactory));
  }
}
