/*
 * Maps one top-level category from Gson JSON, with its families nested below it.
 */
package com.tortaro.barcelo.feature_categories.domain.model

import com.google.gson.annotations.SerializedName

data class Categories(
    @SerializedName("grupoArticulos")
    val articlesGroup: String,
    @SerializedName("descripcion")
    val description: String,
    @SerializedName("familias")
    val families: Families
)
