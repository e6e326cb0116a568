package com.tortaro.barcelo.feature_materials.presentation

import com.tortaro.barcelo.feature_materials.domain.model.MaterialData

class FilterMaterialsDeferredCheck(
    private val model: InventoriesMaterialsViewModel,
    private val material: MaterialData,
    private val showInvisibleMaterials: Boolean
) {

    suspend fun run(): Boolean {

        // The model's own filter runs first, so a material it rejects stays hidden whatever the
        // visibility or query.
        if (!model.materialPassesFilter(material)) return false

        // Materials without visibility and without quantity are hidden unless invisible ones are shown
        if (!showInvisibleMaterials && (material.visible.isBlank() && material.quantity.isNullOrBlank())) return false

        val query = model.mState.value.query.value

        // Matching ignores case on name or code; an empty query matches every material.
        if (!material.name.contains(query, true) && !material.code.contains(query, true))
            return false


        return true
    }


}
