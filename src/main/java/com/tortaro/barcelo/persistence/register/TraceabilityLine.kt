/*
 * Holds one traceability line as nullable strings, so any field, from amount and expiry date to
 * temperature and units, may be absent.
 */
package com.tortaro.barcelo.persistence.register

data class TraceabilityLine(
    val amount: String?,
    val color: String?,
    val expire_date: String?,
    val line: String?,
    val observations: String?,
    val smell: String?,
    val temperature: String?,
    val texture: String?,
    val units: String?
)
