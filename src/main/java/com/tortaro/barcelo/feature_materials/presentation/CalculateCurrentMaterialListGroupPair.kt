package com.tortaro.barcelo.feature_materials.presentation

class CalculateCurrentMaterialListGroupPair (
    private val model:InventoriesMaterialsViewModel
){
    suspend fun run(){

        // Index 0 of orderMaterialGroupLists pairs with groupList; an empty list throws here.
        val pair = model.mState.value.orderMaterialGroupLists[0] to model.groupList
    }
}
