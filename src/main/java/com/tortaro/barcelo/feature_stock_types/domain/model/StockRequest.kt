/*
 * Gson request body carrying user, language, center and store codes. Every field is private and
 * defaults to null.
 */
package com.tortaro.barcelo.feature_stock_types.domain.model

import com.google.gson.annotations.SerializedName

data class StockRequest(
    @SerializedName("User")
    private var userName: String? = null,
    @SerializedName("Langu")
    private val language: String? = null,
    @SerializedName("Centro")
    private val centerCode: String? = null,
    @SerializedName("Almacen")
    private val store: String? = null
)
