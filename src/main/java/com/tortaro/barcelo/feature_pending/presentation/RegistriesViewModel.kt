/*
 * Holds a registry list screen's state in one MutableStateFlow that subclasses write and the UI
 * reads through a read-only StateFlow. Each setter replaces the state atomically with update and
 * copy, so writes from different coroutines are not lost. One-shot events follow a
 * trigger-then-consume pattern: the view model sets triggered, and the UI calls the matching
 * consumed method once it has handled the event. Dialogs are shown by storing a DialogState and
 * cleared by setting it back to None.
 */
package com.tortaro.barcelo.feature_pending.presentation

import androidx.lifecycle.ViewModel
import com.tortaro.barcelo.core.R
import com.tortaro.barcelo.feature_pending.domain.model.RegistryItem
import com.tortaro.barcelo.util.DialogState
import com.tortaro.barcelo.util.Util
import de.palm.composestateevents.consumed
import de.palm.composestateevents.triggered
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * Base view model for displaying a list of [RegistryItem]
 * This view model is for registries.
 * @param isPending boolean to enable pending registries functions
 */
abstract class RegistriesViewModel(isPending: Boolean) : ViewModel() {
    
    /**
     * Only subclasses write here; isPending is fixed at construction.
     */
    protected val mState = MutableStateFlow(RegistriesListState(isPending = isPending))
    val state: StateFlow<RegistriesListState> = mState.asStateFlow()
    /**
     * Returns the launched Job so callers can await or cancel the load.
     */
    abstract fun getRegistries(): Job
    
    @Deprecated("Use onDeleteRegistry(registry: RegistryItem) instead")
    open fun onDeleteRegistry(
        id: String,
        uuid: String,
        codeCenter: String,
        codeWarehouse: String,
        codeStockType: String,
    ) {
    }
    
    abstract fun onDeleteRegistry(
        registry: RegistryItem,
    )
    
    open fun onTransferOwnership(uuid: String) {}
    
    abstract fun onRegistrySelected(codeCenter: String, codeStore: String, thirdCode: String)
    
    fun triggerShowSnackbarEvent(content: String) {
        mState.update { it.copy(showSnackbarEvent = triggered(content)) }
    }
    
    fun setIsLoading(loading: Boolean) {
        mState.update { it.copy(isLoading = loading) }
    }
    
    fun onShowSnackbarEventConsumed() {
        mState.update { it.copy(showSnackbarEvent = consumed()) }
    }
    
    /**
     * This only consumes the event; nothing in this class triggers it.
     */
    fun onNoRegistriesFoundEvent() {
        mState.update { it.copy(noRegistriesFoundEvent = consumed) }
    }
    
    /**
     * The accept action is resetDialog, so tapping it sets the dialog state back to None.
     */
    fun showErrorDialog(message: String) {
        setDialogState(
            DialogState.InfoDialogState(
                dialogTitle = Util.context.getString(R.string.title_dialog_confirmation),
                text = message,
                onClickAccept = ::resetDialog,
            )
        )
    }
    
    fun onDeviceIsNotOwnerEventConsumed() {
        mState.update { it.copy(deviceIsNotOwnerEvent = consumed()) }
    }
    
    /**
     * The UI should call onUseRegistryEventConsumed after handling this, or the event stays
     * triggered.
     */
    fun triggerOnUseRegistryEvent() {
        mState.update { it.copy(onUseRegistryEvent = triggered) }
    }
    
    fun onUseRegistryEventConsumed() {
        mState.update { it.copy(onUseRegistryEvent = consumed) }
    }
    
    fun setDialogState(dialogState: DialogState) {
        mState.update { it.copy(dialogState = dialogState) }
    }
    
    fun resetDialog() {
        setDialogState(DialogState.None)
    }
}
