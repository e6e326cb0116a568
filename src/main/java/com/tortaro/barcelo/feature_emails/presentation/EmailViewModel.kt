/*
 * Holds the state of an email-address list tied to an optional objectId and drives EmailUseCases
 * to load, add, delete and check addresses, writing results into mState from BaseEmailViewModel.
 * Each action launches a coroutine on the injected dispatcher and wraps the use-case call in
 * setIsLoading(true) and setIsLoading(false). A response errorCode of 0 counts as success. Adds
 * run one at a time, skip addresses already in state, and end with a snackbar and a full reload.
 */
package com.tortaro.barcelo.feature_emails.presentation

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import com.tortaro.barcelo.core.R
import com.tortaro.barcelo.feature_emails.domain.model.BadEmailFormatException
import com.tortaro.barcelo.feature_emails.domain.model.Email
import com.tortaro.barcelo.feature_emails.domain.model.EmptyEmailException
import com.tortaro.barcelo.feature_emails.domain.use_cases.EmailUseCases
import com.tortaro.barcelo.feature_emails.presentation.add_email.EmailState
import com.tortaro.barcelo.model.FieldState
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import dagger.hilt.android.qualifiers.ApplicationContext
import de.palm.composestateevents.triggered
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore

/**
 * objectId comes from the assisted factory at creation time, while the use cases, dispatcher and
 * context are injected.
 */
class EmailViewModel @AssistedInject constructor(
    val emailUseCases: EmailUseCases,
    @Assisted private val objectId: String?,
    dispatcher: CoroutineDispatcher,
    @ApplicationContext context: Context,
) : BaseEmailViewModel(dispatcher, context) {

    // Serializes concurrent add requests so the same address isn't added twice
    private val addEmailSemaphore = Semaphore(1)

    override fun getAllEmails() = viewModelScope.launch(dispatcher) {
        setIsLoading(true)
        // A non-zero errorCode leaves the current set untouched, and a null body becomes an empty
        // set.
        emailUseCases.getEmails(objectId).also { response ->
            if (response.errorCode == 0) {
                // Replaces the whole set rather than merging, so entries removed on the server
                // also disappear here.
                mState.update { state ->
                    state.copy(emails = response.body.orEmpty().toSet())
                }
            }
        }
        setIsLoading(false)
    }

    override fun onAddEmail(email: String) = viewModelScope.launch(dispatcher) {
        // Acquired before try so the finally block releases only a held permit. It is still
        // released when validation throws, and later adds are not blocked.
        addEmailSemaphore.acquire()
        try {
            setIsLoading(true)
            if (!mState.value.emails.any { it.email == email }) {
                emailUseCases.addEmail(email, objectId).also { response ->
                    val msg = if (response.errorCode == 0) {
                        // Clearing the field and firing emailAddedEvent is done on success and
                        // also on the duplicate branch, so the UI reacts the same way in both
                        // cases.
                        onEmailEntered("")
                        mState.update {
                            it.copy(emailAddedEvent = triggered)
                        }
                        context.getString(R.string.text_add_email_ok)
                    } else {
                        context.getString(R.string.text_add_email_error)
                    }
                    triggerShowSnackbarEvent(msg)
                    // This launches a separate coroutine that is not awaited, so the reload may
                    // finish after this block's finally has already run.
                    getAllEmails()
                }
            } else {
                onEmailEntered("")
                mState.update {
                    it.copy(emailAddedEvent = triggered)
                }
            }
        } catch (e: EmptyEmailException) {
            // Validation failures are shown on the field itself, not in a snackbar.
            mState.update {
                it.copy(
                    emailField = it.emailField.copy(
                        errorMessage = ContextCompat.getString(context, R.string.error_empty_email),
                        isError = true
                    )
                )
            }
        } catch (e: BadEmailFormatException) {
            mState.update {
                it.copy(
                    emailField = it.emailField.copy(
                        errorMessage = ContextCompat.getString(context, R.string.error_email_pattern_not_valid),
                        isError = true
                    )
                )
            }
        } finally {
            // Releasing the permit here lets the next queued add proceed, whether this one
            // succeeded, failed or threw.
            addEmailSemaphore.release()
            setIsLoading(false)
        }
    }

    override fun deleteEmail(email: Email) = viewModelScope.launch(dispatcher) {
        setIsLoading(true)
        emailUseCases.deleteEmail(email.id).also { response ->
            if (response.errorCode == 0) {
                // Filters by address rather than id, so every entry with the same address is
                // removed locally.
                mState.update { state ->
                    state.copy(emails = state.emails.filter { it.email != email.email }.toSet())
                }
            } else {
                triggerShowSnackbarEvent(context.getString(R.string.error_empty_email))
            }
        }
        setIsLoading(false)
    }

    override fun onEmailCheckChange(email: Email, checked: Boolean) = viewModelScope.launch(dispatcher) {
        // Sets the flag on the passed Email and persists it without any mState update.
        email.isChecked = checked
        emailUseCases.updateEmail(email)
    }
}
