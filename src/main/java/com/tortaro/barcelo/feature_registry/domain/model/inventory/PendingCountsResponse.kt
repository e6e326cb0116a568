package com.tortaro.barcelo.feature_registry.domain.model.inventory

import com.google.gson.annotations.SerializedName

/**
 * A [PendingCountsResponse].
 * Esta es la clase de respuesta que indica si la consulta de los conteos pendientes fue o no exitosa y, en caso de serlo, la lista con los mismos
 */
data class PendingCountsResponse(
    @SerializedName("codigo_error")
    val errorCode: Int,
    @SerializedName("conteos_pendientes")
    val pendingCounts: List<InventoryRegistry>
)
