/*
 * Gson fills these fields from the JSON keys code, materiales and clasificaciones; either list may
 * be null.
 */
package com.tortaro.barcelo.feature_materials.domain.model

import com.google.gson.annotations.SerializedName

data class MaterialsResponse(
    @SerializedName("code") val codeError: Int = 0,
    @SerializedName("materiales") val materialsList: List<InventoryMaterial>?,
    @SerializedName("clasificaciones") val ratings: List<Rating>?,
)
