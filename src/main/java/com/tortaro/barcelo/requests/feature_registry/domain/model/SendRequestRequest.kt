/*
 * Top-level body of a send request that joins header values with the material lines; Gson writes
 * each property under its SerializedName key.
 */
package com.tortaro.barcelo.requests.feature_registry.domain.model

import com.google.gson.annotations.SerializedName

data class SendRequestRequest(
    @SerializedName("almacen")
    val codeStore: String,
    @SerializedName("centro")
    val codeCenter: String,
    @SerializedName("comentarios")
    val comment: String,
    @SerializedName("fecha")
    val date: String,
    @SerializedName("fechaEntrega")
    val deliveryDate: String,
    @SerializedName("hora")
    val time: String,
    @SerializedName("Posiciones")
    val materials: List<MaterialToSend>,
    @SerializedName("solicitante")
    val requester: String,
    @SerializedName("proveedor")
    val provider: String,
    @SerializedName("usuario")
    val user: String,
    @SerializedName("idioma")
    val locale: String
)
