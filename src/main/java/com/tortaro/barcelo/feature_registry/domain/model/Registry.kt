/*
 * Gson model of a whole registry that nests its materials and keeps each value as a string.
 */
package com.tortaro.barcelo.feature_registry.domain.model

import com.google.gson.annotations.SerializedName
import kotlin.jvm.Transient

data class Registry(
    @SerializedName("Almacen") val codeStore: String,
    @SerializedName("Centro") val codeCenter: String,
    @SerializedName("Comentarios") val comments: String,
    @SerializedName("Fecha") val date: String,
    @SerializedName("Imagenes")val pictures : String?,
    @SerializedName("Langu") val language: String,
    @SerializedName("Materiales") val materials: Materials,
    @SerializedName("PDFBin") val pdfBin: String,
    @SerializedName("Proveedor") val codeProvider: String,
    @SerializedName("Nombre_Proveedor") val nameProvider: String,
    @SerializedName("User") val user: String,
    @Transient var nameStore: String
)
