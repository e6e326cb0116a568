package com.tortaro.barcelo.feature_registry.presentation

import com.tortaro.barcelo.feature_materials.domain.model.MaterialData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * CORRUTINA AÑADIR MATERIAL
 */
private class OnAddNewMaterialsCoroutine(
    private val materialsToSave: List<MaterialData>,
    private val viewModel: InventoryRegistryViewModel,
) {

    /**
     * One child coroutine per material: saves run concurrently in no set order, and invoke returns
     * without awaiting them.
     */
    suspend operator fun CoroutineScope.invoke() {
        materialsToSave.forEach { materialData ->
            launch {
                viewModel.inventoryRegistryUseCases.saveMaterialData(materialData)
            }
        }
    }

}
