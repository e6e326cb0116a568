/*
 * Bundles one register submission: attachments, incidents and lines, plus center, user, locale and
 * look and temperature text. Only orderId, providerId and truck_temperature may be null.
 */
package com.tortaro.barcelo.persistence.register

data class RegisterRequest(
    val attachments: ArrayList<DocumentEncoded>,
    val center: String, // Número del centro
    val comments: String,
    val date: String,
    val deliveryId: String,
    val incidents: List<IncidenceRequest>,
    val lines: List<Line>,
    val locale: String,
    val orderId: String?,
    val receiver: String,
    val user: String,
    val truck_temperature: String?,
    val truck_look: String,
    val driver_look: String,
    val providerId: String?,
)
