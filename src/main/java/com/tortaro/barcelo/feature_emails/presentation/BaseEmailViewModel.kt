/*
 * Keeps the email screen's UI state in one MutableStateFlow that subclasses write and the UI reads
 * through the read-only state. Subclasses supply the email operations, each returning a coroutine
 * Job. The shared setters here change the field text, the loading flag and the one-shot events,
 * each through update so concurrent changes are applied atomically. The snackbar and email-added
 * events stay pending after being triggered until the matching consumed method resets them.
 */
package com.tortaro.barcelo.feature_emails.presentation

import android.content.Context
import androidx.lifecycle.ViewModel
import com.tortaro.barcelo.feature_emails.domain.model.Email
import com.tortaro.barcelo.feature_emails.presentation.add_email.EmailState
import de.palm.composestateevents.consumed
import de.palm.composestateevents.triggered
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

abstract class BaseEmailViewModel(
    protected val dispatcher: CoroutineDispatcher,
    protected val context: Context,
) : ViewModel() {

    /**
     * Protected so that subclass operations can push results and errors into the same state the UI
     * observes.
     */
    protected val mState = MutableStateFlow(EmailState())
    /**
     * Read-only view, so code outside this class hierarchy can observe the state but never write
     * it.
     */
    val state = mState.asStateFlow()

    abstract fun getAllEmails(): Job
    abstract fun onAddEmail(email: String): Job
    abstract fun onEmailCheckChange(
        email: Email,
        checked: Boolean
    ): Job

    abstract fun deleteEmail(email: Email): Job

    /**
     * Copies only value, keeping the rest of emailField as it was.
     */
    fun onEmailEntered(newEmail: String): Unit = mState.update {
        it.copy(
            emailField = it.emailField.copy(
                value = newEmail,
            )
        )
    }


    fun setIsLoading(loading: Boolean) {
        mState.update { state ->
            state.copy(
                isLoading = loading
            )
        }
    }

    /**
     * Called by the UI after showing the snackbar; it resets the event so a recomposition does not
     * show the message again.
     */
    fun onShowSnackbarEventConsumed() = mState.update { state ->
        state.copy(
            showSnackbarEvent = consumed(),
        )
    }

    /**
     * Uses the content-free consumed value, while the snackbar event uses consumed() because that
     * event carries a message.
     */
    fun onEmailAddedEventConsumed() = mState.update { state ->
        state.copy(
            emailAddedEvent = consumed
        )
    }

    /**
     * The message rides inside the triggered event and stays pending until
     * onShowSnackbarEventConsumed resets it.
     */
    protected fun triggerShowSnackbarEvent(message: String) = mState.update { state ->
        state.copy(
            showSnackbarEvent = triggered(
                message,
            ),
        )
    }

}
