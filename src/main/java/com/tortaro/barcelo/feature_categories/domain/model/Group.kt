/*
 * Maps the innermost Gson level, which holds only articlesGroup and description with no children.
 */
package com.tortaro.barcelo.feature_categories.domain.model

import com.google.gson.annotations.SerializedName

data class Group(
    @SerializedName("grupoArticulos")
    val articlesGroup: String,
    @SerializedName("descripcion")
    val description: String
)
