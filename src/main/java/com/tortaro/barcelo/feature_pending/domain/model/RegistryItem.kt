/*
 * One registry entry parsed from the server's JSON, with each field mapped from a Spanish key.
 * Three extra mutable fields hold local state about the entry.
 */
package com.tortaro.barcelo.feature_pending.domain.model

import com.google.gson.annotations.SerializedName

data class RegistryItem(
    @SerializedName("centro")
    val codeCenter: String,
    @SerializedName("nombre_centro")
    val nameCenter: String,
    @SerializedName("proveedor")
    val codeProvider: String,
    @SerializedName("nombre_proveedor")
    val nameProvider: String,
    @SerializedName("clave")
    val id: String,
    @SerializedName("uuid")
    val uuid: String = "",
    @SerializedName("almacen")
    val codeStore: String,
    @SerializedName("nombre_almacen")
    val nameStore: String,
    @SerializedName("almacen_suministrador")
    val codeSupplierStore: String? = null,
    @SerializedName("nombre_almacen_suministrador")
    val nameSupplierStore: String? = null,
    @SerializedName("fecha")
    val date: String,

    @Transient var errorEntry: Int = 0,
    @Transient var isLocal: Boolean = true,
    @Transient var transferredDevice: Boolean = false
)
