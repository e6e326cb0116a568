/*
 * Gson reads nombre and binario into these fields; binary is a mutable StringBuilder.
 */
package com.tortaro.barcelo.feature_materials.domain.model

import com.google.gson.annotations.SerializedName

data class Picture(
    @SerializedName("nombre") val name: String,
    @SerializedName("binario") val binary: StringBuilder,
)
