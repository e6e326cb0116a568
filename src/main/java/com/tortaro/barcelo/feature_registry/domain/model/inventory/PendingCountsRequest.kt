package com.tortaro.barcelo.feature_registry.domain.model.inventory

import com.google.gson.annotations.SerializedName

/**
 * A [PendingCountsRequest].
 * Esta es la clase que agrupa la información para la consulta de los conteos pendientes
 */
data class PendingCountsRequest(
    @SerializedName("usuario")
    val user: String,
)
