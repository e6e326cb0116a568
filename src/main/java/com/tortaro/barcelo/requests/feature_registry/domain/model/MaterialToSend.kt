/*
 * One material line of a request; Gson reads and writes each property under the JSON key given in
 * its SerializedName.
 */
package com.tortaro.barcelo.requests.feature_registry.domain.model

import com.google.gson.annotations.SerializedName

data class MaterialToSend(
    @SerializedName("Adjuntos")
    val attachments: List<RequestsAttachment>,
    @SerializedName("cantidad")
    val quantity: String,
    @SerializedName("comentarios")
    val comment: String?,
    @SerializedName("material")
    val materialCode: String,
    @SerializedName("posicion")
    val position: String,
    @SerializedName("tipoPosicion")
    val positionType: String,
    @SerializedName("umSolicitud")
    val um: String
)
