/*
 * Holds the warehouse screen's immutable UI state, which view models replace through copy calls.
 * The full list, its filtered form and the query are kept side by side.
 */
package com.tortaro.barcelo.feature_stores.presentation

import com.tortaro.barcelo.feature_stock_types.domain.model.StockType
import com.tortaro.barcelo.feature_stores.domain.model.Warehouse
import com.tortaro.barcelo.util.DialogState

import de.palm.composestateevents.StateEvent
import de.palm.composestateevents.StateEventWithContent
import de.palm.composestateevents.consumed

/**
 * Every event field defaults to consumed, so a fresh state fires nothing until a view model sets
 * that field with triggered.
 */
data class WarehousesState(
    val warehouses: List<Warehouse> = listOf(),
    val warehousesFiltered: List<Warehouse> = listOf(),
    val warehouse: Warehouse? = null,
    val selectedTab: Int = 1,
    val query: String = "",
    val isLoading: Boolean = false,
    val onNavigateToStocks: StateEventWithContent<List<StockType>> = consumed(),
    val onNavigateToHome: StateEvent = consumed,
    val onRegistryAlreadyCreated: StateEventWithContent<String> = consumed(),
    val dialogState: DialogState = DialogState.None
)
