/*
 * Runs the header form of an inventory count: counter, controller and provider names and
 * signatures, plus the comment and date, all held in one RegistryState flow that the screen
 * observes. The init block chooses the start. A stored current registry is either shown at once or
 * fetched again through getRegistry, and with no stored registry updateRegistry(null) builds a new
 * one. Saving goes from updateRegistry through an ownership check to performUpdateRegistry, whose
 * use-case callback stores the result as the current registry and then refills the form with
 * setData. Sending goes from onClickSendRegistry to validateCount, then the summary dialog, then
 * onSendCount. Network listeners are held either per instance for counts without a uuid, or in a
 * shared per-uuid map for existing counts.
 */
package com.tortaro.barcelo.feature_registry.presentation

import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tortaro.barcelo.config.UserProperties
import com.tortaro.barcelo.core.R
import com.tortaro.barcelo.feature_base.util.NetworkListener
import com.tortaro.barcelo.feature_materials.domain.model.MaterialData
import com.tortaro.barcelo.feature_registry.domain.model.inventory.InventoryRegistry
import com.tortaro.barcelo.feature_registry.domain.model.inventory.InventoryRegistryException
import com.tortaro.barcelo.feature_registry.domain.model.inventory.MissingCounterNameException
import com.tortaro.barcelo.feature_registry.domain.model.inventory.MissingCounterSignatureException
import com.tortaro.barcelo.feature_registry.domain.model.inventory.MissingProviderNameException
import com.tortaro.barcelo.feature_registry.domain.model.inventory.MissingProviderSignatureException
import com.tortaro.barcelo.feature_registry.domain.model.inventory.MissingWriterNameException
import com.tortaro.barcelo.feature_registry.domain.model.inventory.MissingWriterSignatureException
import com.tortaro.barcelo.feature_registry.domain.model.inventory.NewMaterialsException
import com.tortaro.barcelo.feature_registry.domain.model.inventory.SendInventoryRequest
import com.tortaro.barcelo.feature_registry.domain.use_cases.inventories.InventoryRegistryUseCases
import com.tortaro.barcelo.model.FieldState
import com.tortaro.barcelo.service.Jobs
import com.tortaro.barcelo.util.CrashlyticsUtils
import com.tortaro.barcelo.util.DialogState
import com.tortaro.barcelo.util.Properties
import com.tortaro.barcelo.util.Util
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import de.palm.composestateevents.consumed
import de.palm.composestateevents.triggered
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * isPending comes through assisted injection. It gates updateRegistry and seeds state.isPending,
 * and getRegistry can later clear only the state's copy of it.
 */
