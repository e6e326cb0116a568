/*
 * Holds the stock type screen's state: the warehouse, the full list and the subset matching the
 * query, the selected type, a loading flag, a one-shot navigation event and the dialog to show.
 */
package com.tortaro.barcelo.feature_stock_types.presentation

import com.tortaro.barcelo.feature_stock_types.domain.model.StockType
import com.tortaro.barcelo.feature_stores.domain.model.Warehouse
import com.tortaro.barcelo.model.ErrorApp
import com.tortaro.barcelo.util.DialogState
import de.palm.composestateevents.StateEvent
import de.palm.composestateevents.consumed

data class StockTypesState (

    val warehouse: Warehouse? = null,
    val stockTypes: List<StockType> = emptyList(),
    val stockTypesFiltered: List<StockType> = emptyList(),
    val stockTypesError: ErrorApp = ErrorApp("", 0),

    val stockType: StockType? = null,

    val query: String = "",

    val isLoading: Boolean = false,

    val onNavigateToPending: StateEvent = consumed,

    val dialogState: DialogState = DialogState.None

)
