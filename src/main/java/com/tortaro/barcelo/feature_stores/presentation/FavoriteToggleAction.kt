/*
 * Click callback that asks the view model to flip a warehouse's favorite flag, sending the
 * negation of the flag captured at construction.
 */
package com.tortaro.barcelo.feature_stores.presentation

import com.tortaro.barcelo.feature_stores.domain.model.Warehouse

internal class FavoriteToggleAction(
    private val viewModel: WarehousesViewModel,
    private val warehouse: Warehouse,
) : () -> Unit {
    override fun invoke() {
        viewModel.onUpdateWarehouseFavorite(
            codeWarehouse = warehouse.code,
            isFavorite = !warehouse.isFavorite,
        )
    }
}
