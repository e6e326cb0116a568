/*
 * Gson maps these fields to Spanish JSON keys; selectionDays is sent as a String, not a number.
 */
package com.tortaro.barcelo.losses.model.historicLosses

import com.google.gson.annotations.SerializedName

data class HistoricListRequest(
    @SerializedName("usuario")
    val user: String,
    @SerializedName("idioma")
    val locale: String,
    @SerializedName("centro")
    val center: String,
    @SerializedName("dias")
    val selectionDays: String)
