/*
 * Holds the material entries that Gson maps from the "detalle" key.
 */
package com.tortaro.barcelo.losses.model

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class Details(
        @SerializedName("detalle")
        val materials :  ArrayList<MaterialRegister>
)
