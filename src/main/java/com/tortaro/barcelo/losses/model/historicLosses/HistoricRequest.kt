/*
 * Gson maps these fields to clave, usuario and centro; clave is the same key as
 * HistoricLossEntry's id.
 */
package com.tortaro.barcelo.losses.model.historicLosses

import com.google.gson.annotations.SerializedName

data class HistoricRequest(
    @SerializedName("clave")
    val id: String,
    @SerializedName("usuario")
    val user: String,
    @SerializedName("centro")
    val center: String)
