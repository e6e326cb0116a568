package com.tortaro.barcelo.feature_pending.presentation.inventories

import android.net.Uri
import android.os.Environment
import android.util.Base64
import androidx.lifecycle.viewModelScope
import com.tortaro.barcelo.config.UserProperties
import com.tortaro.barcelo.core.R
import com.tortaro.barcelo.feature_pending.domain.model.RegistryItem
import com.tortaro.barcelo.feature_pending.domain.use_cases.inventories.HistoricUseCases
import com.tortaro.barcelo.feature_pending.presentation.RegistriesListState
import com.tortaro.barcelo.feature_pending.presentation.RegistriesViewModel
import com.tortaro.barcelo.feature_stock_types.domain.model.StockType
import com.tortaro.barcelo.feature_stores.domain.model.Warehouse
import com.tortaro.barcelo.util.Properties
import com.tortaro.barcelo.util.Util
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.update

/**
 * View model for Historic Inventories Screen
 *
 * The view model calls getHistoricInventories of historicUseCases from dependency injection to get the historic inventories of the user
 * And it sets it to the [RegistriesListState.pendingRegistries] if no error occurs
 *
 * The view model calls getHistoricInventory of historicUseCases from dependency injection to get the historic inventory of the user
 * And it sets it to the [Properties.RegistryProperties.currentHistoricInventory]
 *
 * The view model when a historic inventory is selected, it sets the historic inventory to the [Properties.RegistryProperties.currentHistoricInventory]
 * And triggers the [onUseRegistry] event and calls [MutableStateFlow.update] to copy the [RegistriesListState.onUseRegistry]
 * With [triggered] event
 *
 * @param historicUseCases use cases to get historic inventory data
 * @param isPending boolean to enable pending registries functions
 * @param dispatcher coroutine dispatcher to launch coroutines
 */
class HistoricInventoriesViewModel @AssistedInject constructor(
    private val historicUseCases: HistoricUseCases,
    @Assisted isPending: Boolean,
    private val dispatcher: CoroutineDispatcher,
) : RegistriesViewModel(isPending) {
    
    /**
     * Runs on the injected dispatcher. The finally block always clears the loading flag, including
     * after the early return on an error code.
     */
    override fun getRegistries() = viewModelScope.launch(dispatcher) {
        setIsLoading(true)
        try {
            val response = historicUseCases.getHistoricInventories(
                user = UserProperties.user,
                locale = UserProperties.locale,
                codeCenter = UserProperties.codeCenter,
                nameCenter = UserProperties.center,
                selectionDays = UserProperties.selectionDays.toString()
            )
            // On any nonzero code the list is left unchanged and only a dialog is shown.
            if (response.errorCode != 0) {
                when (response.errorCode) {
                    // Error code 2 gets its own message; every other nonzero code shares the
                    // generic one.
                    2    -> showErrorDialog(Util.context.getString(R.string.error_no_historic_inventories))
                    else -> showErrorDialog(Util.context.getString(R.string.error_getting_historic_inventories))
                }
                return@launch
            } else {
                mState.update { it.copy(registryItems = response.body.orEmpty()) }
            }
        } catch (e: Exception) {
            showErrorDialog(Util.context.getString(R.string.error_getting_historic_inventories))
        } finally {
            setIsLoading(false)
        }
    }
    
    override fun onRegistrySelected(codeCenter: String, codeStore: String, thirdCode: String) {
        viewModelScope.launch(dispatcher) {
            setIsLoading(true)
            try {
                val response = historicUseCases.getHistoricInventory(
                    inventoryId = thirdCode,
                    user = UserProperties.user,
                    codeCenter = codeCenter,
                    codeWarehouse = codeStore
                )
                // The dialog stops processing: the body is not applied when errorCode is nonzero.
                if (response.errorCode != 0 || response.body == null) {
                    showErrorDialog(Util.context.getString(R.string.error_getting_historic_inventory))
                    return@launch
                }
                val historicInventoryResponse = response.body
                if (historicInventoryResponse != null) {
                    // Child coroutine that is awaited, so currentPdf is written before
                    // triggerOnUseRegistryEvent runs. A failure here clears currentPdf and shows a
                    // dialog.
                    launch {
                        try {
                            // A blank pdf clears currentPdf, so the previous inventory's PDF is
                            // not kept.
                            if (historicInventoryResponse.pdf.isBlank()) {
                                Properties.RegistryProperties.currentPdf = null
                            } else {
                                // Malformed Base64 throws here and is handled by the catch
                                // below, which clears currentPdf.
                                val byteArray = Base64.decode(historicInventoryResponse.pdf, Base64.DEFAULT)
                                // Writes to the app's external Documents directory. If
                                // getExternalFilesDir returns null, createTempFile falls back to
                                // the default temp directory.
                                val file = File.createTempFile(
                                    "pdfInv",
                                    ".pdf",
                                    Util.context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)
                                )
                                // Takes effect only when the VM exits normally.
                                file.deleteOnExit()
                                FileOutputStream(file).use { fos -> fos.write(byteArray) }
                                Properties.RegistryProperties.currentPdf = Uri.fromFile(file)
                            }
                        } catch (_: Exception) {
                            Properties.RegistryProperties.currentPdf = null
                            showErrorDialog(Util.context.getString(R.string.error_getting_historic_inventory))
                        }
                    }.join()
                    // All current* values come from the same response, so the warehouse, stock
                    // type and registry stay consistent.
                    Properties.RegistryProperties.apply {
                        currentHistoricInventory = historicInventoryResponse
                        currentInventoryRegistry = historicInventoryResponse.sendCountRequest.registry
                        currentWarehouse = Warehouse(
                            code = historicInventoryResponse.sendCountRequest.registry.codeWarehouse,
                            name = historicInventoryResponse.sendCountRequest.registry.nameWarehouse
                        )
                        currentStockType = StockType(
                            provName = historicInventoryResponse.sendCountRequest.registry.nameStockType,
                            provCode = historicInventoryResponse.sendCountRequest.registry.codeStockType,
                            codeStore = historicInventoryResponse.sendCountRequest.registry.codeWarehouse,
                            codeCenter = historicInventoryResponse.sendCountRequest.registry.codeCenter,
                            isSlogan = historicInventoryResponse.sendCountRequest.registry.codeStockType.isNotBlank()
                        )
                    }
                    // Fired after the properties are set, so the screen that handles it reads this
                    // inventory.
                    triggerOnUseRegistryEvent()
                }
            } catch (e: Exception) {
                showErrorDialog(Util.context.getString(R.string.error_getting_historic_inventory))
            } finally {
                setIsLoading(false)
            }
        }
    }
    
    override fun onDeleteRegistry(registry: RegistryItem) {
    }
}
