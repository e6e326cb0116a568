/*
 * Carries four strings that Gson writes under the keys clave, usuario, centro and almacen,
 * identifying the user, center and warehouse.
 */
package com.tortaro.barcelo.feature_pending.domain.model.inventories

import com.google.gson.annotations.SerializedName

data class HistoricInventoryRequest(

    @SerializedName("clave")
    val id: String,

    @SerializedName("usuario")
    val user: String,

    @SerializedName("centro")
    val codeCenter: String,

    @SerializedName("almacen")
    val codeWarehouse: String
)
