/*
 * Carries one register's detail in val fields; attachments, incidents, lines, date and user
 * default to empty, and only orderId and truck_temperature may be null.
 */
package com.tortaro.barcelo.persistence.historical

data class RegisterDetailResponseModel (
    val attachments: ArrayList<Adjunto> = ArrayList(),
    val center: String,
    val comments: String,
    val date: String = "",
    val deliveryId: String,
    val incidents: List<Incidencia> = ArrayList(),
    val lines: List<Linea> = ArrayList(),
    val locale: String,
    val orderId: String?,
    val receiver: String,
    val user: String = "",
    val truck_temperature: String?,
    val truck_look: String,
    val driver_look: String
){
}
