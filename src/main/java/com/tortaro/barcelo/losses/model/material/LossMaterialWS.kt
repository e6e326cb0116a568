/*
 * Holds one material entry as Gson maps it from JSON keys such as material_code; every field is a
 * nullable var, so a key absent from the payload leaves that property null.
 */
package com.tortaro.barcelo.losses.model.material

import com.google.gson.annotations.SerializedName

data class LossMaterialWS(

    @SerializedName("material_code")
    var code: String?,

    @SerializedName("material_name")
    var name: String?,

    @SerializedName("unit_measure")
    var umMeasure: String?,

    @SerializedName("code_grp")
    var codeGrp: String?,

    @SerializedName("name_grp")
    var nameGrp: String?,

    @SerializedName("numerator")
    var numerator: Float?,

    @SerializedName("unit_order")
    var umOrder: String?,

    @SerializedName("denominator")
    var denominator: Float?,
)
