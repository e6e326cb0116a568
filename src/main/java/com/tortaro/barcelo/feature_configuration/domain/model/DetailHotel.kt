/*
 * Gson model for the hotel detail reply, where the JSON key hotel maps to the property named
 * centers.
 */
package com.tortaro.barcelo.feature_configuration.domain.model

import com.google.gson.annotations.SerializedName

data class DetailHotel(
    @SerializedName("code")
    val code: Int = 0,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("hotel")
    var centers: DetailHotelResponse
)
