/*
 * Holds one traceability record read by Gson, with expiration, lot, quantity and sensory notes all
 * kept as raw strings.
 */
package com.tortaro.barcelo.model.module

import com.google.gson.annotations.SerializedName

data class Traceability(
    @SerializedName("caducidad")
    var expiration: String,
    @SerializedName("cantidad")
    val quantity: String?,
    @SerializedName("lote")
    val lot: String,
    @SerializedName("temperatura")
    val temperature: String,
    @SerializedName("color")
    val color: String,
    @SerializedName("textura")
    val texture: String,
    @SerializedName("olor")
    val smell: String,
    @SerializedName("observaciones")
    val observations: String,
    @SerializedName("unit")
    val unit: String,
)
