/*
 * One attached file, held as binary text with its filename, listed under a material's "Adjuntos"
 * key.
 */
package com.tortaro.barcelo.requests.feature_registry.domain.model

import com.google.gson.annotations.SerializedName

data class RequestsAttachment(
    @SerializedName("binary")
    val binary: String,
    @SerializedName("filename")
    val filename: String
)
