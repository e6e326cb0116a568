package com.tortaro.barcelo.feature_materials.presentation

import com.tortaro.barcelo.feature_materials.domain.model.MaterialData

class SaveMaterialLaunch (
    private val model:InventoriesMaterialsViewModel,
    private val material: MaterialData
){

    suspend fun run(){
        // Any exception here ends only this material's launched coroutine.
        model.inventoryMaterialsUseCases.saveMaterialData(material)
    }
}
