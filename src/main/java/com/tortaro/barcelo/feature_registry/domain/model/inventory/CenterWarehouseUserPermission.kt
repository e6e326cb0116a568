/*
 * Gson model for a permission on one center and warehouse: auth is read from autorizacion as a
 * Boolean, state from estado as an Int, plus a uuid.
 */
package com.tortaro.barcelo.feature_registry.domain.model.inventory

import com.google.gson.annotations.SerializedName

data class CenterWarehouseUserPermission(
    @SerializedName("centro")
    val center: String,
    @SerializedName("almacen")
    val warehouse: String,
    @SerializedName("autorizacion")
    val auth: Boolean,
    @SerializedName("estado")
    val state: Int,
    @SerializedName("uuid")
    val uuid: String
)
