package com.tortaro.barcelo.feature_materials.presentation

class CalculateCurrentMaterialListLocationsPair (
    private val model:InventoriesMaterialsViewModel
){
    suspend fun run(){

        // Index 2 pairs with locationsPagerList; fewer than three entries throws
        // IndexOutOfBoundsException.
        model.mState.value.orderMaterialGroupLists[2] to model.locationsPagerList
    }
}
