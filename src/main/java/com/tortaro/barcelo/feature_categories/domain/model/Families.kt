/*
 * Wraps the Gson list of Family items found under lineaFamilia.
 */
package com.tortaro.barcelo.feature_categories.domain.model

import com.google.gson.annotations.SerializedName

data class Families(
    @SerializedName("lineaFamilia")
    val lineFamily: List<Family>
)
