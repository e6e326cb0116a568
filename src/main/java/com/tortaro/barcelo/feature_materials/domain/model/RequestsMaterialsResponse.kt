/*
 * Holds a Gson-parsed materials response: a numeric code defaulting to zero, plus nullable
 * material and rating lists.
 */
package com.tortaro.barcelo.feature_materials.domain.model

import com.google.gson.annotations.SerializedName

data class RequestsMaterialsResponse(
    @SerializedName("code") val codeError : Int = 0,
    @SerializedName("materiales") val materialsList: List<RequestMaterialData>?,
    @SerializedName("clasificaciones") val ratings: List<Rating>?
)
