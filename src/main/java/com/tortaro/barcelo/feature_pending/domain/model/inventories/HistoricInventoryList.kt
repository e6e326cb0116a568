/*
 * Wraps the list of historic inventories that Gson reads from the inventario key.
 */
package com.tortaro.barcelo.feature_pending.domain.model.inventories

import com.google.gson.annotations.SerializedName

data class HistoricInventoryList(

    @SerializedName("inventario")
    val historicInventories: List<HistoricInventory>
)
