/*
 * Send result: an integer error code, plus a nullable message and a nullable clave string.
 */
package com.tortaro.barcelo.feature_registry.domain.model

import com.google.gson.annotations.SerializedName

data class SendRegistryResponse(
    @SerializedName("errorCode") val errorCode : Int,
    @SerializedName("errorMensaje") val errorMessage : String?,
    @SerializedName("clave") val registryNumber : String?
)
