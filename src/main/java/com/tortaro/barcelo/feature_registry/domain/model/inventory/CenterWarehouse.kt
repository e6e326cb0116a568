/*
 * Gson data holder that reads a center code, a warehouse code and a uuid from the JSON keys
 * centro, almacen and uuid.
 */
package com.tortaro.barcelo.feature_registry.domain.model.inventory

import com.google.gson.annotations.SerializedName

data class CenterWarehouse(
    @SerializedName("centro")
    val codeCenter:String,
    @SerializedName("almacen")
    val codeWarehouse:String,
    @SerializedName("uuid")
    val uuid:String
)
