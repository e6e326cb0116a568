/*
 * One material row mapped by Gson, with every value, quantity included, kept as a string.
 */
package com.tortaro.barcelo.feature_registry.domain.model

import com.google.gson.annotations.SerializedName

data class InventoryMaterial(
    @SerializedName("Caducidad") val expiration: String?,
    @SerializedName("Cantidad") val quantity: String,
    @SerializedName("Codigo") val code: String,
    @SerializedName("Nombre") val name : String,
    @SerializedName("Nombre_grupo") val group_name : String,
    @SerializedName("Codigo_grupo") val group_code : String,
    @SerializedName("Unidad") val unit: String,
    @SerializedName("Registry_id") val registry_id : String
)
