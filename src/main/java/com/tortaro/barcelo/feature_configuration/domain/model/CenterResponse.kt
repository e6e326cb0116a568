/*
 * Gson model for the center list reply, holding a status code, the centers and a message, each
 * read from the JSON key of the same name.
 */
package com.tortaro.barcelo.feature_configuration.domain.model

import com.google.gson.annotations.SerializedName

class CenterResponse {
    @SerializedName("code")
    val code: Int = 0

    @SerializedName("centers")
    var centers: List<Center>? = null

    @SerializedName("message")
    val message: String? = null
}
