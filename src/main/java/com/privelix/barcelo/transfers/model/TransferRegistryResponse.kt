/*
 * Reads a reply with an integer error code and a nullable transfer number.
 */
package com.privelix.barcelo.transfers.model

import com.google.gson.annotations.SerializedName

data class TransferRegistryResponse(
    @field: SerializedName("error_code")
    val errorCode: Int,

    @field: SerializedName("clave")
    val transferNumber: String?
)
