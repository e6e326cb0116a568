/*
 * Describes a whole transfer for Gson: center and store codes, signatures, comment, user and
 * locale, with material lines and pictures nested in wrapper objects. The three name fields are
 * transient on the JVM, which Gson skips by default, so they stay only on the object.
 */
package com.privelix.barcelo.transfers.model

import com.google.gson.annotations.SerializedName

/**
 * Details and pictures are mutable and nullable so they can be attached after construction, and
 * Gson's default settings omit null fields.
 */
data class TransferRegistry(
    @field: SerializedName("centro")
    val codeCenter: String,

    @field: SerializedName("almacen_sol")
    val codeSolicitantStore: String,

    @field: Transient
    val nameSolicitantStore: String,

    @field: SerializedName("almacen_sum")
    val codeSupplierStore: String,

    @field: Transient
    val nameSupplierStore: String,

    @field: SerializedName("proveedor")
    val codeProvider: String,

    @field: Transient
    val nameProvider: String,

    @field: SerializedName("fecha_traspaso")
    val date: String,

    @field: SerializedName("solicitante")
    val solicitant: String,

    @field: SerializedName("suministrador")
    val supplier: String?,

    @field: SerializedName("firma_sol")
    val signatureSolicitant: StringBuilder,

    @field: SerializedName("firma_sum")
    val signatureSupplier: StringBuilder,

    @field: SerializedName("comentario")
    val comment: String,

    @field: SerializedName("lineas")
    var details: TransferDetails?,

    @field: SerializedName("adjuntos")
    var pictures: TransferPictures?,

    @field: SerializedName("usuario")
    val user: String,

    @field: SerializedName("langu")
    val locale: String
)