class InventoryRegistryViewModel @AssistedInject constructor(
    @Assisted private val isPending: Boolean,
    internal val inventoryRegistryUseCases: InventoryRegistryUseCases,
    private val dispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * The three keys are plain strings shared by every method here. setData, getLabelFromKey,
     * updateRegistry and validateCount each branch on them, so a new key needs a branch in each of
     * them.
     */
    private val _state = MutableStateFlow(
        RegistryState(
            formFields = mapOf(
                "COUNTER_NAME" to FieldState(),
                "CONTROLLER_NAME" to FieldState(),
                "PROVIDER_NAME" to FieldState()
            ),
            signatureFields = mapOf(
                "COUNTER_NAME" to null,
                "CONTROLLER_NAME" to null,
                "PROVIDER_NAME" to null
            ),
            isPending = isPending
        )
    )
    val state: StateFlow<RegistryState> = _state.asStateFlow()

    /**
     * Only counts without a uuid use this listener. It is created lazily by getNetworkListener and
     * released by onClickedBack.
     */
    private var networkListener: NetworkListener? = null
    /**
     * Stays true until onClickedBack. It stops new per-instance listeners from being created, and
     * it also stops the success branch of performUpdateRegistry from touching the shared current
     * registry once the screen is left.
     */
    private var createNetworkListener: Boolean = true

    fun updateRegistry(
        registry: InventoryRegistry?,
        onFinishedSuccessfully: () -> Unit = {},
        onFinishedUnsuccessfully: () -> Unit = {}
    ) = viewModelScope.launch(dispatcher) {
        try {
            // A non-pending screen returns here before the loading flag is set, so the call leaves
            // no visible trace.
            if (!isPending) return@launch

            setIsLoading(true)

            // The same installation id becomes the ownerId of a newly built registry and is also
            // the value compared against the server's owner below.
            val ownerId = Util.getFirebaseInstallationId()
            // Assigned only inside the try below. The catch always returns, so every later read
            // sees a value.
            lateinit var registryToUpdate: InventoryRegistry

            try {
                val state = _state.value

                // A missing signature becomes an empty string, while the controller and provider
                // names may stay null. The same mapping is repeated in validateCount.
                val name = state.formFields["COUNTER_NAME"]?.value ?: ""
                val signature =
                    state.signatureFields["COUNTER_NAME"]?.let { Util.bitmapToBase64(it) } ?: ""
                val controllerName = state.formFields["CONTROLLER_NAME"]?.value
                val controllerSignature =
                    state.signatureFields["CONTROLLER_NAME"]?.let { Util.bitmapToBase64(it) } ?: ""
                val providerName = state.formFields["PROVIDER_NAME"]?.value
                val providerSignature =
                    state.signatureFields["PROVIDER_NAME"]?.let { Util.bitmapToBase64(it) } ?: ""
                val comment = state.comment.value

                // An existing registry keeps its uuid and other fields and takes only the form
                // values. Otherwise a fresh registry is built from the user and the selected
                // warehouse and stock type. The !! on those selections throws when one is unset,
                // which ends in the error dialog below.
                registryToUpdate = registry?.copy(
                    comment = comment,
                    counterName = name,
                    counterSignature = signature,
                    writerName = controllerName,
                    writerSignature = controllerSignature,
                    providerName = providerName,
                    providerSignature = providerSignature
                ) ?: InventoryRegistry(
                    codeCenter = UserProperties.codeCenter,
                    nameCenter = UserProperties.center,
                    codeWarehouse = Properties.RegistryProperties.currentWarehouse?.code!!,
                    nameWarehouse = Properties.RegistryProperties.currentWarehouse?.name!!,
                    codeStockType = Properties.RegistryProperties.currentStockType?.provCode!!,
                    nameStockType = Properties.RegistryProperties.currentStockType?.provName!!,
                    comment = comment,
                    date = Util.getRegistryDateFormatStringFromDate(Date()),
                    counterName = name,
                    counterSignature = signature,
                    writerName = controllerName,
                    writerSignature = controllerSignature,
                    providerName = providerName,
                    providerSignature = providerSignature,
                    ownerId = ownerId ?: "",
                    username = UserProperties.user
                )
            } catch (e: Exception) {
                setIsLoading(false)
                showInfoDialog(
                    Util.context.getString(R.string.text_create_count_error),
                    onFinishedUnsuccessfully
                )
                return@launch
            }

            // A blank uuid marks a count that the server has not created yet. There is no
            // ownership to check, so it goes straight to the update.
            if (registryToUpdate.uuid.isBlank()) {
                // This call is not joined. Loading stays on until the use-case callback clears it.
                performUpdateRegistry(registryToUpdate, onFinishedSuccessfully)
                return@launch
            }

            try {
                // One uuid is sent, so ownerIds[0] answers for this count. errorCode 6 is treated
                // across this class as having no network.
                val responseOwner =
                    inventoryRegistryUseCases.getCountsOwnership(
                        UserProperties.user,
                        listOf(registryToUpdate.uuid)
                    )

                // Without network the device may only update the count it owns; the edit is kept
                // before this ends.
                if (responseOwner.errorCode == 6 && registryToUpdate.ownerId == ownerId) {
                    performUpdateRegistry(registryToUpdate, onFinishedSuccessfully).join()
                    return@launch
                }

                // A null body makes the !! throw, and the catch below then shows the generic
                // error.
                val ownerIds = responseOwner.body!!.ownerIds
                // A blank owner or this installation's id allows the update. Any other owner
                // raises deviceIsNotOwnerEvent for the screen, and nothing is saved.
                if (ownerIds[0].isNotBlank() && ownerIds[0] != ownerId) {
                    _state.update { it.copy(deviceIsNotOwnerEvent = triggered) }
                } else {
                    // This call is launched without a join, so the finally clears the loading flag
                    // before the update's callback runs.
                    performUpdateRegistry(registryToUpdate, onFinishedSuccessfully)
                }
            } catch (e: Exception) {
                showInfoDialog(
                    Util.context.getString(R.string.text_create_count_error),
                    onFinishedUnsuccessfully
                )
            } finally {
                setIsLoading(false)
            }
        } catch (e: Exception) {
            setIsLoading(false)
            showInfoDialog(
                Util.context.getString(R.string.text_create_count_error),
                onFinishedUnsuccessfully
            )
        }
    }

    /**
     * The raw bitmaps go along in the order counter, controller, provider, and any entry can be
     * null. The result arrives only through the callback, which branches on the error code.
     */
    private fun performUpdateRegistry(
        registryToUpdate: InventoryRegistry,
        onFinishedSuccessfully: () -> Unit = {}
    ) = viewModelScope.launch(dispatcher) {

        inventoryRegistryUseCases.updateInventoryRegistry(
            registryToUpdate,
            mutableListOf(
                _state.value.signatureFields["COUNTER_NAME"],
                _state.value.signatureFields["CONTROLLER_NAME"],
                _state.value.signatureFields["PROVIDER_NAME"]
            ),
            callback = { errorApp, registryUpdated ->
                when (errorApp.code) {
                    0 -> {
                        // A success with no registry returned is reported as a creation error.
                        if (registryUpdated != null) {
                            // setCurrentInventoryRegistry must run before setData so the ratings
                            // already loaded are carried onto the updated registry before it is
                            // stored and shown. Once the screen is left, the count is no longer
                            // the current one and only the use case's local save remains.
                            if (createNetworkListener) Jobs.JobFactory.get().launch(dispatcher) {
                                setCurrentInventoryRegistry(registryUpdated)
                                setData(registryUpdated)
                                setIsLoading(false)
                                // onFinishedSuccessfully runs only on this path. After
                                // onClickedBack, neither it nor the loading reset happens.
                                onFinishedSuccessfully()
                            }
                        } else {
                            setIsLoading(false)
                            showInfoDialog(Util.context.getString(R.string.text_create_count_error))
                        }
                    }

                    // With no network, creating a new count cannot be finished, so the user is
                    // told. An existing count's edit waits on its header listener instead, so only
                    // the loading flag is cleared.
                    6 -> {
                        if (registryToUpdate.uuid.isNullOrBlank())
                            showInfoDialog(Util.context.getString(R.string.text_no_internet_access_creation_inventory))

                        setIsLoading(false)
                    }

                    else -> {
                        setIsLoading(false)
                        showInfoDialog(Util.context.getString(R.string.text_create_count_error))
                    }
                }
            },
            // A created count's header waits for the network beyond this screen; a count still
            // being created is dropped on leaving.
            networkListener = if (registryToUpdate.uuid.isBlank()) ::getNetworkListener
                else { -> getHeaderListener(registryToUpdate.uuid) }
        )
    }

    /**
     * Each step is its own state update. onChangeDate takes the overload that matches the type of
     * registry.date.
     */
    internal fun setData(registry: InventoryRegistry) = viewModelScope.launch(dispatcher) {
        onChangeDate(registry.date)
        onChangeComment(registry.comment)

        // Only keys already in the state are written. A null writer or provider name becomes "",
        // and the default message clears any error shown on that field.
        _state.value.formFields.keys.forEach { field ->
            when (field) {
                "COUNTER_NAME" -> onChangeField(
                    field,
                    registry.counterName
                )

                "CONTROLLER_NAME" -> onChangeField(
                    field,
                    registry.writerName ?: ""
                )

                "PROVIDER_NAME" -> onChangeField(
                    field,
                    registry.providerName ?: ""
                )
            }
        }

        // setupSignature writes nothing for a blank or undecodable signature, so the bitmap
        // already held for that key is kept rather than cleared.
        _state.value.signatureFields.keys.forEach { field ->
            when (field) {
                "COUNTER_NAME" -> setupSignature(registry.counterSignature, field)

                "CONTROLLER_NAME" -> setupSignature(registry.writerSignature, field)

                "PROVIDER_NAME" -> setupSignature(registry.providerSignature, field)
            }
        }
    }

    /**
     * The string is tried first as a file path and then as base64. When no file exists at that
     * path, base64 decoding is attempted. A decode failure is swallowed, leaving the signature
     * untouched.
     */
    private fun setupSignature(signatureString: String?, field: String) {
        if (signatureString != null && signatureString.isNotBlank()) {
            val file = File(signatureString)
            if (file.exists()) {
                val bitmap = Util.fileToBitmap(signatureString)
                onChangeSignature(field, bitmap)
            } else {
                try {
                    val bitmap = Util.base64ToBitmap(signatureString)
                    onChangeSignature(field, bitmap)
                } catch (e: Exception) {
                    // Nothing to do here
                }
            }
        }
    }

    /**
     * The whole FieldState is replaced, and isError follows the message. For example,
     * onChangeField("COUNTER_NAME", "X") clears a previous error, while passing " " as the message
     * still gives isError false. The map is copied so the flow emits a new value, and an unknown
     * key would be added as a new entry.
     */
    fun onChangeField(fieldName: String, newValue: String, newErrorMessage: String = "") {
        _state.update {
            val fieldsMutable = it.formFields.toMutableMap()
            fieldsMutable[fieldName] = FieldState(
                value = newValue,
                errorMessage = newErrorMessage,
                isError = newErrorMessage.isNotBlank()
            )

            it.copy(formFields = fieldsMutable)
        }
    }

    /**
     * Passing null clears a signature. The map is copied as in onChangeField so observers see the
     * change.
     */
    fun onChangeSignature(fieldName: String, newValue: Bitmap?) {
        _state.update {
            val signaturesMutable = it.signatureFields.toMutableMap()
            signaturesMutable[fieldName] = newValue

            it.copy(signatureFields = signaturesMutable)
        }
    }

    /**
     * A fresh FieldState drops any error state on the comment.
     */
    fun onChangeComment(newValue: String) {
        _state.update { it.copy(comment = FieldState(newValue)) }
    }

    /**
     * The millis value is formatted as day/month/year in the device's default locale and time zone
     * before it is stored as text.
     */
    fun onChangeDate(newValue: Long) {
        onChangeDate(SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(Date(newValue)))
    }

    private fun onChangeDate(newValue: String) {
        _state.update { it.copy(date = FieldState(newValue)) }
    }

    fun setDialogState(dialogState: DialogState) {
        _state.update { it.copy(dialogState = dialogState) }
    }

    fun resetDialogState() {
        _state.update { it.copy(dialogState = DialogState.None) }
    }

    /**
     * Clears the separate error dialog that getRegistry raises. It is distinct from dialogState.
     */
    fun hideDialog() {
        _state.update { it.copy(showErrorDialog = false, errorMessage = "") }
    }

    /**
     * Gives the label for each form key, and "" for any key outside the three.
     */
    fun getLabelFromKey(key: String): String {
        return when (key) {
            "COUNTER_NAME" -> Util.context.getString(R.string.counter_field)
            "CONTROLLER_NAME" -> Util.context.getString(R.string.controller_field)
            "PROVIDER_NAME" -> Util.context.getString(R.string.provider_field)
            else -> ""
        }
    }

    /**
     * The center code comes from the current registry first, then from the stock type, and falls
     * back to "". The warehouse and stock type must already be selected for the !! to pass.
     */
    fun getRegistry() = viewModelScope.launch(dispatcher) {
        setIsLoading(true)

        val code = Properties.RegistryProperties.currentInventoryRegistry?.codeCenter
            ?: Properties.RegistryProperties.currentStockType?.codeCenter ?: ""

        inventoryRegistryUseCases.getRegistry(
            codeCenter = code,
            codeStore = Properties.RegistryProperties.currentWarehouse?.code!!,
            codeStockType = Properties.RegistryProperties.currentStockType?.provCode!!
        ).also {
            // This is set once any body arrives, so the error dialog appears only for a non-zero
            // code or a null body. A body of another type loads nothing and shows nothing.
            var registryReceived = false
            if (it.errorCode == 0) {
                it.body?.let { registry ->
                    registryReceived = true
                    if (registry is InventoryRegistry) {
                        // States 8 and 9 mean the count can no longer be edited
                        if (registry.state == 8 || registry.state == 9) {
                            // Only the state's flag changes, which the screen can use to block
                            // editing. The constructor's isPending is unchanged.
                            _state.update { stateValue ->
                                stateValue.copy(isPending = false)
                            }
                        }

                        // Storing the registry first carries the ratings already loaded onto it
                        // before setData shows it.
                        setCurrentInventoryRegistry(registry)
                        setData(registry)
                    }
                }
            }

            if (!registryReceived) {
                _state.update { state ->
                    state.copy(
                        showErrorDialog = true,
                        errorMessage = Util.context.getString(R.string.error_get_inventory)
                    )
                }
            }
        }

        // setData runs as its own launched coroutine, so loading can clear before the form fields
        // are filled.
        setIsLoading(false)
    }

    internal fun setIsLoading(value: Boolean) {
        _state.update { it.copy(isLoading = value) }
    }

    /**
     * Ownership is checked before any validation so that a count held by another device is never
     * prepared for sending.
     */
    fun onClickSendRegistry(registry: InventoryRegistry) = viewModelScope.launch(dispatcher) {
        setIsLoading(true)
        try {
            val responseOwner =
                inventoryRegistryUseCases.getCountsOwnership(
                    UserProperties.user,
                    listOf(registry.uuid)
                )
            when (responseOwner.errorCode) {
                // Without network, nothing is validated. Only the no-connection dialog is shown.
                6 -> {
                    showInfoDialog(Util.context.getString(R.string.error_no_internet_connection))
                }

                else -> {
                    val installationId = Util.getFirebaseInstallationId()
                    // ownerIds[0] belongs to the single uuid sent. A blank owner or a match with
                    // this installation lets validation go ahead, and any other owner raises
                    // deviceIsNotOwnerEvent.
                    val ownerId = responseOwner.body!!.ownerIds[0]
                    if (ownerId.isNotBlank() && ownerId != installationId) {
                        _state.update {
                            it.copy(
                                deviceIsNotOwnerEvent = triggered
                            )
                        }
                    } else {
                        // validateCount starts its own coroutine and manages the loading flag
                        // itself, separately from the finally below.
                        validateCount(registry)
                    }
                }
            }
        } catch (e: Exception) {
            showInfoDialog(Util.context.getString(R.string.error_preparing_inventory_send))
        } finally {
            setIsLoading(false)
        }
    }

    /**
     * Puts the current form values onto the registry and asks the use case to prepare the request.
     * Missing data arrives as the typed exceptions below, and success arrives through the
     * callback. checkNewMaterials is passed through unchanged.
     */
    fun validateCount(registry: InventoryRegistry, checkNewMaterials: Boolean = true) =
        viewModelScope.launch(dispatcher) {
            setIsLoading(true)

            val state = _state.value

            // These reads happen before the try, so a failure while encoding the counter signature
            // is not covered by the catches below.
            val name = state.formFields["COUNTER_NAME"]?.value ?: ""
            val signature =
                state.signatureFields["COUNTER_NAME"]?.let { Util.bitmapToBase64(it) } ?: ""

            try {
                val user = UserProperties.user
                val locale = UserProperties.locale
                val controllerName = state.formFields["CONTROLLER_NAME"]?.value
                val controllerSignature =
                    state.signatureFields["CONTROLLER_NAME"]?.let { Util.bitmapToBase64(it) } ?: ""
                val providerName = state.formFields["PROVIDER_NAME"]?.value
                val providerSignature =
                    state.signatureFields["PROVIDER_NAME"]?.let { Util.bitmapToBase64(it) } ?: ""
                val comment = state.comment.value
                val inventoryToSend = registry.copy(
                    comment = comment,
                    counterName = name,
                    counterSignature = signature,
                    writerName = controllerName,
                    writerSignature = controllerSignature,
                    providerName = providerName,
                    providerSignature = providerSignature
                )

                inventoryRegistryUseCases.prepareSendInventoryRegistry(
                    user = user,
                    locale = locale,
                    inventoryRegistry = inventoryToSend,
                    callback = { _, request ->
                        setIsLoading(false)
                        _state.update {
                            // The prepared request is kept for onSendCount. showSummaryDialog stays
                            // true until unshowSummaryDialog clears it.
                            it.copy(
                                sendInventoryRequest = request,
                                showSummaryDialog = true
                            )
                        }
                    },
                    checkNewMaterials = checkNewMaterials
                )
            } catch (e: MissingCounterNameException) {
                setIsLoading(false)
                showInfoDialog(Util.context.getString(R.string.message_fill_name_counter))
            } catch (e: MissingCounterSignatureException) {
                setIsLoading(false)
                showInfoDialog(Util.context.getString(R.string.message_fill_sign_counter))
            } catch (e: MissingWriterNameException) {
                setIsLoading(false)
                showInfoDialog(Util.context.getString(R.string.message_fill_name_writer))
            } catch (e: MissingWriterSignatureException) {
                setIsLoading(false)
                showInfoDialog(Util.context.getString(R.string.message_fill_sign_writer))
            } catch (e: MissingProviderNameException) {
                setIsLoading(false)
                showInfoDialog(Util.context.getString(R.string.message_fill_name_provider))
            } catch (e: MissingProviderSignatureException) {
                setIsLoading(false)
                showInfoDialog(Util.context.getString(R.string.message_fill_sign_provider))
            } catch (e: NewMaterialsException) {
                setIsLoading(false)
                setNewMaterialList(e.newMaterials)
            } catch (e: Exception) {
                setIsLoading(false)
                if (e is InventoryRegistryException) {
                    showInfoDialog(Util.context.getString(R.string.message_fill_fields_sign))
                } else {
                    CrashlyticsUtils.logException(e)
                    showInfoDialog(Util.context.getString(R.string.error_preparing_inventory_send))
                }
            }
        }

    /**
     * Does nothing until validateCount has stored a request.
     */
    fun onSendCount() = viewModelScope.launch(dispatcher) {
        _state.value.sendInventoryRequest?.let { request ->
            setIsLoading(true)
            val response = inventoryRegistryUseCases.sendInventoryRegistry(request)
            setIsLoading(false)
            when (response.errorCode) {
                // 123 and 6 are transport-level codes and produce fixed messages.
                123 -> {
                    showInfoDialog(Util.context.getString(R.string.empty_counter))
                }

                6 -> {
                    showInfoDialog(Util.context.getString(R.string.error_no_internet_connection))
                }

                // Code 0 means the call succeeded, and the body's own errorCode decides the
                // result. With errorCode 0 but a blank registryNumber, the send counts as partial
                // and is logged with code 0. With a number present, it goes into the success text.
                0 -> {
                    val body = response.body
                    if (body != null) {
                        if (body.errorCode == 0) {
                            if (body.registryNumber.isNullOrBlank()) {
                                logErrorSendingCount(request, 0, body.errorMessage)
                                _state.update {
                                    it.copy(
                                        showRegistrySentResponseDialog = triggered(
                                            Util.context.getString(R.string.text_dialog_partial_count)
                                        )
                                    )
                                }
                            } else {
                                _state.update {
                                    it.copy(
                                        showRegistrySentResponseDialog = triggered(
                                            Util.context.getString(
                                                R.string.inventory_sent,
                                                body.registryNumber
                                            )
                                        )
                                    )
                                }
                            }
                        } else {
                            logErrorSendingCount(request, body.errorCode, body.errorMessage)
                            showInfoDialog(Util.context.getString(R.string.error_unknow))
                        }
                    } else {
                        logErrorSendingCount(
                            request,
                            errorMessage = "Body is null",
                            errorCode = response.errorCode
                        )
                        showInfoDialog(Util.context.getString(R.string.error_sending_inventory))
                    }
                }

                else -> {
                    // For any other code, the server's message is shown when it has one. Only when
                    // it is missing is the failure logged, followed by a generic message.
                    val bodyError = response.body

                    if (!bodyError?.errorMessage.isNullOrBlank()) {
                        showInfoDialog(
                            bodyError?.errorMessage
                                ?: Util.context.getString(R.string.error_sending_inventory)
                        )
                    } else {
                        logErrorSendingCount(
                            request,
                            response.errorCode,
                            "Response not ok"
                        )
                        showInfoDialog(Util.context.getString(R.string.error_sending_inventory))
                    }
                }
            }
        }
    }

    /**
     * Logs an IV_SEND_INVENTORY_ERROR event. item_id joins center, warehouse and stock type with
     * underscores, so "C1", "W2" and "S3" become "C1_W2_S3".
     */
    private fun logErrorSendingCount(
        sendInventoryRequest: SendInventoryRequest,
        errorCode: Int,
        errorMessage: String? = null
    ) {
        CrashlyticsUtils.logEvent(
            Util.context,
            Bundle().apply {
                putString(
                    "item_id",
                    "${sendInventoryRequest.inventoryRegistry.codeCenter}_${sendInventoryRequest.inventoryRegistry.codeWarehouse}_${sendInventoryRequest.inventoryRegistry.codeStockType}"
                )
                putString("item_name", "Error code: $errorCode")
                putString("ERROR_MESSAGE", errorMessage)
            },
            "IV_SEND_INVENTORY_ERROR"
        )
    }

    /**
     * The screen calls this after handling the ownership event so that it does not fire again.
     */
    fun onDeviceIsNotOwnerEventConsumed() {
        _state.update { it.copy(deviceIsNotOwnerEvent = consumed) }
    }

    /**
     * Closes the summary that validateCount opened. The prepared request stays in state.
     */
    fun unshowSummaryDialog() {
        _state.update { it.copy(showSummaryDialog = false) }
    }

    /**
     * Marks the send result as consumed so the response dialog is not shown again.
     */
    fun onShowRegistrySentResponseDialogConsumed() {
        _state.update { it.copy(showRegistrySentResponseDialog = consumed()) }
    }

    /**
     * The incoming object itself is changed: it takes the ratings only when the stored registry
     * has a non-empty list. The shared value is then replaced, and passing null clears it.
     */
    internal fun setCurrentInventoryRegistry(inventoryRegistry: InventoryRegistry?) {
        // Keep the ratings already loaded for the current count
        inventoryRegistry?.let {
            if (Properties.RegistryProperties.currentInventoryRegistry != null && !Properties.RegistryProperties.currentInventoryRegistry?.ratings.isNullOrEmpty()) {
                it.ratings = Properties.RegistryProperties.currentInventoryRegistry?.ratings ?: listOf()
            }
        }

        Properties.RegistryProperties.currentInventoryRegistry = inventoryRegistry
    }

    /**
     * True only when a current registry exists and its uuid is not blank, meaning the server has
     * created the count.
     */
    fun countIsCreatedCorrectly(): Boolean {
        return (Properties.RegistryProperties.currentInventoryRegistry != null &&
                Properties.RegistryProperties.currentInventoryRegistry?.uuid != null &&
                Properties.RegistryProperties.currentInventoryRegistry!!.uuid.isNotBlank())
    }

    init {
        viewModelScope.launch(dispatcher) {
            if (Properties.RegistryProperties.currentInventoryRegistry != null) {
                if (!isPending) {
                    // Storing the registry again passes it its own ratings, and the form is then
                    // filled without a server call.
                    setCurrentInventoryRegistry(Properties.RegistryProperties.currentInventoryRegistry)
                    val registry = Properties.RegistryProperties.currentInventoryRegistry!!
                    setData(registry)
                    setIsLoading(false)
                } else {
                    // getRegistry sets and clears loading itself, and its result replaces the
                    // stored registry.
                    setIsLoading(true)
                    getRegistry()
                }
            } else {
                // updateRegistry(null) builds and creates a new registry. It does this only when
                // isPending is true and returns at once otherwise.
                updateRegistry(null)
            }
        }
    }

    /**
     * Releases only the per-instance listener. Listeners in headerListeners outlive this
     * ViewModel, which lets an existing count's pending edit still be sent.
     */
    override fun onCleared() {
        onClickedBack()
        super.onCleared()
    }

    /**
     * Accepting the dialog runs endAction first and then clears the dialog. The default endAction
     * does nothing.
     */
    private fun showInfoDialog(message: String, endAction: () -> Unit = {}) {
        _state.update {
            it.copy(
                dialogState = DialogState.InfoDialogState(
                    dialogTitle = Util.context.getString(R.string.title_dialog_confirmation),
                    text = message,
                    onClickAccept = {
                        endAction()
                        resetDialogState()
                    }
                )
            )
        }
    }

    /**
     * After this runs, getNetworkListener returns null and the success branch of
     * performUpdateRegistry is skipped.
     */
    fun onClickedBack() {
        networkListener?.unregisterNetworkCallback()
        networkListener = null
        createNetworkListener = false
    }

    /**
     * Returns the held listener if there is one, otherwise a new one (then held) while
     * createNetworkListener is true, and null after onClickedBack.
     */
    private fun getNetworkListener(): NetworkListener? {
        if (networkListener != null) {
            return networkListener
        }

        if (createNetworkListener) {
            networkListener = newNetworkListener()
            return networkListener
        }
        return null
    }

    /**
     * The listener of a created count's header edit: leaving does not drop it, so the edit is
     * sent when the network returns. It is one per count for every visit of its header, so a later
     * edit replaces the one still waiting and only the latest is sent.
     */
    private fun getHeaderListener(uuid: String): NetworkListener =
        headerListeners.getOrPut(uuid) { newNetworkListener() }

    /**
     * The map is shared by every instance for the life of the process. A concurrent map is used
     * because it is read from coroutines on the injected dispatcher.
     */
    private companion object {
        val headerListeners = ConcurrentHashMap<String, NetworkListener>()
    }

    /**
     * Each call builds a new listener on the system ConnectivityManager.
     */
    private fun newNetworkListener() = NetworkListener(
        ContextCompat.getSystemService(
            Util.context,
            ConnectivityManager::class.java
        ) as ConnectivityManager
    )

    fun setNewMaterialList(list: List<MaterialData>) {
        _state.update { it.copy(newMaterialList = list) }
    }

    /**
     * The list is copied out and then cleared from state, so the new-materials prompt goes away
     * even while the saves run.
     */
    fun onAddNewMaterials() = viewModelScope.launch(dispatcher) {
        setIsLoading(true)

        val materialList = _state.value.newMaterialList

        setNewMaterialList(listOf())

        // The await returns only after runAddNewMaterials finishes every save, so navigation
        // happens after all materials are stored.
        async { runAddNewMaterials(materialList) }.await()

        // Navigation goes to the stored current registry, which has to be set by this point for
        // the !! to hold.
        triggerForceDetailNavigation(Properties.RegistryProperties.currentInventoryRegistry!!)

        setIsLoading(false)
    }

    private fun triggerForceDetailNavigation(inventoryRegistry: InventoryRegistry) {
        _state.update {
            it.copy(
                forceDetailNavigation = triggered(
                    inventoryRegistry
                )
            )
        }
    }

    /**
     * The screen calls this once it has navigated, so the forced navigation does not repeat.
     */
    fun onForceDetailNavigationConsumed() {
        _state.update { it.copy(forceDetailNavigation = consumed<InventoryRegistry>()) }
    }

    /**
     * One child coroutine per material: saves run concurrently in no set order, and the caller's
     * scope waits for them.
     */
    private suspend fun runAddNewMaterials(materialsToSave: List<MaterialData>) = coroutineScope {
        materialsToSave.forEach { materialData ->
            launch {
                inventoryRegistryUseCases.saveMaterialData(materialData)
            }
        }
    }
}
