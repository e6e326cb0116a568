/*
 * Describes a flat category record that is filtered by fatherId and isMain, and that defaults its
 * id to 0.
 */
package com.tortaro.barcelo.feature_categories.domain.model

import com.google.gson.annotations.SerializedName

data class Category(
    val id: Int = 0,
    @SerializedName("grupoArticulos")
    val articlesGroup: String,
    @SerializedName("descripcion")
    val description: String,
    val fatherId: Long?,
    val isMain: Boolean,
    val requestId: Long?,

)
