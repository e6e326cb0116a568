/*
 * Lists pending inventory counts and handles what happens when the user opens, deletes or takes
 * over one of them. Each action runs on the injected dispatcher and calls the inventory use cases.
 * Results go back through three channels: updates to the shared state in mState, dialogs opened
 * with setDialogState, and snackbar or not-owner events. Ownership is decided by comparing the
 * device's Firebase installation id with the registry's stored ownerId or with the first id from
 * the ownership lookup. Most paths set the loading flag on entry and clear it on every exit
 * branch, so any new early return needs its own setIsLoading(false).
 */
package com.tortaro.barcelo.feature_pending.presentation.inventories

import androidx.lifecycle.viewModelScope
import com.tortaro.barcelo.config.UserProperties
import com.tortaro.barcelo.core.R
import com.tortaro.barcelo.feature_pending.domain.model.RegistryItem
import com.tortaro.barcelo.feature_pending.domain.use_cases.inventories.PendingInventoriesUseCases
import com.tortaro.barcelo.feature_pending.presentation.RegistriesViewModel
import com.tortaro.barcelo.feature_registry.domain.model.inventory.CountsOwnershipResponse
import com.tortaro.barcelo.feature_registry.domain.model.inventory.InventoryRegistry
import com.tortaro.barcelo.feature_registry.domain.model.inventory.InventoryStateReponse
import com.tortaro.barcelo.feature_stock_types.domain.model.StockType
import com.tortaro.barcelo.feature_stores.domain.model.Warehouse
import com.tortaro.barcelo.util.DialogState
import com.tortaro.barcelo.util.Properties
import com.tortaro.barcelo.util.Util
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import de.palm.composestateevents.triggered
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat

/**
 * isPending is supplied at creation through assisted injection and passed on to the parent, while
 * the use cases and dispatcher come from the injection graph.
 */
