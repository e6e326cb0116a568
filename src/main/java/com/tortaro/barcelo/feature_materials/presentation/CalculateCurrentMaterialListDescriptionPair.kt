package com.tortaro.barcelo.feature_materials.presentation

class CalculateCurrentMaterialListDescriptionPair (
    private val model:InventoriesMaterialsViewModel
){
    suspend fun run(){

        // Index 1 pairs with descriptionList, so orderMaterialGroupLists needs at least two
        // entries.
        model.mState.value.orderMaterialGroupLists[1] to model.descriptionList
    }
}
