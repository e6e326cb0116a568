/*
 * Maps one family inside Families, whose groups field nests a LineGroup of Group items.
 */
package com.tortaro.barcelo.feature_categories.domain.model

import com.google.gson.annotations.SerializedName

data class Family(
    @SerializedName("grupoArticulos")
    val articlesGroup: String,
    @SerializedName("descripcion")
    val description: String,
    @SerializedName("grupos")
    val groups: LineGroup
)
