package com.tortaro.barcelo.feature_configuration.domain.model

import com.google.gson.annotations.SerializedName

/**
 * A centre (hotel) of the user, as stock/centers returns it.
 */
data class Center(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("code")
    val code: String? = null
)
