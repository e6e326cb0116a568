/*
 * Request body for the list endpoint; each field is serialized under the Spanish key in its
 * annotation, and the day count is sent as a string.
 */
package com.tortaro.barcelo.feature_pending.domain.model

import com.google.gson.annotations.SerializedName

data class RegistriesListRequest(
    @SerializedName("usuario")
    val user: String,
    @SerializedName("idioma")
    val locale: String,
    @SerializedName( "centro")
    val center: String,
    @SerializedName( "dias")
    val selectionDays: String,
)
