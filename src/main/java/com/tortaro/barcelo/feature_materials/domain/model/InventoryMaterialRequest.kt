/*
 * Bundles the five string parameters of an inventory material request, which Gson writes under
 * lowercase Spanish keys.
 */
package com.tortaro.barcelo.feature_materials.domain.model

import com.google.gson.annotations.SerializedName

/**
 * Every field is a non-null String.
 */
data class InventoryMaterialRequest(
    @SerializedName("usuario")
    val user: String,
    @SerializedName("idioma")
    val language: String,
    @SerializedName("codigo_centro")
    val codeCenter: String,
    @SerializedName("codigo_almacen")
    val warehouseCode: String,
    @SerializedName("codigo_proveedor")
    val providerCode: String
)
