/*
 * Drives a warehouse list screen by fetching warehouses remotely, carrying favorite flags over
 * from the locally stored list, saving the merged list and exposing everything as one immutable
 * WarehousesState through a StateFlow. Every change goes through mState.update with copy.
 * Consolidation, search, tab changes and favorite toggles all end by calling filterWarehouseList,
 * which rebuilds warehousesFiltered from warehouses, query and selectedTab. The companion
 * codeCenter is shared by every instance and records the work center of the last successful save,
 * which getWarehouses checks before fetching. Subclasses supply onClickWarehouse, and the UI
 * resets one-shot navigation events through the consumed setters.
 */
package com.tortaro.barcelo.feature_stores.presentation

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.tortaro.barcelo.config.UserProperties
import com.tortaro.barcelo.core.R as CoreR
import com.tortaro.barcelo.feature_stores.domain.model.Warehouse
import com.tortaro.barcelo.feature_stores.domain.use_cases.WarehousesUseCases
import com.tortaro.barcelo.util.DialogState
import com.tortaro.barcelo.util.Util

import de.palm.composestateevents.consumed
import de.palm.composestateevents.triggered

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

abstract class WarehousesViewModel(
    protected val warehousesUseCases: WarehousesUseCases,
    protected val context: Context,
    protected val dispatcher: CoroutineDispatcher
): ViewModel() {

    /**
     * Protected so subclasses can push their own state changes; outside code only sees the
     * read-only state below.
     */
    protected val mState: MutableStateFlow<WarehousesState> = MutableStateFlow(WarehousesState())
    val state: StateFlow<WarehousesState> = mState.asStateFlow()

    init {
        Util.clearCollapsedHeaderSharedPreferences()
    }

    fun setIsLoading(loading: Boolean) {
        mState.update { currentState ->
            currentState.copy(
                isLoading = loading
            )
        }
    }

    /**
     * When codeCenter is still empty, nothing is cleared and only the remote fetch runs. The
     * clearing coroutine is not joined before getWarehousesRemote starts.
     */
    fun getWarehouses () {
        // The work center changed since the last save: drop the locally stored warehouses
        if (codeCenter.isNotEmpty() && codeCenter != UserProperties.codeCenter) {
            viewModelScope.launch(dispatcher) {
                warehousesUseCases.saveWarehouses(emptyList()){}
            }
        }
        getWarehousesRemote()
    }

    /**
     * Queries with the user, locale and work center from UserProperties. Error code 0 with a body
     * loads the local list and consolidates; code 6 shows a dialog whose accept closes it and
     * triggers home navigation; any other case shows the mapped HTTP error. setIsLoading(false)
     * runs right after the local load is launched, without waiting for consolidation.
     */
    private fun getWarehousesRemote() = viewModelScope.launch(dispatcher) {
        setIsLoading(true)

        val userName = UserProperties.user
        val locale = UserProperties.locale
        val filter = UserProperties.codeCenter

        val response = warehousesUseCases.getWarehousesRemote(userName, locale, filter)
        // A null body with error code 0 falls through to the last branch, so the mapped message
        // for code 0 is shown.
        val warehouses = response.body as ArrayList<Warehouse>?

        if (response.errorCode == 0 && warehouses != null) {
            viewModelScope.launch(dispatcher) {
                // A null local list is treated as empty, so every remote warehouse keeps its own
                // favorite flag.
                warehousesUseCases.getWarehousesLocal{ _, warehousesLocal ->
                    consolidateWarehouses(warehouses, warehousesLocal ?: emptyList())
                }
            }
        } else if (response.errorCode == 6) {
            setDialogState(
                dialogState = DialogState.InfoDialogState(
                    dialogTitle = context.getString(CoreR.string.title_dialog_confirmation),
                    text = context.getString(CoreR.string.error_no_internet_connection),
                    onClickAccept = {
                        resetDialog()
                        triggerNavigateToHome()
                    }
                )
            )
        } else {
            showErrorDialog(Util.mapErrorHttpWithCode(context, response.errorCode))
        }
        setIsLoading(false)
    }

    /**
     * Example: remote [A, B] and local [A favorite, C] gives A marked favorite, B unchanged and C
     * deleted from storage; since A is a favorite, tab 0 is selected.
     */
    internal fun consolidateWarehouses(warehousesRemote: List<Warehouse>, warehousesLocal: List<Warehouse>) =
        viewModelScope.launch(dispatcher) {

            // Keep local favorites on remote warehouses and delete local ones no longer returned by the server
            warehousesLocal.forEach { warehouseLocal ->
                val warehouseRemote = warehousesRemote.find { it.code == warehouseLocal.code }
                if (warehouseRemote != null) {
                    // Sets the flag on the remote object itself, so the list stored in state and
                    // saved below carries it.
                    warehouseRemote.isFavorite = warehouseLocal.isFavorite
                } else {
                    launch {
                        warehousesUseCases.deleteWarehouse(
                            codeWarehouse = warehouseLocal.code
                        ) { }
                    }
                }
            }

            // Opens the favorites tab (0) only when at least one favorite exists; otherwise it
            // opens tab 1, which lists everything.
            val selectedTab = if (warehousesRemote.any{ it.isFavorite }) 0 else 1

            mState.update { currentState ->
                currentState.copy(
                    warehouses = warehousesRemote,
                    selectedTab = selectedTab
                )
            }

            // Runs after the update so the filter sees the new list and tab.
            filterWarehouseList()

            launch(dispatcher) {
                warehousesUseCases.saveWarehouses(warehousesRemote) {
                    if (it.code == 0) {
                        // Only a save with result code 0 records the work center, so a failed save
                        // leaves the previous value in place.
                        codeCenter = UserProperties.codeCenter
                    }
                }
            }
        }

    fun onSearchQueryChange(newValue: String = "") {
        mState.update { currentState ->
            currentState.copy(
                query = newValue
            )
        }
        filterWarehouseList()
    }

    /**
     * Tab 0 keeps favorites whose name or code contains the query, ignoring case. Any other tab
     * applies only the query. An empty query matches every entry.
     */
    internal fun filterWarehouseList() {
        mState.update { currentState ->
            val filteredWarehouses = if (currentState.selectedTab == 0) {
                currentState.warehouses.filter { it.isFavorite && (it.name.contains(currentState.query, ignoreCase = true) || it.code.contains(currentState.query, ignoreCase = true)) }
            } else {
                currentState.warehouses.filter { it.name.contains(currentState.query, ignoreCase = true) || it.code.contains(currentState.query, ignoreCase = true) }
            }

            currentState.copy(
                warehousesFiltered = filteredWarehouses
            )
        }
    }

    /**
     * Storage is updated first; the state changes only inside the use case callback.
     */
    fun onUpdateWarehouseFavorite(codeWarehouse: String, isFavorite: Boolean) =
        viewModelScope.launch(dispatcher) {
            warehousesUseCases.updateWarehouseFavorite(codeWarehouse, isFavorite) {

                val warehousesList = state.value.warehouses.toMutableList()
                val warehouseIndex = warehousesList.indexOfFirst { it.code == codeWarehouse }

                // The code must be present in the current list; first throws
                // NoSuchElementException otherwise.
                val warehouse = state.value.warehouses.first { it.code == codeWarehouse }
                val newWarehouse = warehouse.copy(isFavorite = isFavorite)

                // Swaps in a copy inside a new list instead of mutating, so the updated state is
                // not equal to the old one and collectors get it.
                warehousesList[warehouseIndex] = newWarehouse

                mState.update { currentState ->
                    currentState.copy(
                        warehouses = warehousesList
                    )
                }

                // No favorites left: switch away from the favorites tab
                if (mState.value.selectedTab == 0 && mState.value.warehouses.none { it.isFavorite }) {
                    // Example: removing the last favorite while on tab 0 moves to tab 1, so the
                    // filtered list does not become empty.
                    mState.update { currentState ->
                        currentState.copy(
                            selectedTab = 1
                        )
                    }
                }

                filterWarehouseList()
            }
        }

    fun onChangeTab(tab: Int) {
        mState.update { currentState ->
            currentState.copy(
                selectedTab = tab
            )
        }
        filterWarehouseList()
    }

    abstract fun onClickWarehouse(warehouse: Warehouse)

    fun setOnNavigateToStocksConsumed() {
        mState.update { currentState ->
            currentState.copy(
                onNavigateToStocks = consumed()
            )
        }
    }

    /**
     * Marks the registry-already-created event consumed so it is handled only once.
     */
    fun setOnRegistryAlreadyCreated() {
        mState.update { currentState ->
            currentState.copy(
                onRegistryAlreadyCreated = consumed()
            )
        }
    }

    fun setDialogState(dialogState: DialogState) {
        mState.update { currentState ->
            currentState.copy(
                dialogState = dialogState
            )
        }
    }

    fun resetDialog() {
        mState.update { currentState ->
            currentState.copy(
                dialogState = DialogState.None
            )
        }
    }

    /**
     * Unlike the no-connection dialog, accepting here only closes the dialog.
     */
    protected fun showErrorDialog(errorMessage: String) {
        setDialogState(
            dialogState = DialogState.InfoDialogState(
                dialogTitle = context.getString(CoreR.string.title_dialog_confirmation),
                text = errorMessage,
                onClickAccept = {
                    resetDialog()
                }
            )
        )
    }

    private fun triggerNavigateToHome() {
        mState.update { currentState ->
            currentState.copy(
                onNavigateToHome = triggered
            )
        }
    }

    fun onNavigateToHomeConsumed() {
        mState.update { currentState ->
            currentState.copy(
                onNavigateToHome = consumed
            )
        }
    }

    companion object {
        /**
         * An empty value means no successful save has recorded a work center yet.
         */
        var codeCenter = ""
    }

}
