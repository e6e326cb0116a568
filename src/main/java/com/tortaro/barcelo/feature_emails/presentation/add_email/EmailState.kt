/*
 * Holds the immutable UI state for adding an email: the known emails, the input field, a loading
 * flag and two one-shot events.
 */
package com.tortaro.barcelo.feature_emails.presentation.add_email

import com.tortaro.barcelo.feature_emails.domain.model.Email
import com.tortaro.barcelo.model.FieldState

import de.palm.composestateevents.StateEvent
import de.palm.composestateevents.StateEventWithContent
import de.palm.composestateevents.consumed

/**
 * Both events default to consumed, so a fresh state shows no snackbar and signals no added email.
 */
data class EmailState(
    val emails: Set<Email> = emptySet(),
    val emailField: FieldState = FieldState(),
    val showSnackbarEvent: StateEventWithContent<String> = consumed(),
    val isLoading:Boolean = false,
    val emailAddedEvent:StateEvent = consumed
)
