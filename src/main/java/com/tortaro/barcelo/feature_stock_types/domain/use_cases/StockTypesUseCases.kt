/*
 * Bundles the use cases for the stock-type view models; it holds only the registry lookup.
 */
package com.tortaro.barcelo.feature_stock_types.domain.use_cases

import com.tortaro.barcelo.feature_registry.domain.use_cases.GetRegistry

data class StockTypesUseCases(
    val getRegistry: GetRegistry
)
