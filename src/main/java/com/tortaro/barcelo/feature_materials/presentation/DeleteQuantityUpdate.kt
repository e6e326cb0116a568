package com.tortaro.barcelo.feature_materials.presentation

import com.tortaro.barcelo.feature_materials.domain.model.MaterialData

import de.palm.composestateevents.triggered

import kotlinx.coroutines.flow.update

class DeleteQuantityUpdate (
    private val model: InventoriesMaterialsViewModel,
    private val materialData: MaterialData
){

    suspend fun run(){
        // Images are looked up by the material id as text plus the type name "MaterialData".
        model.inventoryMaterialsUseCases.deleteImages.invoke(materialData.id.toString(), "MaterialData")

        // Fires the one-shot event only after the delete call has returned.
        model.mState.update { it.copy( triggered = triggered ) }
    }
}
