/*
 * Holds one past inventory that Gson maps from JSON, renaming the Spanish keys such as
 * codigoInventario, centro and almacen to English properties.
 */
package com.tortaro.barcelo.feature_pending.domain.model.inventories

import com.google.gson.annotations.SerializedName

/**
 * nameCenter and nameWarehouse lack SerializedName, so Gson matches them by their own property
 * names.
 */
data class HistoricInventory(

    @SerializedName("codigoInventario")
    val inventoryNumber: String,

    @SerializedName("centro")
    val codeCenter: String,

    val nameCenter: String = "",

    @SerializedName("almacen")
    val codeWarehouse: String,

    val nameWarehouse: String = "",

    @SerializedName("tipoStock")
    val slogan: String,

    @SerializedName("fechaContab")
    val date: String,

    @SerializedName("codigoProveedor")
    val codeProvider: String,

    @SerializedName("nombreProveedor")
    val nameProvider: String
)
