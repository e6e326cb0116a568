/*
 * Builds InventoriesMaterialsViewModel from an injected InventoryMaterialsUseCases and an
 * InventoryRegistry chosen by the caller. It does not implement Factory, because its get() needs
 * that runtime argument. InventoriesMaterialsViewModelFactory_Impl reaches it through a delegate.
 */
package com.tortaro.barcelo.feature_materials.presentation;

import com.tortaro.barcelo.feature_materials.domain.use_cases.InventoryMaterialsUseCases;
import com.tortaro.barcelo.feature_registry.domain.model.inventory.InventoryRegistry;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InventoriesMaterialsViewModel_Factory {
  private final Provider<InventoryMaterialsUseCases> inventoryMaterialsUseCasesProvider;

  public InventoriesMaterialsViewModel_Factory(
      Provider<InventoryMaterialsUseCases> inventoryMaterialsUseCasesProvider) {
    this.inventoryMaterialsUseCasesProvider = inventoryMaterialsUseCasesProvider;
  }

  // The use cases are fetched from the provider on each call, while the registry is whatever the
  // caller passes in. Two calls with different registries therefore yield two separate view
  // models.
  public InventoriesMaterialsViewModel get(InventoryRegistry inventoryRegistry) {
    return newInstance(inventoryMaterialsUseCasesProvider.get(), inventoryRegistry);
  }

  public static InventoriesMaterialsViewModel_Factory create(
      Provider<InventoryMaterialsUseCases> inventoryMaterialsUseCasesProvider) {
    return new InventoriesMaterialsViewModel_Factory(inventoryMaterialsUseCasesProvider);
  }

  // The arguments go to the view model constructor in this order: use cases first, then the
  // registry.
  public static InventoriesMaterialsViewModel newInstance(
      InventoryMaterialsUseCases inventoryMaterialsUseCases, InventoryRegistry inventoryRegistry) {
    return new InventoriesMaterialsViewModel(inventoryMaterialsUseCases, inventoryRegistry);
  }
}
