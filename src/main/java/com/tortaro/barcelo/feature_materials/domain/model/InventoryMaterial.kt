/*
 * Gson maps each Spanish-keyed JSON field of one inventory material onto a Kotlin property through
 * its SerializedName annotation, including nested EAN and Locations lists.
 */
package com.tortaro.barcelo.feature_materials.domain.model

import com.google.gson.annotations.SerializedName

/**
 * Only location and order are var, so they can be reassigned after parsing; eanCodes and locations
 * are nullable, so a missing JSON key leaves them null.
 */
data class InventoryMaterial(
    @SerializedName("Material_Codigo")
    val code: String,
    @SerializedName("Material_Nombre")
    val name: String,
    @SerializedName("Unidad_Medida")
    val unit: String,
    @SerializedName("Grupo_Articulos_Codigo")
    val groupCode: String,
    @SerializedName("Grupo_Articulos_Nombre")
    val groupName: String,
    @SerializedName("Visible")
    val visible: String,
    @SerializedName("Codigo_QR")
    val qrCode: String,
    @SerializedName("Codigos_EAN")
    val eanCodes: List<EAN>?,
    @SerializedName("Ubicacion")
    var location: String,
    @SerializedName("Ubicaciones")
    val locations: List<Locations>?,
    @SerializedName("Clasificacion")
    val rating: String,
    @SerializedName("Orden")
    var order: String
)
