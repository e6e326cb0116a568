/*
 * Edits and sends one material request. The constructor fills the form state from the given
 * RequestRegistry: the date as text, requester and comment as field values, and the base64
 * signature decoded to a bitmap. registryFromForm turns that state back into a registry.
 * updateRegistry, which back also runs, and onClickPrimaryButton both go through saveHeader, which
 * saves the registry and keeps the stored id in the state. The primary button then builds the
 * SendRequestRequest and shows a summary dialog, and only that dialog's confirmation calls
 * sendRequest. Work runs in viewModelScope on the injected dispatcher.
 */
package com.tortaro.barcelo.requests.feature_registry.presentation

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.tortaro.barcelo.config.UserProperties
import com.tortaro.barcelo.core.R
import com.tortaro.barcelo.feature_registry.domain.model.request.InvalidDeliveryDateException
import com.tortaro.barcelo.feature_registry.domain.model.request.InvalidRequesterException
import com.tortaro.barcelo.feature_registry.domain.model.request.InvalidRequesterSignatureException
import com.tortaro.barcelo.feature_registry.domain.model.request.NoMaterialsRequestedException
import com.tortaro.barcelo.feature_registry.domain.model.request.RequestRegistry
import com.tortaro.barcelo.feature_registry.presentation.RegistryState2
import com.tortaro.barcelo.feature_registry.presentation.RegistryViewModel
import com.tortaro.barcelo.model.FieldState
import com.tortaro.barcelo.requests.feature_registry.domain.model.SendRequestRequest
import com.tortaro.barcelo.requests.feature_registry.domain.use_cases.RequestRegistryUseCases
import com.tortaro.barcelo.util.Constants
import com.tortaro.barcelo.util.CrashlyticsUtils
import com.tortaro.barcelo.util.Util
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Header of one request (delivery date, requester, comment, requester signature), its requested
 * materials (the cart) and the sending of the request.
 * The delivery date field holds the date as text in [DATE_PATTERN]; the signature is kept as a
 * bitmap in the state and stored base64-encoded in the registry.
 */
