/*
 * Gson fills these non-null fields by reflection, so a key missing from the reply still leaves
 * them null.
 */
package com.tortaro.barcelo.losses.model.material

import com.google.gson.annotations.SerializedName

data class MaterialResponse(
    @SerializedName("code")
    val errorCode: Int,

    @SerializedName("message")
    val message: String,

    @SerializedName("materiales")
    val materials: List<LossMaterialWS>

)
