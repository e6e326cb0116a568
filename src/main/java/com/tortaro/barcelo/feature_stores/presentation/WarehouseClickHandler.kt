/*
 * Click callback that hands the tapped warehouse straight to the view model's click handler.
 */
package com.tortaro.barcelo.feature_stores.presentation

import com.tortaro.barcelo.feature_stores.domain.model.Warehouse

internal class WarehouseClickHandler(
    private val viewModel: WarehousesViewModel,
) : (Warehouse) -> Unit {
    override fun invoke(warehouse: Warehouse) {
        viewModel.onClickWarehouse(warehouse)
    }
}
