/*
 * Holds one material entry as Gson maps it, with each property bound to a JSON key through
 * SerializedName.
 */
package com.tortaro.barcelo.feature_materials.domain.model

import com.google.gson.annotations.SerializedName

/**
 * Only expiration, quantity and pictures are nullable; quantity is held as a String rather than a
 * number.
 */
data class CountMaterialData(
        @SerializedName("id")
        val remoteId : Int=0,
        @SerializedName("codigo")
        val code: String,
        @SerializedName("nombre")
        val name: String,
        @SerializedName("unidad_medida")
        val unit: String,
        @SerializedName("codigo_grupo")
        val groupCode: String,
        @SerializedName("nombre_grupo")
        val groupName: String,
        @SerializedName("fecha_caducidad")
        val expiration: String?,
        @SerializedName("cantidad")
        val quantity: String?,
        @SerializedName("ubicacion")
        val location:String,
        @SerializedName("fotos")
        val pictures:List<Picture>?
)
