/*
 * Body for the stock type list call. All four fields are required and mapped to the server's JSON
 * keys.
 */
package com.tortaro.barcelo.feature_stock_types.domain.model

import com.google.gson.annotations.SerializedName

data class StockTypeListRequest(
    @SerializedName("usuario")
    val user: String,
    @SerializedName("idioma")
    val locale: String,
    @SerializedName("codigo_centro")
    val codeCenter: String,
    @SerializedName("codigo_almacen")
    val codeWarehouse: String
)
