/*
 * Wraps the "posicion" array as the list of line items.
 */
package com.tortaro.barcelo.model.module

import com.google.gson.annotations.SerializedName

data class Positions (
    @SerializedName("posicion")
    val position: List<Position>,
)
