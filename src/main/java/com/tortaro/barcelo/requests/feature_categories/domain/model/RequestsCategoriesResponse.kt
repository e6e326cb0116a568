/*
 * Holds the parsed categories reply: an error code that defaults to 0 when built in Kotlin, and a
 * nullable GroupsResponse payload.
 */
package com.tortaro.barcelo.requests.feature_categories.domain.model

import com.google.gson.annotations.SerializedName
import com.tortaro.barcelo.feature_categories.domain.model.GroupsResponse

data class RequestsCategoriesResponse(
    @SerializedName("codigo_error")
    val codeError:Int = 0,
    @SerializedName("categorias")
    val groupsResponseList:GroupsResponse?
)
