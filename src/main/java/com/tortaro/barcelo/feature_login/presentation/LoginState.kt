package com.tortaro.barcelo.feature_login.presentation

import com.tortaro.barcelo.model.FieldState
import com.tortaro.barcelo.util.DialogState
import de.palm.composestateevents.StateEvent
import de.palm.composestateevents.consumed

/**
 * States of login
 * @param dialogState UI state of dialog
 * @param goToConfiguration Flag to go to configuration screen
 * @param isLoading Flag to loading incidence
 * @param timeout Number of timeout
 */
data class LoginState (
    val dialogState: DialogState = DialogState.None,
    val password: FieldState = FieldState(),
    val version: FieldState = FieldState(),
    val user: FieldState = FieldState(),
    val goToConfiguration: Boolean = false,
    val isLoading: Boolean = false,
    val saveCredentials: Boolean = false,
    val hotelDetail: StateEvent = consumed,
    val timeout: Int? =null
)
