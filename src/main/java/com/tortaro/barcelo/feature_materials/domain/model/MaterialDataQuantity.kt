/*
 * Pairs a quantity string with its material's id; id defaults to 0.
 */
package com.tortaro.barcelo.feature_materials.domain.model

data class MaterialDataQuantity(
    val id: Int = 0,

    val materialId:Int,

    val quantity:String,
)
