/*
 * Gson request body holding three strings under the JSON keys clave, usuario and centro.
 */
package com.tortaro.barcelo.feature_registry.domain.model

import com.google.gson.annotations.SerializedName

data class HistoricalRegistryRequest(
    @SerializedName("clave") val id : String,
    @SerializedName("usuario") val user : String,
    @SerializedName("centro") val center : String
)
