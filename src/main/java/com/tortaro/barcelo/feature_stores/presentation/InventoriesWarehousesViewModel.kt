/*
 * Handles a warehouse click in the inventories flow. It stores the warehouse and a default
 * own-stock type in shared registry properties, then fetches that warehouse's stock types. If any
 * stock type is a slogan, it emits a navigation event carrying the whole list. If none is, or the
 * list is null or empty, it checks for an existing registry: an existing one raises an info event,
 * while a missing one opens a steps dialog to create it. Loading is switched on at the start and
 * switched off on every path that ends the flow.
 */
package com.tortaro.barcelo.feature_stores.presentation

import com.tortaro.barcelo.di.InventoriesStoresUseCases
import android.content.Context

import androidx.lifecycle.viewModelScope

import com.tortaro.barcelo.config.UserProperties
import com.tortaro.barcelo.core.R
import com.tortaro.barcelo.feature_stock_types.domain.model.StockType
import com.tortaro.barcelo.feature_stores.domain.model.Warehouse
import com.tortaro.barcelo.feature_stores.domain.use_cases.WarehousesUseCases
import com.tortaro.barcelo.util.DialogState
import com.tortaro.barcelo.util.Properties
import com.tortaro.barcelo.util.Util

import dagger.hilt.android.qualifiers.ApplicationContext

import de.palm.composestateevents.triggered

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class InventoriesWarehousesViewModel @Inject constructor(
    @InventoriesStoresUseCases warehousesUseCases: WarehousesUseCases,
    dispatcher: CoroutineDispatcher,
    @ApplicationContext context: Context
) : WarehousesViewModel(warehousesUseCases, context, dispatcher) {

    override fun onClickWarehouse(warehouse: Warehouse) {
        // This is set before the fetch because the creation dialog later reads
        // currentWarehouse?.name with !!, which would throw if this assignment were skipped.
        Properties.RegistryProperties.currentWarehouse = warehouse
        Properties.RegistryProperties.currentStockType = StockType(context.getString(R.string.own_stock),
            "", warehouse.code, WarehousesViewModel.codeCenter, false)

        // Loading stays on across the hand-off to checkIfRegistryExists, which runs in its own
        // coroutine and clears loading there.
        viewModelScope.launch(dispatcher) {
            setIsLoading(true)
            val response = warehousesUseCases.getStockTypes(
                UserProperties.user, UserProperties.locale, UserProperties.codeCenter, warehouse.code)
            // Only errorCode 0 counts as success; any other code shows a mapped error dialog and
            // ends loading.
            if (response.errorCode == 0) {
                if (response.body.isNullOrEmpty()) {
                    checkIfRegistryExists(warehouse)
                    return@launch
                }

                // Stock types with a slogan need to be chosen before creating the registry
                if (response.body!!.any { it.isSlogan }) {
                    mState.update {
                        it.copy(warehouse = warehouse,
                            onNavigateToStocks = triggered(response.body!!)
                        )
                    }
                    setIsLoading(false)
                } else {
                    checkIfRegistryExists(warehouse)
                }
            } else {
                setIsLoading(false)
                showErrorDialog(Util.mapErrorHttpWithCode(context, response.errorCode))
            }
        }
    }

    /**
     * This launches a separate coroutine and returns its Job; the third getRegistry argument is
     * passed as an empty string.
     */
    private fun checkIfRegistryExists(warehouse: Warehouse) =
        viewModelScope.launch(dispatcher) {
            val response = warehousesUseCases
                .getRegistry(UserProperties.codeCenter, warehouse.code, "")
            val body = response.body
            setIsLoading(false)
            // The response errorCode is not checked here, so any response with a null body, failed
            // or not, leads to the creation dialog.
            if (body != null) {
                mState.update {
                    it.copy(
                        onRegistryAlreadyCreated = triggered(
                            context.getString(R.string.text_info_dialog_inventory_already_added)
                        )
                    )
                }
            } else {
                // Create clears currentInventoryRegistry before closing the dialog, while cancel
                // and dismiss only close it.
                setDialogState(
                    DialogState.StepsDialogState(
                        dialogTitle = context.getString(R.string.title_dialog_summary_inventory),
                        primaryButtonText = context.getString(R.string.dialog_btn_create),
                        onClickPrimary = {
                            Properties.RegistryProperties.currentInventoryRegistry = null
                            resetDialog()
                        },
                        secondaryButtonText = context.getString(R.string.cancel),
                        onClickSecondary = ::resetDialog,
                        onDismiss = ::resetDialog,
                        steps = listOf(
                            UserProperties.center,
                            Properties.RegistryProperties.currentWarehouse?.name!!,
                            context.getString(R.string.own_stock)
                        ),
                        store = warehouse
                    )
                )
            }
        }
}
