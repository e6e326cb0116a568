/*
 * A Hilt view model backs the configuration screen and keeps a centers list, five string-keyed
 * form fields, a loading flag, a dialog and an error event in one StateFlow of ConfigurationState.
 * getConfigurations loads centers and then the saved settings. onSaveConfiguration saves the form,
 * copies timeout, selection days and locale into UserProperties, and requests permissions. The
 * result then restarts into MainActivity, raises the error event or shows a dialog. Loading
 * failures and permission failures share the onGetCentersFail event, and the screen clears it with
 * setOnGetCentersFailConsumed.
 */
package com.tortaro.barcelo.feature_configuration.presentation

import android.app.Activity
import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import com.tortaro.barcelo.R
import com.tortaro.barcelo.config.UserProperties
import com.tortaro.barcelo.feature_configuration.domain.model.CenterResponse
import com.tortaro.barcelo.feature_configuration.domain.model.ConfigurationApp
import com.tortaro.barcelo.feature_configuration.domain.model.DetailHotel
import com.tortaro.barcelo.feature_configuration.domain.model.InvalidConfigurationException
import com.tortaro.barcelo.feature_configuration.domain.use_cases.ConfigurationUseCases
import com.tortaro.barcelo.feature_main.MainActivity
import com.tortaro.barcelo.model.ErrorApp
import com.tortaro.barcelo.model.FieldState
import com.tortaro.barcelo.service.Jobs
import com.tortaro.barcelo.util.DialogState
import com.tortaro.barcelo.util.Util
import de.palm.composestateevents.consumed
import de.palm.composestateevents.triggered
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class ConfigurationViewModel @Inject constructor(
    private val configurationUseCases: ConfigurationUseCases,
    private val dispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * Every other method reads and writes these keys, but getConfiguration fills only keys already
     * in this map, so a new field needs an entry here and a branch there.
     */
    private val _state = MutableStateFlow(
        ConfigurationState(
            formFields = mapOf(
                "CENTER_NAME" to FieldState(),
                "LANGUAGE" to FieldState(),
                "TIMEOUT" to FieldState(),
                "SELECTION_DAYS" to FieldState(),
                "DEFAULT_ORDER" to FieldState()
            )
        )
    )
    val state: StateFlow<ConfigurationState> = _state.asStateFlow()

    /**
     * Each async is awaited at once, so centers finish loading before the configuration request
     * starts, and the loading flag stays true across both.
     */
    fun getConfigurations(): Job = viewModelScope.launch(dispatcher) {
        setIsLoading(true)
        async { getCenters() }.await()
        async { getConfiguration() }.await()
        setIsLoading(false)
    }

    private suspend fun getCenters() {
        val request = configurationUseCases.getCenters()
        val data = request.body as? CenterResponse
        var centersLoaded = false
        // Centers are stored only when errorCode is 0 and the body is a CenterResponse with
        // non-null centers; every other outcome falls through to the error branch below.
        if (request.errorCode == 0) {

            data?.centers?.also { centers ->
                centersLoaded = true
                _state.update {
                    it.copy(
                        centers = centers
                    )
                }
            }
        }

        // When the body is not a CenterResponse the message is empty, but the request's errorCode
        // is still kept for the screen.
        if (!centersLoaded) {

            _state.update {
                it.copy(
                    configurationError = ErrorApp((request.body as? CenterResponse)?.message ?: "", request.errorCode),
                    onGetCentersFail = triggered
                )
            }
        }
    }

    private suspend fun getConfiguration() {
        val request = configurationUseCases.getConfiguration()
        // The body is read as a map holding a ConfigurationApp under CONFIG_KEY and a locale
        // string under LOCALE_KEY; a missing entry gives null and the field defaults below.
        val data = request.body as HashMap<String, Any>
        val config = data["CONFIG_KEY"] as ConfigurationApp?
        val language = data["LOCALE_KEY"] as String?
        val currentFormFields = state.value.formFields.toMutableMap()
        // Each field gets a new FieldState, so the screen sees the loaded values
        _state.value.formFields.forEach { (fieldName, fieldState) ->
            when (fieldName) {
                "CENTER_NAME" -> currentFormFields[fieldName] = fieldState.copy(value = config?.nameHotel ?: "")
                "TIMEOUT" -> currentFormFields[fieldName] = fieldState.copy(value =
                    config?.timeout?.toString() ?: "30")
                "DEFAULT_ORDER" -> currentFormFields[fieldName] = fieldState.copy(value =
                    config?.inventoriesFilterOrder ?: "GROUP_ARTICLES")
                "SELECTION_DAYS" -> currentFormFields[fieldName] = fieldState.copy(value =
                    config?.selectionDays?.toString() ?: "15")
                "LANGUAGE" -> currentFormFields[fieldName] = fieldState.copy(value = language ?: "ES")
            }
        }
        // The whole map is replaced in one update, so the screen gets all five loaded values in a
        // single emission.
        _state.update {
            it.copy(
                formFields = currentFormFields
            )
        }
    }

    /**
     * The field is rebuilt rather than copied, and isError follows whether the message has text.
     * For example, onChangeField("TIMEOUT", "45") stores "45" with an empty message and isError
     * false, which clears any earlier error.
     */
    fun onChangeField(fieldName: String, newValue: String = "", newErrorMessage: String = "") {
        val currentFormFields = state.value.formFields.toMutableMap()
        currentFormFields[fieldName] = FieldState(
            value = newValue,
            errorMessage = newErrorMessage,
            isError = newErrorMessage.isNotBlank()
        )
        _state.update {
            it.copy(
                formFields = currentFormFields
            )
        }
    }

    /**
     * When saveConfiguration throws InvalidConfigurationException, UserProperties stay unchanged
     * and the message is attached to CENTER_NAME, which keeps its current value.
     */
    fun onSaveConfiguration(): Job = viewModelScope.launch(dispatcher) {
        setIsLoading(true)
        try {
            configurationUseCases.saveConfiguration(
                nameHotel = state.value.formFields["CENTER_NAME"]?.value ?: "",
                timeout = state.value.formFields["TIMEOUT"]?.value
                    ?: "30",
                selectionDays = state.value.formFields["SELECTION_DAYS"]?.value
                    ?: "15",
                localeCode = state.value.formFields["LANGUAGE"]?.value ?: "ES",
                centerList = state.value.centers,
                inventoriesFilterOrder = state.value.formFields["DEFAULT_ORDER"]?.value
                    ?: "GROUP_ARTICLES"
            )
            // Timeout is entered in minutes and stored in milliseconds
            UserProperties.timeout = state.value.formFields["TIMEOUT"]?.value?.toIntOrNull()?.times(60000) ?: 1800000
            // Both conversions fall back when the text is not an integer. For example, timeout
            // "30" becomes 30 × 60000 = 1800000 ms, the same as its fallback, and selection days
            // "abc" becomes 15.
            UserProperties.selectionDays = state.value.formFields["SELECTION_DAYS"]?.value?.toIntOrNull() ?: 15
            UserProperties.locale = state.value.formFields["LANGUAGE"]?.value ?: "ES"
            // Permissions are requested only after the save has succeeded and UserProperties have
            // been updated, because the restart reads UserProperties.locale.
            onConfigurationSavedSuccess()
        } catch (e: InvalidConfigurationException) {
            onChangeField("CENTER_NAME", state.value.formFields["CENTER_NAME"]?.value ?: "", e.message!!)
        }
        // This line runs both after success and after the caught validation error.
        setIsLoading(false)
    }

    private suspend fun onConfigurationSavedSuccess() {
        val request = configurationUseCases.setupPermissions()

        val data = request.body as? DetailHotel
        if (data == null && request.errorCode != 0) {
            _state.update {
                it.copy(
                    configurationError = ErrorApp("", request.errorCode),
                    onGetCentersFail = triggered
                )
            }
        }
        data?.also {
            // Navigation happens only for code 0 with message "OK". Code 6 raises the error event,
            // and other codes show a dialog only when a message is present. A null or
            // non-DetailHotel body raises the error event only when errorCode is nonzero.
            if (it.code == 0 && it.message.equals("OK")) {
                onConfigurationSaved()
            }else if (it.code == 6) {

                // The error carries the request's errorCode, not the body's code 6.
                _state.update { it1 ->
                    it1.copy(
                        configurationError = ErrorApp(data.message?:"", request.errorCode),
                        onGetCentersFail = triggered
                    )
                }
            } else {
                data.message?.also { it1 ->
                    showErrorDialog(it1)
                }

            }
        }
    }

    /**
     * The screen calls this after handling the event, so later state emissions do not fire it
     * again.
     */
    fun setOnGetCentersFailConsumed() {
        _state.update {
            it.copy(
                onGetCentersFail = consumed
            )
        }
    }

    private fun onConfigurationSaved() {

        // The language is applied first, and then MainActivity is started from Util.context, which
        // the cast requires to be an Activity. The current activity is finished only after the
        // start has been awaited.
        Jobs.JobFactory.get().launch(Dispatchers.Main) {
            Util.setAppLanguage(UserProperties.locale)
            async {
                val intent = Intent(Util.context as Activity, MainActivity::class.java)
                ContextCompat.startActivity(Util.context, intent, null)
            }.await()
            (Util.context as Activity?)?.finish()
        }

    }

    /**
     * The title always comes from the string resource. Confirming runs the caller's action and
     * then resets the dialog to DialogState.None, so the dialog closes after any confirmation.
     */
    fun showErrorDialog(message: String, onClick: () -> Unit = {}) {
        val title = Util.context.getString(R.string.title_dialog_confirmation)
        val onConfirm = {
            onClick()
            resetDialog()
        }
        val dialogState = DialogState.InfoDialogState(title, message, onConfirm)
        setDialogState(dialogState)
    }

    private fun setDialogState(dialogState: DialogState) {
        _state.update { it.copy(dialogState = dialogState) }
    }

    private fun resetDialog() {
        setDialogState(DialogState.None)
    }

    /**
     * Both entry points set this flag to true before their work and back to false afterwards.
     */
    private fun setIsLoading(isLoading: Boolean) {
        _state.update {
            it.copy(
                isLoading = isLoading
            )
        }
    }

}
