/*
 * Gson response model where errorCode is read from the JSON key code, not codigo_error, and date
 * is read from fecha_inicio as a Long.
 */
package com.tortaro.barcelo.feature_registry.domain.model.inventory

import com.google.gson.annotations.SerializedName

data class CreatePartialInventoryResponse(
    @SerializedName("code")
    val errorCode:Int,
    @SerializedName("fecha_inicio")
    val date:Long,
    @SerializedName("uuid")
    val uuid:String,
    @SerializedName("id_inventario")
    val inventoryId:Int
)
