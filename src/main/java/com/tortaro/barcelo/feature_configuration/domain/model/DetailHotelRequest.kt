/*
 * Holds the user, locale and center values that getHotelDetail sends as query parameters.
 */
package com.tortaro.barcelo.feature_configuration.domain.model

data class DetailHotelRequest(
    var user: String,
    val locale: String,
    val center: String,
) {


}
