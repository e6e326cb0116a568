/*
 * Gson model for a single past transfer: a TransferRegistry plus a pdf string.
 */
package com.privelix.barcelo.transfers.model

import com.google.gson.annotations.SerializedName

data class HistoricTransferResponse(
        @SerializedName("traspaso") val transfer : TransferRegistry,
        @SerializedName("pdf") val pdf : String
)
