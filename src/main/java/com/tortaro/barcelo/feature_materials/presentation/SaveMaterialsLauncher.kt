package com.tortaro.barcelo.feature_materials.presentation

import com.tortaro.barcelo.feature_materials.domain.model.MaterialData

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SaveMaterialsLauncher(
    private val materialsToSave:List<MaterialData>,
    private val model:InventoriesMaterialsViewModel
){

    suspend fun run(scope:CoroutineScope){

        materialsToSave.forEach {
            // Starts one coroutine per material; run returns without waiting, and saves may finish
            // in any order.
            scope.launch { SaveMaterialLaunch(model,it).run() }
        }
    }
}
