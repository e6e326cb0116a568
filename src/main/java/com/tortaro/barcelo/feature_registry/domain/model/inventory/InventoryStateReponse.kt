/*
 * Gson-mapped reply carrying an error code, a numeric state and a message, read from Spanish JSON
 * keys.
 */
package com.tortaro.barcelo.feature_registry.domain.model.inventory

import com.google.gson.annotations.SerializedName

data class InventoryStateReponse(
    @SerializedName("codigo_error")
    val errorCode: Int,

    @SerializedName("estado")
    val state: Int,

    @SerializedName("mensaje")
    val message: String
)
