/*
 * Carries a server reply of status code, message and material lines, parsed by Gson.
 */
package com.tortaro.barcelo.model.module.materials

import com.google.gson.annotations.SerializedName
import com.tortaro.barcelo.model.response.ResponseData
import com.tortaro.barcelo.persistence.material.LineMaterial

/**
 * Each field defaults to null; the JSON key lineas fills lines.
 */
data class MaterialResponse(
        @SerializedName("code") var code: Int? = null,
        @SerializedName("message") var message: String? = null,
        @SerializedName("lineas") var lines: List<LineMaterial>? = null
) : ResponseData()
