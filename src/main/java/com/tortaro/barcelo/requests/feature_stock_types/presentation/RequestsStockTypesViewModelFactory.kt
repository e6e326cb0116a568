/*
 * Lets callers create the view model with a chosen warehouse and stock-type list while Hilt
 * injects the remaining dependencies.
 */
package com.tortaro.barcelo.requests.feature_stock_types.presentation

import com.tortaro.barcelo.feature_stock_types.domain.model.StockType
import com.tortaro.barcelo.feature_stores.domain.model.Warehouse

import dagger.assisted.AssistedFactory

@AssistedFactory
interface RequestsStockTypesViewModelFactory {
    fun create(
        warehouse: Warehouse,
        stockTypes: List<StockType>
    ): RequestsStockTypesViewModel
}
