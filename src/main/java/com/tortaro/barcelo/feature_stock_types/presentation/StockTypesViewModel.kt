/*
 * Base view model for the stock type screen. It stores the warehouse and list given at
 * construction in one MutableStateFlow, then rebuilds the filtered list from the full list
 * whenever the query changes. Subclasses decide what a click does, and use the protected helpers
 * to set the loading flag and dialogs. The UI reads only state and must report back when it has
 * handled navigation or a dialog.
 */
package com.tortaro.barcelo.feature_stock_types.presentation

import android.content.Context
import androidx.lifecycle.ViewModel
import com.tortaro.barcelo.core.R
import com.tortaro.barcelo.feature_stock_types.domain.model.StockType
import com.tortaro.barcelo.feature_stores.domain.model.Warehouse
import com.tortaro.barcelo.util.DialogState
import de.palm.composestateevents.consumed
import de.palm.composestateevents.triggered
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

abstract class StockTypesViewModel(
    warehouse: Warehouse,
    stockTypes: List<StockType>,
    protected val context: Context
): ViewModel() {

    /**
     * Only this class and its subclasses write through mState. The UI sees only the read-only
     * state view.
     */
    protected val mState = MutableStateFlow(StockTypesState())
    val state: StateFlow<StockTypesState> = mState.asStateFlow()

    init {
        mState.update {
            it.copy(
                warehouse = warehouse,
                stockTypes = stockTypes
            )
        }

        // Runs after the list is stored, so the filtered list starts with every item, because an
        // empty query matches every code.
        filterStockTypeList()
    }

    fun onSearchQueryChange(newValue: String = "") {
        mState.update { it.copy(query = newValue) }
        // Filters the full list again each time, so deleting characters brings back items that
        // were hidden.
        filterStockTypeList()
    }

    abstract fun onClickStockType(stockType: StockType)

    // Keeps the stock types whose code or name contains the query, ignoring case
    private fun filterStockTypeList() {
        val stockTypesFiltered = mState.value.stockTypes.filter {
            it.provCode.contains(mState.value.query, true) ||
            it.provName.contains(mState.value.query, true)
        }
        mState.update { state ->
            state.copy(
                stockTypesFiltered = stockTypesFiltered
            )
        }
    }

    /**
     * Pair this with onNavigateToPendingConsumed. Until the UI calls it after navigating, the
     * event stays triggered.
     */
    fun triggerOnNavigateToPending() {
        mState.update { it.copy(onNavigateToPending = triggered) }
    }

    fun onNavigateToPendingConsumed() {
        mState.update { it.copy(onNavigateToPending = consumed) }
    }

    protected fun setDialogState(dialogState: DialogState) {
        mState.update { it.copy(dialogState = dialogState) }
    }

    fun resetDialog() {
        mState.update { it.copy(dialogState = DialogState.None) }
    }

    /**
     * Clicking accept clears the dialog through resetDialog.
     */
    protected fun showErrorDialog(errorMessage: String) {
        setDialogState(
            DialogState.InfoDialogState(
                text = errorMessage,
                onClickAccept = ::resetDialog,
                dialogTitle = context.getString(R.string.title_dialog_confirmation)
            )
        )
    }

    protected fun setIsLoading(isLoading: Boolean) {
        mState.update { it.copy(isLoading = isLoading) }
    }


}
