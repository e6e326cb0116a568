package com.tortaro.barcelo.feature_registry.domain.model.inventory

import com.google.gson.annotations.SerializedName

/**
 * A [TransferOwnershipRequest].
 * Esta es la clase que agrupa la información para el proceso de transferencia de propietario de un inventario
 */
data class TransferOwnershipRequest(
    @SerializedName("usuario")
    val user: String,
    @SerializedName("uuid")
    val uuid: String,
    @SerializedName("id_propietario")
    val ownerId: String
)
