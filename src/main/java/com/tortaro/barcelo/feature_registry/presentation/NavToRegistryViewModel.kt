/*
 * Holds a generic registry with its warehouse, stock type and pending flag as mutable ViewModel
 * state, null or false until assigned.
 */
package com.tortaro.barcelo.feature_registry.presentation

import androidx.lifecycle.ViewModel
import com.tortaro.barcelo.feature_stock_types.domain.model.StockType
import com.tortaro.barcelo.feature_stores.domain.model.Warehouse

class NavToRegistryViewModel<T> : ViewModel() {
    var registry: T? = null
    var store: Warehouse? = null
    var stockType: StockType? = null
    var isPending: Boolean = false
}
