/*
 * Gson model whose "Inventarios" object wraps the inventory list.
 */
package com.tortaro.barcelo.feature_stock_types.domain.model

import com.google.gson.annotations.SerializedName

data class InventoryResponse(
    @SerializedName("Inventarios")
    val inventoryWrapper: InventoryWrapper
)
