/*
 * Holds the Categories list under lineaGrupos, between GroupsResponse and Categories.
 */
package com.tortaro.barcelo.feature_categories.domain.model

import com.google.gson.annotations.SerializedName

data class LineGroupsResponse(
    @SerializedName("lineaGrupos")
    val groupLines: List<Categories>
)
