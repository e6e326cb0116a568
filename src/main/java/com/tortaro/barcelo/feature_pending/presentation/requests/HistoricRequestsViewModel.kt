/*
 * Loads the user's historic inventory list into shared state, and on selection fetches one
 * inventory and publishes it globally for other screens. getRegistries queries with the user,
 * locale, center and the selected day window, then stores the returned list in the base class
 * state. onRegistrySelected fetches one record and writes its Base64 PDF to a temporary file. It
 * then stores the record, its registry, warehouse and stock type in Properties.RegistryProperties
 * and only then fires the use-registry event. Both paths set loading on entry, clear it in
 * finally, and report failures through an error dialog.
 */
package com.tortaro.barcelo.feature_pending.presentation.requests

import android.net.Uri
import android.os.Environment
import android.util.Base64
import androidx.lifecycle.viewModelScope
import com.tortaro.barcelo.config.UserProperties
import com.tortaro.barcelo.core.R
import com.tortaro.barcelo.feature_pending.domain.model.RegistryItem
import com.tortaro.barcelo.feature_pending.domain.model.inventories.HistoricInventoryResponse
import com.tortaro.barcelo.feature_pending.domain.use_cases.inventories.HistoricUseCases
import com.tortaro.barcelo.feature_pending.presentation.RegistriesViewModel
import com.tortaro.barcelo.feature_stock_types.domain.model.StockType
import com.tortaro.barcelo.feature_stores.domain.model.Warehouse
import com.tortaro.barcelo.util.Properties
import com.tortaro.barcelo.util.Util
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileOutputStream

/**
 * isPending is supplied at creation through the assisted factory and passed on to the base class;
 * the other dependencies come from the graph.
 */
class HistoricRequestsViewModel @AssistedInject constructor(
    private val historicUseCases: HistoricUseCases,
    @Assisted isPending: Boolean,
    private val dispatcher: CoroutineDispatcher
) : RegistriesViewModel(isPending) {

    /**
     * Returns the launched Job, so a caller can wait for or cancel the load.
     */
    override fun getRegistries(): Job = viewModelScope.launch(dispatcher) {
        setIsLoading(true)

        try {
            val response = historicUseCases.getHistoricInventories(
                UserProperties.user,
                UserProperties.locale,
                UserProperties.codeCenter,
                UserProperties.center,
                UserProperties.selectionDays.toString()
            )

            // 0: success, 2: no historic inventories found
            if (response.errorCode == 0) {
                // The body is cast to a list and passed as the first argument of the state copy,
                // so the other state fields keep their values.
                mState.update { it.copy(response.body as List<RegistryItem>) }
            } else if (response.errorCode == 2) {
                showErrorDialog(Util.context.getString(R.string.error_no_historic_inventories))
            } else {
                // Any error code other than 0 or 2 gets the generic message.
                showErrorDialog(Util.context.getString(R.string.error_getting_historic_inventories))
            }
        } catch (e: Exception) {
            // Exceptions from the use case or from the cast end in the same generic dialog as
            // unknown codes.
            showErrorDialog(Util.context.getString(R.string.error_getting_historic_inventories))
        } finally {
            // Runs after success, an error code or an exception alike, so the loading flag is
            // never left on.
            setIsLoading(false)
        }
    }

    /**
     * thirdCode identifies the record; codeCenter and codeStore come from the selected item
     * instead of UserProperties.
     */
    override fun onRegistrySelected(codeCenter: String, codeStore: String, thirdCode: String) {
        viewModelScope.launch(dispatcher) {
            setIsLoading(true)

            try {
                val response = historicUseCases.getHistoricInventory(
                    thirdCode,
                    UserProperties.user,
                    codeCenter,
                    codeStore
                )

                // This shows the dialog and returns, so the body is not used below.
                if (response.errorCode != 0 || response.body == null) {
                    showErrorDialog(Util.context.getString(R.string.error_getting_historic_inventory))
                    // Leaving the coroutine here still runs the finally block, so loading is
                    // cleared.
                    return@launch
                }

                (response.body as HistoricInventoryResponse?)?.let { registry ->
                    // Store the attached PDF (Base64) in a temporary file
                    launch {
                        // This child coroutine is joined before the assignments below, so
                        // currentPdf is set before triggerOnUseRegistryEvent and before loading
                        // is cleared.
                        try {
                            // A blank string means there is no attachment, and currentPdf is
                            // cleared so the previous selection's file is not kept.
                            if (registry.pdf.isNotBlank()) {
                                val apdfBytes: ByteArray = Base64.decode(registry.pdf, Base64.DEFAULT)
                                // Creates the file with a prefix, a random middle and a .pdf
                                // suffix. If getExternalFilesDir returns null, createTempFile uses
                                // the default temporary directory.
                                val apdf = File.createTempFile(
                                    "pdfInv",
                                    ".pdf",
                                    Util.context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS),
                                )

                                // The file is removed only at normal JVM termination, not when the
                                // selection changes.
                                apdf.deleteOnExit()
                                // The use block closes the stream even if the write throws.
                                FileOutputStream(apdf).use { fos -> fos.write(apdfBytes) }
                                // If decoding or writing throws, the catch clears currentPdf.
                                Properties.RegistryProperties.currentPdf = Uri.fromFile(apdf)
                            } else {
                                Properties.RegistryProperties.currentPdf = null
                            }
                        } catch (e: Exception) {
                            Properties.RegistryProperties.currentPdf = null
                        }
                    }.join()

                    Properties.RegistryProperties.currentHistoricInventory = registry
                    // The warehouse and stock type below are both built from this nested registry.
                    Properties.RegistryProperties.currentInventoryRegistry = registry.sendCountRequest.registry
                    Properties.RegistryProperties.currentWarehouse = Warehouse(
                        registry.sendCountRequest.registry.codeWarehouse,
                        registry.sendCountRequest.registry.nameWarehouse
                    )
                    // The last flag is true only when codeStockType is non-blank; for example, an
                    // empty code yields false.
                    Properties.RegistryProperties.currentStockType = StockType(
                        registry.sendCountRequest.registry.nameStockType,
                        registry.sendCountRequest.registry.codeStockType,
                        registry.sendCountRequest.registry.codeWarehouse,
                        registry.sendCountRequest.registry.codeCenter,
                        registry.sendCountRequest.registry.codeStockType.isNotBlank()
                    )

                    // Fires only after every property above is assigned, so listeners read the
                    // values for this selection.
                    triggerOnUseRegistryEvent()
                }
            } catch (e: Exception) {
                // Failures of the child PDF coroutine are caught inside it, so this catches the
                // request and the property assignments.
                showErrorDialog(Util.context.getString(R.string.error_getting_historic_inventory))
            } finally {
                setIsLoading(false)
            }
        }
    }

    /**
     * Historic entries cannot be deleted here; the call has no effect.
     */
    override fun onDeleteRegistry(registry: RegistryItem) {}
}
