/*
 * Holds one trace record; lote, color and line default to empty strings, and several fields are
 * nullable.
 */
package com.tortaro.barcelo.persistence.historical

data class Traza(
    val amount: Float?,
    val lote: String = "",
    val color: String = "",
    val expire_date: String?,
    val line: String = "",
    val observations: String?,
    val smell: String,
    val temperature: String?,
    val texture: String,
    val units: String?
)
