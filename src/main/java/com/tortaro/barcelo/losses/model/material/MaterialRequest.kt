/*
 * Gson writes these private properties under the SerializedName keys (User, Langu, Centro,
 * Almacen, Proveedor); any left at the null default are omitted unless Gson is configured to
 * serialize nulls.
 */
package com.tortaro.barcelo.losses.model.material

import com.google.gson.annotations.SerializedName

data class MaterialRequest(

    @SerializedName("User")
    private var userName: String? = null,

    @SerializedName("Langu")
    private val language : String? = null,

    @SerializedName("Centro")
    private val centerCode: String? = null,

    @SerializedName("Almacen")
    private val store: String? = null,

    @SerializedName("Proveedor")
    private val provider: String? = null
)