@HiltViewModel(assistedFactory = RequestRegistryViewModelFactory::class)
class RequestRegistryViewModel @AssistedInject constructor(
    @Assisted isPending: Boolean,
    private val requestRegistryUseCases: RequestRegistryUseCases,
    private val dispatcher: CoroutineDispatcher,
    @ApplicationContext context: Context,
    @Assisted requestRegistry: RequestRegistry
) : RegistryViewModel<RequestRegistry, SendRequestRequest>(
    context,
    RegistryState2(
        formFields = mapOf(
            Constants.RequestConstants.DELIVERY_DATE to FieldState(
                if (requestRegistry.deliveryDate > 0)
                    SimpleDateFormat(DATE_PATTERN, Locale.getDefault()).format(requestRegistry.deliveryDate)
                else ""
            ),
            Constants.RequestConstants.REQUESTER to FieldState(requestRegistry.requester),
            Constants.RequestConstants.COMMENT to FieldState(requestRegistry.comment),
        ),
        signatureFields = mapOf(
            Constants.RequestConstants.REQUESTER to
                    requestRegistry.requesterSignature.takeIf { it.isNotBlank() }
                        ?.let { Util.base64ToBitmap(it) }
        ),
        isPending = isPending,
        registry = requestRegistry
    )
) {

    companion object {
        /**
         * The constructor formats the stored millis with this pattern and registryFromForm parses
         * the field with it, so any change applies to both directions at once.
         */
        const val DATE_PATTERN = "dd/MM/yyyy"
    }

    // The save is launched and its Job is not awaited, so leaving the screen does not wait for it
    // to finish.
    override fun onBack() {
        updateRegistry()
    }

    // A price per base unit is used only when an order unit is set and differs from the current
    // unit. For example, unitPrice 12.0 with baseQuantity "6" gives "2.0". baseQuantity must parse
    // as a float or toFloat throws, and "0" gives "Infinity".
    override fun getCurrentUnitPrice(
        currentUnit: String,
        orderUnit: String,
        unitPrice: Float,
        baseQuantity: String
    ): String =
        if (orderUnit.isNotBlank() && currentUnit != orderUnit)
            (unitPrice / baseQuantity.toFloat()).toString()
        else
            unitPrice.toString()

    /**
     * The registry with the values of the form, as it is saved.
     */
    private fun registryFromForm(): RequestRegistry {
        val fields = state.value.formFields
        // A blank field becomes 0L, the same value the constructor reads as "no date", so an empty
        // field stays empty after a save and reload.
        val deliveryDate = fields[Constants.RequestConstants.DELIVERY_DATE]?.value.orEmpty().let {
            try {
                if (it.isBlank()) 0L
                else SimpleDateFormat(DATE_PATTERN, Locale.getDefault()).parse(it)?.time ?: 0L
            } catch (e: Exception) {
                // Text that does not match the pattern, such as "31-12", throws ParseException
                // here and is saved as 0L instead of failing the save.
                0L
            }
        }
        // With no bitmap the signature is stored as an empty string, which the constructor's
        // isNotBlank check turns back into no bitmap.
        val signature = state.value.signatureFields[Constants.RequestConstants.REQUESTER]
            ?.let { Util.bitmapToBase64(it) } ?: ""
        // Copying from the state's registry keeps its id and every field the form does not edit.
        return state.value.registry.copy(
            deliveryDate = deliveryDate,
            requester = fields[Constants.RequestConstants.REQUESTER]?.value.orEmpty(),
            comment = fields[Constants.RequestConstants.COMMENT]?.value.orEmpty(),
            requesterSignature = signature
        )
    }

    /**
     * Saves the header; a new registry keeps the id the database gave it.
     */
    override fun updateRegistry(): Job = viewModelScope.launch(dispatcher) {
        // Exceptions end here as a logged error and a generic dialog, so the launched coroutine
        // itself does not fail.
        try {
            saveHeader()
        } catch (e: Exception) {
            CrashlyticsUtils.logException(e)
            showErrorDialog(context.getString(R.string.error))
        }
    }

    // This is not launched by itself: callers run it inside their own coroutine, so the saved
    // registry is in the state before their next step reads it.
    private suspend fun saveHeader() {
        val registry = registryFromForm()
        val response = requestRegistryUseCases.saveRegistry(registry)
        // Only a Long body above zero is taken as the id. For example, 57L gives id 57, while 0L,
        // null or any non-Long body keep registry.id, which may be null.
        val id = (response.body as? Long)?.takeIf { it > 0 } ?: registry.id
        // The state now holds the registry exactly as built from the form, plus the resolved id.
        mState.update { it.copy(registry = registry.copy(id = id)) }
    }

    override fun getRequestedMaterial() {
        viewModelScope.launch(dispatcher) {
            // A registry without an id loads nothing and leaves requestedMaterials unchanged.
            val registryId = state.value.registry.id ?: return@launch
            val response = requestRegistryUseCases.getRequestedMaterials(registryId.toString())
            // A null body replaces the cart with an empty list.
            mState.update { it.copy(requestedMaterials = response.body.orEmpty()) }
        }
    }

    /**
     * Checks the request, shows its summary and, on confirmation, sends it. A request the server
     * accepts is deleted locally and the app goes back home.
     */
    override fun onClickPrimaryButton(): Job = viewModelScope.launch(dispatcher) {
        setIsLoading(true)
        try {
            // The header is saved first so that the registry read next from the state carries the
            // current form values and the id.
            saveHeader()
            val registry = state.value.registry
            val request = requestRegistryUseCases.prepareRequestToSend(
                UserProperties.user,
                UserProperties.locale,
                registry
            )
            // The built request is kept in the state as well as being passed to the dialog below.
            mState.update { it.copy(sendRequestRequest = request) }
            // Nothing is sent here. The primary button closes the dialog and calls sendRequest
            // with the registry's id, or 0L when the id is null.
            setDialogState(
                RequestRegistrySendSummaryDialogState(
                    dialogTitle = context.getString(R.string.title_send_request_summary),
                    primaryButtonText = context.getString(R.string.button_accept_confirmation),
                    onClickPrimary = {
                        resetDialog()
                        sendRequest(request, registry.id ?: 0L)
                    },
                    secondaryButtonText = context.getString(R.string.cancel),
                    onClickSecondary = ::resetDialog,
                    sendRequestRequest = request
                )
            )
        } catch (e: InvalidDeliveryDateException) {
            // Each of these four exceptions gets its own message and is not logged. They must stay
            // above the catch for Exception, because Kotlin uses the first matching clause.
            showErrorDialog(context.getString(R.string.error_invalid_delivery_date))
        } catch (e: InvalidRequesterException) {
            showErrorDialog(context.getString(R.string.error_invalid_requester))
        } catch (e: InvalidRequesterSignatureException) {
            showErrorDialog(context.getString(R.string.error_invalid_requester_signature))
        } catch (e: NoMaterialsRequestedException) {
            showErrorDialog(context.getString(R.string.error_no_materials_requested))
        } catch (e: Exception) {
            CrashlyticsUtils.logException(e)
            showErrorDialog(context.getString(R.string.error))
        } finally {
            // Loading ends as soon as the summary is shown. sendRequest turns it on again for the
            // actual send.
            setIsLoading(false)
        }
    }

    private fun sendRequest(request: SendRequestRequest, id: Long): Job =
        viewModelScope.launch(dispatcher) {
            setIsLoading(true)
            try {
                val response = requestRegistryUseCases.sendRequest(request, id)
                // An errorCode of 0 counts as success. Any other code keeps the user on the screen
                // with an error dialog.
                if (response.errorCode == 0) {
                    triggerForceHomeNavigation()
                } else {
                    // A non-blank errorMessage from a SendRegistryResponse body is shown first.
                    // Otherwise the message is derived from the error code by
                    // Util.mapErrorHttpWithCode.
                    showErrorDialog(
                        (response.body as? com.tortaro.barcelo.feature_registry.domain.model.SendRegistryResponse)
                            ?.errorMessage?.takeIf { it.isNotBlank() }
                            ?: Util.mapErrorHttpWithCode(context, response.errorCode)
                    )
                }
            } catch (e: Exception) {
                CrashlyticsUtils.logException(e)
                showErrorDialog(context.getString(R.string.error))
            } finally {
                // The loading flag is cleared on success, on a server error and on an exception.
                setIsLoading(false)
            }
        }
}
