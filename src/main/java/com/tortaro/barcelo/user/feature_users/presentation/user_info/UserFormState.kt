/*
 * Immutable snapshot of a user form screen's state, holding a loading flag, field states keyed by
 * string, a dialog and a one-shot back event.
 */
package com.tortaro.barcelo.user.feature_users.presentation.user_info

import com.tortaro.barcelo.model.FieldState
import com.tortaro.barcelo.util.DialogState
import de.palm.composestateevents.StateEvent
import de.palm.composestateevents.consumed

/**
 * Callers must pass formFields and isUserData; otherwise a new state is not loading, shows no
 * dialog and has its back event already consumed.
 */
data class UserFormState(
    val loading: Boolean = false,
    val formFields: Map<String, FieldState>,
    val isUserData: Boolean,
    val dialogState: DialogState = DialogState.None,
    val onBackEvent: StateEvent = consumed
)
