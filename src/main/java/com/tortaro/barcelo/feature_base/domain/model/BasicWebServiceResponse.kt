/*
 * Holds a web service's numeric code and message, which Gson maps from the JSON keys shown.
 */
package com.tortaro.barcelo.feature_base.domain.model

import com.google.gson.annotations.SerializedName

data class BasicWebServiceResponse(
    @SerializedName("Codigo_Respuesta")
    val responseCode: Int,
    @SerializedName("Mensaje_respuesta")
    val responseMessage: String,
)
