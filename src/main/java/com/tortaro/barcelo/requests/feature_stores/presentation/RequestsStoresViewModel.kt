/*
 * Handles a warehouse click in the requests flow. It loads the warehouse's stock types and then
 * either asks the UI to navigate to stock selection or checks for an existing registry. Depending
 * on that check, it flags that a request already exists or opens a summary dialog. Results go to
 * the UI through the shared mState and the base dialog state. The loading flag is set at the click
 * and cleared only once the whole chain, including the joined registry check, has finished.
 */
package com.tortaro.barcelo.requests.feature_stores.presentation

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.tortaro.barcelo.config.UserProperties
import com.tortaro.barcelo.core.R
import com.tortaro.barcelo.feature_stores.domain.model.Warehouse
import com.tortaro.barcelo.feature_stores.domain.use_cases.WarehousesUseCases
import com.tortaro.barcelo.feature_stores.presentation.WarehousesViewModel
import com.tortaro.barcelo.util.CrashlyticsUtils
import com.tortaro.barcelo.util.DialogState
import com.tortaro.barcelo.util.Util
import com.tortaro.barcelo.requests.di.RequestsStoresUseCases
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import de.palm.composestateevents.triggered
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class RequestsStoresViewModel @Inject constructor(
    @RequestsStoresUseCases storesUseCases: WarehousesUseCases,
    @ApplicationContext context: Context,
    dispatcher: CoroutineDispatcher
): WarehousesViewModel(storesUseCases, context, dispatcher) {

    /**
     * If any stock type is a slogan, the UI gets the choice through onNavigateToStocks; otherwise the
     * flow goes straight to the registry check.
     */
    override fun onClickWarehouse(warehouse: Warehouse){
        // Set before launching so the UI blocks further clicks while the request runs.
        setIsLoading(true)
        viewModelScope.launch(dispatcher) {
            try {
                // All identifiers come from the global UserProperties, so they must be set before
                // any click.
                val stockTypes = warehousesUseCases.getStockTypes(UserProperties.user, UserProperties.locale, UserProperties.codeCenter, warehouse.code)

                // Only errorCode 0 counts as success, so the repository's -1 and HTTP codes both
                // lead to the error dialog.
                if (stockTypes.errorCode == 0){
                    var isSlogan = false
                    // A null body counts as empty, so no slogan is found and the flow falls
                    // through to the registry check.
                    stockTypes.body.orEmpty().forEach{
                        if (it.isSlogan)
                            isSlogan = true
                    }

                    if (isSlogan){
                        // Stores the chosen warehouse with the event so that the stock screen can
                        // use it after navigation.
                        mState.update {
                            it.copy(
                                warehouse = warehouse,
                                onNavigateToStocks = triggered(stockTypes.body.orEmpty())
                            )
                        }
                    }
                    else{
                        // Waits for the registry check, so loading ends with it.
                        checkIfRegistryExists(warehouse).join()
                    }
                }
                else{
                    // Maps the code to a readable message. For example, an HTTP 500 code gets a
                    // server-error text.
                    showErrorDialog(Util.mapErrorHttpWithCode(context, stockTypes.errorCode))
                }
            }catch (e: Exception){
                // Unexpected failures are logged and shown with the generic error string instead
                // of crashing the coroutine.
                CrashlyticsUtils.logException(e)
                showErrorDialog(context.getString(R.string.error))
            }finally {
                // Runs on success, error and exception alike, so loading never stays on.
                setIsLoading(false)
            }
        }

    }

    /**
     * onClickWarehouse joins the returned Job.
     */
    private fun checkIfRegistryExists(store: Warehouse): Job {
        // Launched in viewModelScope with the same dispatcher. join in the caller only waits for
        // it to finish.
        return viewModelScope.launch(dispatcher) {
            // Any non-null body is taken to mean a registry already exists for this center and
            // store.
            val requests = warehousesUseCases.getRegistry(UserProperties.codeCenter, store.code, "")
            if (requests.body != null){
                mState.update {
                    it.copy(
                        onRegistryAlreadyCreated = triggered(context.getString(R.string.text_info_dialog_request_already_added))
                    )
                }
            }
            else{
                // These become the dialog's steps in this order: the center, the store name, then
                // the own-stock label.
                val values = listOf(UserProperties.center,
                    store.name,
                    context.getString(com.tortaro.barcelo.core.R.string.own_stock)
                )

                // Both buttons reset the dialog. The store is passed along with the state so that
                // the dialog knows which warehouse it is for.
                setDialogState(DialogState.StepsDialogState(
                    dialogTitle = context.getString(R.string.title_send_request_summary),
                    onClickPrimary = this@RequestsStoresViewModel::resetDialog,
                    primaryButtonText = context.getString(R.string.dialog_btn_create),
                    onClickSecondary = this@RequestsStoresViewModel::resetDialog,
                    secondaryButtonText = context.getString(R.string.cancel),
                    steps = values,
                    store = store
                ))
            }
        }
    }

}
