/*
 * Handles a tap on a stock type on the inventories screen. It looks up an existing registry for
 * the center, the store and the provider code. It then opens either a dialog that offers to create
 * an inventory summary or a notice that the inventory is already added. The loading flag is raised
 * before the lookup starts and cleared once it ends, whatever the outcome.
 */
package com.tortaro.barcelo.feature_stock_types.presentation

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.tortaro.barcelo.config.UserProperties
import com.tortaro.barcelo.core.R
import com.tortaro.barcelo.feature_stock_types.domain.model.StockType
import com.tortaro.barcelo.feature_stock_types.domain.use_cases.StockTypesUseCases
import com.tortaro.barcelo.feature_stores.domain.model.Warehouse
import com.tortaro.barcelo.util.CrashlyticsUtils
import com.tortaro.barcelo.util.DialogState
import com.tortaro.barcelo.util.Properties
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The warehouse and stock types come from the assisted factory at runtime; the use cases and the
 * dispatcher are injected.
 */
class InventoriesStockTypesViewModel @AssistedInject constructor(
    private val stockTypesUseCases: StockTypesUseCases,
    private val dispatcher: CoroutineDispatcher,
    @Assisted private val warehouse: Warehouse,
    @Assisted stockTypes: List<StockType>,
    @ApplicationContext context: Context
) : StockTypesViewModel(warehouse, stockTypes, context) {

    override fun onClickStockType(stockType: StockType) {
        setIsLoading(true)
        // The registry lookup runs on the injected dispatcher; the spinner stays until it ends.
        viewModelScope.launch(dispatcher) {
            try {
                // The store code comes from the warehouse in state and falls back to the stock
                // type's own codeStore. The provider code is passed as the stock-type code.
                val response = stockTypesUseCases.getRegistry(
                    codeCenter = UserProperties.codeCenter,
                    codeStore = mState.value.warehouse?.code ?: stockType.codeStore,
                    codeStockType = stockType.provCode
                )

                // No registry yet: offer to create the inventory summary
                if(response.body==null) {
                    // Stores the tapped stock type in state before the dialog opens.
                    mState.update {
                        it.copy(
                            stockType = stockType
                        )
                    }
                    // The steps show the center, the warehouse name (or the store code) and the
                    // provider name, using the own-stock label when provName is empty. The create
                    // button clears the current inventory registry before closing. Note that store
                    // takes the constructor warehouse, not the one in state.
                    setDialogState(DialogState.StepsDialogState(
                        dialogTitle = context.getString(R.string.title_dialog_summary_inventory),
                        primaryButtonText = context.getString(R.string.button_create_summary_inventory),
                        onClickPrimary = {
                            Properties.RegistryProperties.currentInventoryRegistry = null
                            resetDialog()
                        },
                        secondaryButtonText = context.getString(R.string.cancel),
                        onClickSecondary = ::resetDialog,
                        steps = listOf(
                            UserProperties.center,
                            mState.value.warehouse?.name ?: stockType.codeStore,
                            stockType.provName.ifEmpty { context.getString(R.string.own_stock) }
                        ),
                        store = warehouse
                    ))
                } else{
                    // A registry already exists: accept only closes the dialog, while the
                    // secondary button closes it and then triggers navigation to pending.
                    setDialogState(DialogState.TextDialogState(
                        dialogTitle = context.getString(R.string.title_dialog_confirmation),
                        text = context.getString(R.string.text_info_dialog_inventory_already_added),
                        primaryButtonText = context.getString(R.string.button_accept_confirmation),
                        onClickPrimary = { resetDialog() },
                        secondaryButtonText = context.getString(R.string.button_back_dialog_registry_already_added),
                        onClickSecondary = {
                            resetDialog()
                            triggerOnNavigateToPending()
                        }
                    ))
                }
            } catch (e: Exception) {
                // Any exception from the lookup or the dialog setup shows a generic error dialog
                // and is logged to Crashlytics.
                showErrorDialog(context.getString(R.string.error))
                CrashlyticsUtils.logException(e)
            } finally {
                // Runs on success and on failure alike, so the loading flag set before launch is
                // always cleared.
                setIsLoading(false)
            }
        }
    }
}
