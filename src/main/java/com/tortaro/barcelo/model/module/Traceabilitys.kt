/*
 * Wraps a Position's traceability records in a mutable list.
 */
package com.tortaro.barcelo.model.module

import com.google.gson.annotations.SerializedName

data class Traceabilitys (
    @SerializedName(value = "trazabilidad", alternate = ["traza"])
    val traceability: MutableList<Traceability>,
)
