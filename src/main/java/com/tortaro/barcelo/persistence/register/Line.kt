/*
 * Holds one line's amount, reception strings, attached incidences, optional traces and quality,
 * and nullable material, group and warehouse codes.
 */
package com.tortaro.barcelo.persistence.register

/**
 * isTraceabilityActive defaults to false and its field is transient, yet it still counts in equals
 * and hashCode; markedReturn has no default, so every caller must pass it.
 */
data class Line (
    val amount: Float,
    val comments: String,
    val position: String,
    val unit: String,
    val received: String,
    val not_received: String,
    val final_delivery: String,
    val incidents: List<IncidenceRequest>,
    val traces: List<TraceabilityLine>?,
    var text: String?,
    var codeMaterial: String?,
    var codeMatProv: String?,
    var nameMatProv: String?,
    var grp_code: String?,
    var grp_name: String?,
    var alm_code: String?,
    var alm_name: String?,
    var base_amount: String?,
    var base_um: String?,
    var manual: String,
    var quality: Quality?,
    @Transient var isTraceabilityActive: Boolean = false, // Indicador local de si este artículo está trazado
    var markedReturn: Boolean // Si la línea se devuelve actualmente
)
