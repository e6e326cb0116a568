/*
 * Gson fills registry from the merma key and pdf from a plain String.
 */
package com.tortaro.barcelo.losses.model.historicLosses

import com.google.gson.annotations.SerializedName
import com.tortaro.barcelo.losses.model.Registry

data class HistoricLossResponse(
    @SerializedName("merma")
    val registry: Registry,
    @SerializedName("pdf")
    val pdf: String
)
