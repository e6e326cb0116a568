/*
 * Gson fills code and entries from the keys code and entrada, each element being a
 * HistoricLossEntry.
 */
package com.tortaro.barcelo.losses.model.historicLosses

import com.google.gson.annotations.SerializedName

data class HistoricLossesListResponse(
    @SerializedName("code")
    val code: Int,
    @SerializedName("entrada")
    val entries: ArrayList<HistoricLossEntry>)
