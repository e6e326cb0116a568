/*
 * Wraps a transfer's material lines as one JSON list for Gson.
 */
package com.privelix.barcelo.transfers.model

import com.google.gson.annotations.SerializedName

data class TransferDetails(
    @field: SerializedName("linea")
    val materials: ArrayList<MaterialTransferRegistry>
)
