package com.tortaro.barcelo.persistence.register

// Clase para el envio de una incidencia
data class IncidenceRequest(
    val attachments: ArrayList<DocumentEncoded>,
    val comments: String,
    val relevance: String,
    val type: String
)
