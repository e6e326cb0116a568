/*
 * Adapts the shared stock-type picker to requests. Tapping a stock type asks the request use cases
 * whether a registry already exists for that center, store and stock type. When none exists, it
 * opens a step dialog for creating one; when one exists, it opens a notice that can lead to the
 * pending list. Screen state lives in the base class's `mState`, and dialogs are shown through
 * `setDialogState`. The warehouse and stock types arrive through the assisted factory, and Hilt
 * supplies the rest.
 */
package com.tortaro.barcelo.requests.feature_stock_types.presentation

import android.content.Context

import androidx.lifecycle.viewModelScope

import com.tortaro.barcelo.config.UserProperties
import com.tortaro.barcelo.feature_stock_types.domain.model.StockType
import com.tortaro.barcelo.feature_stock_types.domain.use_cases.StockTypesUseCases
import com.tortaro.barcelo.feature_stock_types.presentation.StockTypesState
import com.tortaro.barcelo.feature_stock_types.presentation.StockTypesViewModel
import com.tortaro.barcelo.feature_stores.domain.model.Warehouse
import com.tortaro.barcelo.util.CrashlyticsUtils
import com.tortaro.barcelo.util.DialogState

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import com.tortaro.barcelo.requests.di.RequestsStockTypesUseCases
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import com.tortaro.barcelo.core.R

@HiltViewModel(assistedFactory = RequestsStockTypesViewModelFactory::class)
class RequestsStockTypesViewModel @AssistedInject constructor(
    @RequestsStockTypesUseCases private val stockTypesUseCases: StockTypesUseCases,
    private val dispatcher: CoroutineDispatcher,
    @Assisted private val warehouse: Warehouse,
    @Assisted stockTypes: List<StockType>,
    @ApplicationContext context: Context,
) : StockTypesViewModel(warehouse, stockTypes, context)  {

    /**
     * Loading is switched on before the coroutine starts and switched off in `finally`, so it
     * clears after success and after a caught exception alike.
     */
    override fun onClickStockType(stockType: StockType) {
        setIsLoading(true)
        viewModelScope.launch(dispatcher) {
            try{
                // The store code comes from the warehouse held in state and falls back to the
                // stock type's own `codeStore` when the state has none.
                val response = this@RequestsStockTypesViewModel.stockTypesUseCases.getRegistry(
                    codeCenter = UserProperties.codeCenter,
                    codeStore = mState.value.warehouse?.code ?: stockType.codeStore,
                    codeStockType = stockType.provCode,
                )
                // A null body means no registry exists yet for this combination, so the user is
                // offered the creation summary.
                if (response.body == null) {
                    // The tapped stock type is stored first, so later steps can read which type
                    // was chosen.
                    mState.update {
                        it.copy(
                            stockType = stockType
                        )
                    }
                    // The three step labels are center, store name (or the store code if no
                    // warehouse is set) and provider name. An empty provider name, for example "",
                    // is shown as the own-stock label.
                    this@RequestsStockTypesViewModel.setDialogState(
                        DialogState.StepsDialogState(
                            dialogTitle = context.getString(R.string.title_dialog_summary_request),
                            primaryButtonText = context.getString(R.string.button_create_summary_inventory),
                            onClickPrimary = this@RequestsStockTypesViewModel::resetDialog,
                            secondaryButtonText = context.getString(R.string.cancel),
                            onClickSecondary = this@RequestsStockTypesViewModel::resetDialog,
                            steps = listOf(
                                UserProperties.center,
                                mState.value.warehouse?.name ?: stockType.codeStore,
                                stockType.provName.run { this .ifEmpty { context.getString(R.string.own_stock) } }
                            ),
                            store = warehouse
                        )
                    )
                } else {
                    // A non-null body means a registry was already added. The secondary button
                    // closes the dialog and then triggers navigation to pending.
                    this@RequestsStockTypesViewModel.setDialogState(
                        DialogState.TextDialogState(
                            dialogTitle = context.getString(R.string.title_dialog_confirmation),
                            primaryButtonText = context.getString(R.string.button_accept_confirmation),
                            onClickPrimary = { this@RequestsStockTypesViewModel.resetDialog() },
                            secondaryButtonText = context.getString(R.string.button_back_dialog_registry_already_added),
                            onClickSecondary = {
                                this@RequestsStockTypesViewModel.resetDialog()
                                this@RequestsStockTypesViewModel.triggerOnNavigateToPending()
                            },
                            text = context.getString(R.string.text_info_dialog_request_already_added)
                        )
                    )
                }
            } catch (e: Exception) {
                // Any exception from the lookup is logged to Crashlytics and shown as a generic
                // error dialog.
                CrashlyticsUtils.logException(e)
                showErrorDialog(context.getString(R.string.error))
            } finally {
                setIsLoading(false)
            }
        }
    }

}
