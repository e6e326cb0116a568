/*
 * Wraps the Gson list of Group items, which its articlesGroup field holds.
 */
package com.tortaro.barcelo.feature_categories.domain.model

import com.google.gson.annotations.SerializedName

data class LineGroup(
    @SerializedName("lineaGrupo")
    val articlesGroup: List<Group>
)
