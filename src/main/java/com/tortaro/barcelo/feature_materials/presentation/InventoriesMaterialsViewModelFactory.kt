package com.tortaro.barcelo.feature_materials.presentation

import com.tortaro.barcelo.feature_registry.domain.model.inventory.InventoryRegistry
import dagger.assisted.AssistedFactory

/**
 * Dagger generates the implementation; the registry whose materials are listed is passed per call.
 */
@AssistedFactory
interface InventoriesMaterialsViewModelFactory {
    fun create(inventoryRegistry: InventoryRegistry): InventoriesMaterialsViewModel
}
