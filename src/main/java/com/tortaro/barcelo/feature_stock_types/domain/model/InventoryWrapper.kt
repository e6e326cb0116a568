/*
 * Gson model holding the "Inventario" array as StockType items.
 */
package com.tortaro.barcelo.feature_stock_types.domain.model

import com.google.gson.annotations.SerializedName

data class InventoryWrapper(
    @SerializedName("Inventario")
    val inventoryList: List<StockType>
)
