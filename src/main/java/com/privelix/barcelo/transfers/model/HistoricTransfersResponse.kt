/*
 * Gson model for the past-transfers list reply: a numeric code and the HistoricTransfer entries.
 */
package com.privelix.barcelo.transfers.model

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class HistoricTransfersResponse(
        @SerializedName("code") val code : Int,
        @SerializedName("traspasos") val historicTransfers : ArrayList<HistoricTransfer>
)
