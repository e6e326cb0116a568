/*
 * Holds one past order's fields as plain strings.
 */
package com.tortaro.barcelo.model.module.order

/**
 * Only fec_albaran and fec_importacion may be null; every other field must be given.
 */
data class HistoricalOrder(

    val clave: String,
    val documento: String,
    val estado: String,
    val fec_albaran: String?,
    val fec_importacion: String?,
    val hora_importacion: String,
    val nombre_proveedor: String,
    val proveedor: String,
    val receptor: String,
    val referencia: String
)
