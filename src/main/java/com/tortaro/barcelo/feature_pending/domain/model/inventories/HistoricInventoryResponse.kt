/*
 * Pairs a SendCountRequest, read from the inventario key, with the string read from the pdf key.
 */
package com.tortaro.barcelo.feature_pending.domain.model.inventories

import com.google.gson.annotations.SerializedName
import com.tortaro.barcelo.feature_registry.domain.model.inventory.SendCountRequest

data class HistoricInventoryResponse(
    @SerializedName("inventario")
    val sendCountRequest: SendCountRequest,

    @SerializedName("pdf")
    val pdf: String
)
