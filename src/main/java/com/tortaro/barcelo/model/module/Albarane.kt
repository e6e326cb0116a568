/*
 * Gson reads one record with Spanish JSON keys into English-named properties, with the nested line
 * items under positions.
 */
package com.tortaro.barcelo.model.module

import com.google.gson.annotations.SerializedName

data class Albarane (
    @SerializedName("comentarios")
    val comments: String,

    @SerializedName("fecha")
    val date: String,

    @SerializedName("orden")
    val order: String,

    @SerializedName("posiciones")
    val positions: Positions?,

    @SerializedName("referencia")
    val reference: String,

    @SerializedName("url")
    val url: String,

)
