/*
 * Response wrapper pairing a numeric code with one Registry under inventarioHistorico.
 */
package com.tortaro.barcelo.feature_registry.domain.model

import com.google.gson.annotations.SerializedName

data class RegistryResponse(
    @SerializedName("code") val code: Int = 0,
    @SerializedName("inventarioHistorico") val registry: Registry
)
