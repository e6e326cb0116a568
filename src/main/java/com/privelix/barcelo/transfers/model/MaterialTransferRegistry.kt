/*
 * Holds one material line of a transfer, and Gson maps each property to the JSON key in its
 * annotation.
 */
package com.privelix.barcelo.transfers.model

import com.google.gson.annotations.SerializedName

/**
 * Quantity and unit are plain strings, so no numeric parsing or unit checking happens here.
 */
data class MaterialTransferRegistry(
    @field: SerializedName("codigo_grupo")
    val codeGroup: String,

    @field: SerializedName("nombre_grupo")
    val nameGroup: String,

    @field: SerializedName("material")
    val codeMaterial: String,

    @field: SerializedName("nombre_material")
    val nameMaterial: String,

    @field: SerializedName("cantidad")
    val quantityCounted: String,

    @field: SerializedName("unidad")
    val unitMeasure: String
)
