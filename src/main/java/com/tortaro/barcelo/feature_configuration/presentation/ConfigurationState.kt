/*
 * Holds the configuration screen's state as an immutable value, and only formFields must be given.
 * The centers-failure StateEvent starts consumed, so it fires only once it is set to triggered.
 */
package com.tortaro.barcelo.feature_configuration.presentation

import com.tortaro.barcelo.feature_configuration.domain.model.Center
import com.tortaro.barcelo.model.ErrorApp
import com.tortaro.barcelo.model.FieldState
import com.tortaro.barcelo.util.DialogState
import de.palm.composestateevents.StateEvent
import de.palm.composestateevents.consumed

data class ConfigurationState(
    val formFields: Map<String, FieldState>,
    val centers: List<Center> = emptyList(),
    val configurationError: ErrorApp = ErrorApp("", -1),
    val isLoading: Boolean = false,
    val onGetCentersFail: StateEvent = consumed,
    val dialogState: DialogState = DialogState.None
)
