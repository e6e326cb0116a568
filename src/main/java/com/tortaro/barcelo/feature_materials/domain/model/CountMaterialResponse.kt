/*
 * Pairs a list of material entries with an error code read from codigo_error, which defaults to 0.
 */
package com.tortaro.barcelo.feature_materials.domain.model

import com.google.gson.annotations.SerializedName

data class CountMaterialResponse (
    @SerializedName("codigo_error")
    val codeError:Int=0,
    @SerializedName("materiales")
    val countMaterialResponseList: List<CountMaterialData>
)
