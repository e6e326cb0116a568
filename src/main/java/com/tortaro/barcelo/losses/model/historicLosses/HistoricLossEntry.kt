/*
 * Gson reads one entry from Spanish JSON keys, and every field, including the import date and
 * time, stays a raw String.
 */
package com.tortaro.barcelo.losses.model.historicLosses

import com.google.gson.annotations.SerializedName

data class HistoricLossEntry(
    @SerializedName("fecha_imp")
    val impDate: String,
    @SerializedName("hora_imp")
    val impTime: String,
    @SerializedName("clave")
    val id: String,
    @SerializedName("almacen")
    val store: String,
    @SerializedName("proveedor")
    val codeProvider: String,
    @SerializedName("proveedor_nombre")
    val nameProvider: String)
