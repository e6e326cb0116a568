/*
 * Holds quality-check values as mutable strings. Gson's SerializedName annotations map each
 * English property name to a Spanish JSON key when serializing or parsing.
 */
package com.tortaro.barcelo.persistence.register

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to an empty string. That gives a no-argument constructor, so keys missing
 * from parsed JSON keep the empty value.
 */
data class Quality(

    @SerializedName("cantidad_peso")
    var quantityWeight: String = "",
    // ENG NAME: conditions
    @SerializedName("embalaje_apto")
    var conditions: String = "",
    // ENG NAME: expirationDate
    @SerializedName("fecha_caducidad")
    var expirationDate: String = "",
    @SerializedName("identificacion_empresa")
    var companyId: String = "",
    @SerializedName("numero_lote")
    var lotNumber: String = "",
    // ENG NAME: price
    @SerializedName("precio")
    var price: String = "",
    @SerializedName("temperatura_congelados")
    var frozenTemperature: String = "",
    @SerializedName("temperatura_refrigerados")
    var chilledTemperature: String = "",
    @SerializedName("transporte")
    var transportConditions: String = ""
)
