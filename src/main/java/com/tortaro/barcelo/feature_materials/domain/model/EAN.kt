/*
 * Wraps one string stored under the upper-case JSON key EAN.
 */
package com.tortaro.barcelo.feature_materials.domain.model

import com.google.gson.annotations.SerializedName

data class EAN (
        @SerializedName("EAN")
        val ean: String
)
