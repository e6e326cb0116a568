/*
 * Keeps a registry form's screen state in one MutableStateFlow and exposes it read-only as state.
 * Every mutator here replaces the whole RegistryState2 through update with a copied value. The UI
 * reports edits through onFieldChanged and onSignatureChanged. One-shot events are set with the
 * trigger methods and must be reset by the matching Consumed call once handled. Dialogs are driven
 * by dialogState, which showErrorDialog fills and resetDialog clears back to None. Subclasses
 * implement the abstract members.
 */
package com.tortaro.barcelo.feature_registry.presentation

import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import com.tortaro.barcelo.core.R
import com.tortaro.barcelo.model.FieldState
import com.tortaro.barcelo.util.DialogState
import de.palm.composestateevents.consumed
import de.palm.composestateevents.triggered
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

abstract class RegistryViewModel<T, K>(
    protected val context: Context,
    registryState: RegistryState2<T, K>
) : ViewModel() {
    /**
     * Only this class and its subclasses can write the state. Consumers only see the read-only
     * view from state.
     */
    protected val mState = MutableStateFlow(registryState)
    val state = mState.asStateFlow()

    fun onFieldChanged(fieldName: String, value: String) {
        mState.update {
            // Copies the map so the previous state's map is left untouched and the new state gets
            // its own instance.
            val fields = mState.value.formFields.toMutableMap()
            // An existing field keeps its other properties and only takes the new value. A name
            // not yet in the map gets a new FieldState built from the value alone, so
            // onFieldChanged("COMMENT", "x") adds the entry if absent.
            val fieldState = fields[fieldName]?.copy(value = value) ?: FieldState(value)
            fields[fieldName] = fieldState

            it.copy(formFields = fields)
        }
    }

    fun onSignatureChanged(fieldName: String, value: Bitmap?) {
        mState.update {
            val fields = mState.value.signatureFields.toMutableMap()
            // A null bitmap is stored as a null entry, so the key stays in the map instead of
            // being removed.
            fields[fieldName] = value

            it.copy(signatureFields = fields)
        }
    }

    abstract fun onBack()

    fun getLabelFromKey(key: String): String {
        // Only these three keys map to localized labels; any other key, including a differently
        // cased one, yields an empty string.
        return when (key) {
            "DELIVERY_DATE" -> context.getString(R.string.label_delivery_date)
            "REQUESTER" -> context.getString(R.string.label_requester)
            "COMMENT" -> context.getString(R.string.label_comment)
            else -> {
                return ""
            }
        }
    }

    fun setDialogState(dialogState: DialogState) {
        mState.update {
            it.copy(dialogState = dialogState)
        }
    }

    fun resetDialog() {
        mState.update {
            it.copy(dialogState = DialogState.None)
        }
    }

    protected fun setIsLoading(loading: Boolean) {
        mState.update {
            it.copy(isLoading = loading)
        }
    }

    /**
     * Función que se encarga de que se muestre el mensaje de error, hay que enviarle el mensaje a mostrar
     */
    protected fun showErrorDialog(errorMessage: String) {
        // The dialog title always uses the confirmation title resource. Pressing accept clears the
        // dialog back to None through resetDialog.
        setDialogState(
            DialogState.InfoDialogState(
                dialogTitle = context.getString(R.string.title_dialog_confirmation),
                text = errorMessage,
                onClickAccept = { resetDialog() })
        )
    }

    /**
     * Función que se encarga de forzar la navegación a la pantalla de inicio
     */
    protected fun triggerForceHomeNavigation() {
        // The event stays triggered until onForceHomeNavigationConsumed resets it, so the screen
        // must call that once it has navigated.
        mState.update {
            it.copy(forceHomeNavigation = triggered)
        }
    }

    fun onForceHomeNavigationConsumed() {
        mState.update {
            it.copy(forceHomeNavigation = consumed)
        }
    }

    /**
     * Indica si se deben guardar los cambios realizados hasta el momento
     */
    protected fun setShouldSaveChanges(shouldSaveChanges: Boolean) {
        mState.update {
            it.copy(shouldSaveChanges = shouldSaveChanges)
        }
    }

    /**
     * Works the same way as the home navigation event: it stays triggered until
     * onGoToSummaryConsumed is called.
     */
    fun triggerGoToSummary() {
        mState.update {
            it.copy(goToSummary = triggered)
        }
    }

    fun onGoToSummaryConsumed() {
        mState.update {
            it.copy(goToSummary = consumed)
        }
    }

    abstract fun getCurrentUnitPrice(
        currentUnit: String,
        orderUnit: String,
        unitPrice: Float,
        baseQuantity: String
    ): String

    abstract fun updateRegistry(): Job

    abstract fun getRequestedMaterial()

    abstract fun onClickPrimaryButton(): Job
}