class PendingInventoriesViewModel @AssistedInject constructor(
    private val pendingInventoriesUseCases: PendingInventoriesUseCases,
    @Assisted isPending: Boolean,
    private val dispatcher: CoroutineDispatcher
    ) : RegistriesViewModel(isPending) {

/**
 * Before anything is loaded, this clears the stored collapsed-header preferences and resets the
 * shared last-count value to an empty string.
 */
init {
    Util.clearCollapsedHeaderSharedPreferences()
    Properties.RegistryProperties.lastCount = ""
}

    override fun getRegistries() = viewModelScope.launch(dispatcher) {
        setIsLoading(true)
        val response = pendingInventoriesUseCases.getPendingInventories(
            UserProperties.user,
            UserProperties.locale
        )
        // Error code 6 is treated as no connection. A snackbar says local registries are in use,
        // and the body is still processed below.
        if(response.errorCode == 6) {
            triggerShowSnackbarEvent(
                Util.context.getString(R.string.error_no_internet_connection) + ". " + Util.context.getString(R.string.info_using_local_registries)
            )
        }
        if(!response.body.isNullOrEmpty()) {
            mState.update {
                it.copy(
                    registryItems = response.body!!.sortedBy {
                        // Sorts oldest first by parsing each date with the day-first pattern, so
                        // the order follows time rather than text. A date that does not match the
                        // pattern makes parse throw inside this coroutine.
                        SimpleDateFormat("dd/MM/yyyy HH:mm").parse(it.date)
                    }
                )
            }
        }else{
            // An empty body is reported as no registries found, even when the error code is 0.
            mState.update {
                it.copy(
                    noRegistriesFoundEvent = triggered
                )
            }
        }
        // Loading is cleared after either branch, once the list or the empty event has been set.
        setIsLoading(false)
    }

    /**
     * Reads the local registry for the three codes and decides between the summary dialog, an
     * error dialog, or the remote ownership check in handleValidState.
     */
    override fun onRegistrySelected(
        codeCenter: String,
        codeStore: String,
        thirdCode: String,
    ) {
        // Loading is set before the coroutine starts, so the spinner shows at once. Every exit
        // below clears it, either directly or through showCountSummaryDialog.
        setIsLoading(true)
        viewModelScope.launch(dispatcher) {
            val currentDeviceId = Util.getFirebaseInstallationId()

            val response = pendingInventoriesUseCases.getRegistry(codeCenter,codeStore,thirdCode)

            // A missing body, or one that is not an InventoryRegistry, ends the selection silently
            // and only clears the loading flag.
            response.body ?: return@launch setIsLoading(false)

            if(response.body !is InventoryRegistry) return@launch setIsLoading(false)

            // When offline, only the device whose id equals the registry's stored ownerId may open
            // it. Any other device gets a no-connection error.
            if(!Util.checkConnectivity()){
                if(currentDeviceId == (response.body!! as InventoryRegistry).ownerId){
                    showCountSummaryDialog(response.body!! as InventoryRegistry)
                    return@launch
                }else {
                    setIsLoading(false)
                    showErrorDialog(
                        Util.context.getString(R.string.error_no_internet_connection)
                    )
                    return@launch
                }

            }

            // A registry with a blank uuid skips the remote state query and opens the summary
            // directly.
            if((response.body!! as InventoryRegistry).uuid.isBlank()) {
                showCountSummaryDialog(response.body!! as InventoryRegistry)
                return@launch
            }

            // The remote state is looked up by uuid. Loading is cleared before the result is
            // examined, so the dialogs below appear without a spinner.
            val inventoryStateResponse = pendingInventoriesUseCases.getInventoryStatus((response.body!! as InventoryRegistry).uuid)
            setIsLoading(false)
            if(inventoryStateResponse.errorCode != 0){
                showErrorDialog(Util.context.getString(R.string.error_get_inventory))
                return@launch
            }

            // If the body is not an InventoryStateReponse, the selection ends with no dialog.
            inventoryStateResponse.body as? InventoryStateReponse ?: return@launch

            // State -1 means deleted, 2 and 3 mean closed, 7 means unauthorized edit, and 10 means
            // closed while other counts remain open. States 0, 8 and 9 go on to the ownership
            // check. Anything else, including a null state, gives the generic error.
            when(inventoryStateResponse.body?.state?.toInt()){
                -1->{ showErrorDialog(Util.context.getString(R.string.error_count_was_deleted)); return@launch}
                0 -> { handleValidState(inventoryStateResponse.body!!, response.body as InventoryRegistry) }
                3,2 -> { showErrorDialog(Util.context.getString(R.string.error_count_was_closed)); return@launch }
                7 -> { showErrorDialog(Util.context.getString(R.string.content_dialog_unauthorized_inventory_edit)); return@launch }
                10 -> {
                    showErrorDialog(
                        Util.context.getString(R.string.count_closed_other_counts_open,
                            if (inventoryStateResponse?.body?.message == "null") "" else inventoryStateResponse?.body?.message
                        )
                    )
                    return@launch
                }
                9,8 -> {
                    handleValidState(inventoryStateResponse.body!!, response.body as InventoryRegistry)
                }
                else -> { showErrorDialog(Util.context.getString(R.string.error_get_inventory)); return@launch }
            }
        }
    }

    /**
     * Clears loading and opens the summary. Accepting stores the warehouse, the stock type (whose
     * last argument is whether codeStockType is non-blank) and the registry in the shared
     * RegistryProperties, then closes the dialog.
     */
    private fun showCountSummaryDialog(registry: InventoryRegistry){
        setIsLoading(false)
        setDialogState(DialogState.InventoryRegistrySummaryDialog(
            dialogTitle = Util.context.getString(R.string.title_dialog_summary_inventory),
            primaryButtonText = Util.context.getString(R.string.button_accept_confirmation),
            secondaryButtonText = Util.context.getString(R.string.cancel),
            onClickSecondary = ::resetDialog,
            onDismiss = ::resetDialog,
            onClickPrimary = {
                Properties.RegistryProperties.currentWarehouse =
                    Warehouse(registry.codeWarehouse, registry.nameWarehouse)
                Properties.RegistryProperties.currentStockType =
                    StockType(registry.nameStockType, registry.codeStockType, registry.codeWarehouse, registry.codeCenter, registry.codeStockType.isNotBlank())
                Properties.RegistryProperties.currentInventoryRegistry =
                    registry
                resetDialog()
            },
            inventoryRegistry = registry
        ))
    }

    /**
     * This overload does the actual deletion. The RegistryItem overload calls it only after the
     * user confirms.
     */
    @Deprecated("Use onDeleteRegistry(registry: RegistryItem) instead")
    override fun onDeleteRegistry(
        id: String,
        uuid: String,
        codeCenter: String,
        codeWarehouse: String,
        codeStockType: String
    ) {
        viewModelScope.launch(dispatcher) {
            try {
                setIsLoading(true)
                // Re-reads the registry by center, warehouse and stock type codes to learn its
                // current state.
                val response = pendingInventoriesUseCases.getRegistry(codeCenter,codeWarehouse,codeStockType)
                if(response.body == null) {
                    setIsLoading(false)
                    triggerShowSnackbarEvent(Util.context.getString(R.string.error_deleting_count))
                    return@launch
                }
                // Counts without uuid or not open are deleted without checking ownership
                if(uuid.isBlank() || (response.body as InventoryRegistry).state.toInt() != 0) {
                    // Passes deleteRemote false. If the body is not an InventoryRegistry, the cast
                    // above throws and the catch shows the delete error.
                    performDeleteRegistry(id, uuid, response.body, false)
                    return@launch
                }
                // Validation for remote current inventories
                val deleteOwnerId = pendingInventoriesUseCases.getCountOwnership(
                    user = UserProperties.user, listOf(uuid)
                )
                // Code 0 compares the first returned owner id with the device id, and only a match
                // deletes remotely. Code 6 shows no connection. Any other code throws into the
                // catch, as does an empty ownerIds list, which clears loading and shows the delete
                // error.
                when(deleteOwnerId.errorCode){
                    0 ->{
                        if(Util.getFirebaseInstallationId() != null && Util.getFirebaseInstallationId()!! == (deleteOwnerId.body!! as CountsOwnershipResponse).ownerIds[0]){
                            performDeleteRegistry(id, uuid, response.body, true)
                        } else {
                            triggerDeviceNotOwnerEvent(Util.context.getString(R.string.error_not_current_owner))
                        }
                    }
                    6 -> triggerShowSnackbarEvent(
                        Util.context.getString(R.string.error_no_internet_connection)
                    )
                    else -> throw Exception()
                }
                setIsLoading(false)
            } catch (e: Exception) {
                setIsLoading(false)
                triggerShowSnackbarEvent(Util.context.getString(R.string.error_deleting_count))
            }
        }
    }

    /**
     * Opens a confirmation dialog. Accepting passes codeStore as the warehouse code and
     * codeProvider as the stock type code to the overload above, then closes the dialog.
     */
    override fun onDeleteRegistry(registry: RegistryItem) {
        setDialogState( DialogState.DeleteRegistryDialogState(
            dialogTitle = Util.context.getString(R.string.title_dialog_confirmation),
            primaryButtonText = Util.context.getString(R.string.button_accept_confirmation),
            onClickPrimary = {
                onDeleteRegistry(registry.id, registry.uuid, registry.codeCenter, registry.codeStore, registry.codeProvider)
                resetDialog()
            },
            secondaryButtonText = Util.context.getString(R.string.cancel),
            onClickSecondary = ::resetDialog,
            onDismiss = ::resetDialog,
            registryItem = registry
        )
        )
    }

    /**
     * On error code 0, removes every item whose id matches from the displayed list. Otherwise it
     * shows the delete error. Loading is cleared in both cases.
     */
    private suspend fun performDeleteRegistry(id: String, uuid: String, body: Any?, deleteRemote: Boolean) {
        val deleteRegistryResponse = pendingInventoriesUseCases.deleteRegistry(id, uuid, body, deleteRemote)
        if(deleteRegistryResponse.errorCode == 0) {
            mState.update {
                it.copy(
                    registryItems = state.value.registryItems.filter { item ->
                        item.id != id
                    }
                )
            }
        } else {
            triggerShowSnackbarEvent(Util.context.getString(R.string.error_deleting_count))
        }
        setIsLoading(false)
    }

    /**
     * Starts a separate coroutine and returns immediately. If this device owns the count, the
     * remote state is written into the local registry and the summary opens with that updated
     * copy. Any exception, such as a failed cast or an empty ownerIds list, shows the generic
     * error.
     */
    private suspend fun handleValidState(inventoryStateResponse: InventoryStateReponse, registry: InventoryRegistry) = viewModelScope.launch(dispatcher) {
        try {
            val deleteOwnerId = pendingInventoriesUseCases.getCountOwnership(
                UserProperties.user, listOf(registry.uuid)
            )
            if(Util.getFirebaseInstallationId() != null && Util.getFirebaseInstallationId()!! == (deleteOwnerId.body as CountsOwnershipResponse).ownerIds[0]) {
                pendingInventoriesUseCases.updateLocalRegistry(
                    registry.copy(state = inventoryStateResponse.state.toInt())
                )
                showCountSummaryDialog(registry.copy(state = inventoryStateResponse.state.toInt()))
            } else {
                val countMaterialsResponse = pendingInventoriesUseCases.getCountMaterials(
                    registry.uuid, UserProperties.user, false
                )
                triggerDeviceNotOwnerEvent(
                    if((countMaterialsResponse.body as List<*>).isEmpty()) {
                        Util.context.getString(R.string.error_not_current_owner)
                    } else {
                        Util.context.getString(R.string.error_not_current_owner_with_materials)
                    }
                )
            }
        }catch (e: Exception){
            showErrorDialog(Util.context.getString(R.string.error_get_inventory))
        }
    }

    /**
     * Claims the count for this device. Without an installation id, it fails early with the
     * transfer error.
     */
    override fun onTransferOwnership(
        uuid: String
    ) {
        viewModelScope.launch(dispatcher) {
            setIsLoading(true)
            val currentDeviceId = Util.getFirebaseInstallationId()
            if(null == currentDeviceId) {
                setIsLoading(false)
                triggerShowSnackbarEvent(Util.context.getString(R.string.error_transferring_ownership))
                return@launch
            }
            val transferOwnershipResponse = pendingInventoriesUseCases.transferOwnership(
                user = UserProperties.user,
                uuid = uuid,
                ownerId = currentDeviceId
            )
            if(transferOwnershipResponse.errorCode == 0) {
                // Edits a copy of the list and replaces the item with this uuid by a copy marked
                // transferredDevice. If no item has the uuid, deviceId is null, the index of -1 is
                // never used, and the list is republished unchanged.
                val inventoryRegistries = (mState.value.registryItems).toMutableList()
                val index = inventoryRegistries.indexOfFirst { it.uuid == uuid }
                val deviceId = inventoryRegistries.find {
                    it.uuid == uuid
                }?.copy(
                    transferredDevice = true
                )
                deviceId?.let {
                    inventoryRegistries[index] = it
                }

                mState.update {
                    it.copy(
                        registryItems = inventoryRegistries
                    )
                }

                // Local materials of the transferred item are deleted by its id in a child
                // coroutine. Loading is cleared only after that step, even when no item matched.
                launch(dispatcher) {
                    deviceId?.id?.let {
                        pendingInventoriesUseCases.deleteMaterials(it)
                    }
                    setIsLoading(false)
                }
            } else {
                setIsLoading(false)
                triggerShowSnackbarEvent(Util.context.getString(R.string.error_transferring_ownership))

            }
        }
    }

    /**
     * Publishes a one-shot not-owner event that carries the message to show.
     */
    private fun triggerDeviceNotOwnerEvent(message: String){
        mState.update {
            it.copy(
                deviceIsNotOwnerEvent = triggered(message)
            )
        }
    }
}
