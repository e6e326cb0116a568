/*
 * Holds one line item read by Gson: quantity, client and supplier product codes and descriptions,
 * unit, and its traceability records.
 */
package com.tortaro.barcelo.model.module

import com.google.gson.annotations.SerializedName

data class Position (
    @SerializedName("cantidad")
    val count: Float,

    @SerializedName("linea")
    var line: String,

    @SerializedName("productocli")
    val productcli: String,

    @SerializedName("productoprov")
    val productprov: String?,

    @SerializedName("trazabilidades")
    val traceability: Traceabilitys,

    @SerializedName("unidadmedida")
    val unitMeasure: String,

    @SerializedName("desccli")
    val desccli: String,

    @SerializedName("descprov")
    val descprov: String

)
