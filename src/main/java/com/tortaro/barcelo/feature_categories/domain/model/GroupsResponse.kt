/*
 * Maps the Gson root, which wraps the grupos object holding the category lines.
 */
package com.tortaro.barcelo.feature_categories.domain.model

import com.google.gson.annotations.SerializedName

data class GroupsResponse(
    @SerializedName("grupos")
    val groups: LineGroupsResponse
)
