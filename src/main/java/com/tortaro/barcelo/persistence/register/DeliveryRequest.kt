/*
 * Holds the locale, order and user strings of a delivery request.
 */
package com.tortaro.barcelo.persistence.register

data class DeliveryRequest (
    val locale: String,
    val order: String,
    val user: String
)
