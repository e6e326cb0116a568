/*
 * An assisted-injection factory: callers pass the warehouse and the stock-type list at runtime,
 * and Hilt supplies the view model's other dependencies.
 */
package com.tortaro.barcelo.feature_stock_types.presentation

import com.tortaro.barcelo.feature_stock_types.domain.model.StockType
import com.tortaro.barcelo.feature_stores.domain.model.Warehouse
import dagger.assisted.AssistedFactory

@AssistedFactory
interface InventoriesStockTypesViewModelFactory {
    fun create(
        warehouse: Warehouse,
        stockTypes: List<StockType>
    ): InventoriesStockTypesViewModel
}
