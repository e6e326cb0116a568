/*
 * Carries the request body for fetching categories (user, language, center and warehouse codes),
 * serialized by Gson under the annotated keys.
 */
package com.tortaro.barcelo.requests.feature_categories.domain.model

import com.google.gson.annotations.SerializedName

data class RequestsCategoriesRequest(
    @SerializedName("usuario")
    val user:String,
    @SerializedName("idioma")
    val language:String,
    @SerializedName("centro")
    val codeCenter:String,
    @SerializedName("almacen")
    val warehouseCode: String

)
