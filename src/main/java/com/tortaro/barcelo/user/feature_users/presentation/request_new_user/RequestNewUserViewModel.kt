/*
 * Backs a form for requesting a new user, keeping every field's text and error in the mState flow
 * inherited from UserViewModel. A validate click runs the checks, which mark each bad field
 * through setFieldError. Only a fully valid form gets a confirmation dialog, and only its accept
 * button starts the send. The send runs on the IO dispatcher, builds a NewUserRequest from session
 * values in UserProperties plus the form fields, posts it through the use cases, and replaces the
 * dialog with a success or error message. Accepting the success message also triggers the back
 * event.
 */
package com.tortaro.barcelo.user.feature_users.presentation.request_new_user

import android.util.Patterns
import androidx.lifecycle.viewModelScope
import com.tortaro.barcelo.config.UserProperties
import com.tortaro.barcelo.model.FieldState
import com.tortaro.barcelo.user.R
import com.tortaro.barcelo.user.feature_users.domain.model.NewUserRequest
import com.tortaro.barcelo.user.feature_users.domain.use_case.UserUseCases
import com.tortaro.barcelo.user.feature_users.presentation.user_info.UserFormState
import com.tortaro.barcelo.user.feature_users.presentation.user_info.UserViewModel
import com.tortaro.barcelo.util.DialogState
import com.tortaro.barcelo.util.Util
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.Locale

class RequestNewUserViewModel(
    private val requestNewUserUseCases: UserUseCases,
    isUserData: Boolean
): UserViewModel() {

    /**
     * Each form key used elsewhere in this class is read from this map. The form starts with
     * exactly these nine entries, each holding a default FieldState.
     */
    override val mState: MutableStateFlow<UserFormState> = MutableStateFlow(
        UserFormState(
            formFields = mapOf(
                "NAME" to FieldState(),
                "SURNAME" to FieldState(),
                "TITLE" to FieldState(),
                "PHONE_NUMBER" to FieldState(),
                "EMAIL" to FieldState(),
                "CARGO" to FieldState(),
                "EXTERNAL_COMPANY" to FieldState(),
                "LOCALE" to FieldState(),
                "COMMENT" to FieldState(),
            ),
            isUserData = isUserData
        )
    )

    init {
        // If the LOCALE entry is missing, the value is not true, so no default is set. Only an
        // entry that is present and empty is filled with "ES".
        val isLocaleEmpty = mState.value.formFields["LOCALE"]?.value?.isEmpty() == true
        if (isLocaleEmpty) {
            onChangeField("LOCALE", "ES")
        }
    }

    /** Functions **/

    private fun onValidateNewUserRequest() {
        // validateRequest flags errors on the fields without stopping early, so an invalid form
        // shows all its errors and no dialog.
        if (!validateRequest()) return
        mState.update {
            it.copy(
                dialogState = DialogState.TextDialogState(
                    dialogTitle = Util.context.getString(R.string.title_dialog_confirmation),
                    text = Util.context.getString(R.string.label_confirm_send_user),
                    primaryButtonText = Util.context.getString(R.string.button_accept_confirmation),
                    onClickPrimary = {
                        // Closed before sending, so it can't wipe the answer's dialog.
                        resetDialog()
                        onSendNewUserRequest()
                    },
                    secondaryButtonText = Util.context.getString(R.string.cancel),
                    onClickSecondary = {
                        resetDialog()
                    },
                )
            )
        }
    }

    /**
     * Loading is switched on before the request and off again in both result branches, once the
     * result dialog is set.
     */
    private fun onSendNewUserRequest(): Job = viewModelScope.launch(Dispatchers.IO) {
        setLoading(true)

        // Declare fields
        val user = UserProperties.user
        val locale = UserProperties.locale
        val centerCode = UserProperties.codeCenter

        val title = mState.value.formFields["TITLE"]?.value ?: "0002"
        // Only the first character is capitalised, using the default locale, so "maria" is sent as
        // "Maria"; any other letters stay as typed.
        val name = mState.value.formFields["NAME"]?.value?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() } ?: ""
        val surname = mState.value.formFields["SURNAME"]?.value?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() } ?: ""
        val phoneNumber = mState.value.formFields["PHONE_NUMBER"]?.value ?: ""
        val email = mState.value.formFields["EMAIL"]?.value ?: ""
        val cargo = mState.value.formFields["CARGO"]?.value ?: ""
        val function = mState.value.formFields["FUNCTION"]?.value ?: ""
        // Maps the form locale to a one-letter code: "EN" gives "E", "FR" gives "F", and anything
        // else gives "S", including the default "ES" and an empty value.
        val locale_id = when (mState.value.formFields["LOCALE"]?.value ?: "") {
            "EN" -> "E"
            "FR" -> "F"
            else -> "S"
        }
        val external_company = mState.value.formFields["EXTERNAL_COMPANY"]?.value ?: ""
        val comment = mState.value.formFields["COMMENT"]?.value ?: ""

        val newUserRequest = NewUserRequest(user, locale, centerCode, title, name, surname, phoneNumber, email, function, cargo, locale_id, external_company, comment)
        val requestResponse = requestNewUserUseCases.postRequestNewUser.invoke(newUserRequest)

        // Success needs a zero error code on both the response and its body, plus a non-null body;
        // any other outcome shows the generic error dialog.
        if (requestResponse.errorCode == 0 && requestResponse.body != null && requestResponse.body?.errorCode == 0) {
            // Leading zeros are stripped for display, so "000123" becomes "123", and a number made
            // only of zeros becomes empty.
            val requestId: String = requestResponse.body?.requestNumber?.trimStart('0') ?: ""
            setDialogState(
                DialogState.InfoDialogState(
                dialogTitle = Util.context.getString(R.string.title_dialog_confirmation),
                    text = Util.context.getString(R.string.label_user_requested, mState.value.formFields["NAME"]?.value + " " + mState.value.formFields["SURNAME"]?.value, requestId),
                    onClickAccept = {
                    triggerOnBackEvent()
                    resetDialog()
                }))
            setLoading(false)
            return@launch
        } else  {
            setDialogState(
                DialogState.InfoDialogState(
                    dialogTitle = Util.context.getString(R.string.title_dialog_confirmation),
                    text = Util.context.getString(R.string.error_requesting_user),
                    onClickAccept = { resetDialog() }
                )
            )
            setLoading(false)
        }
    }

    private fun validateRequest(): Boolean {
        // Every check runs even after an earlier one fails. This lets setFieldError mark all the
        // bad fields in one pass.
        var validForm = true
        // Check there are any field empty
        val titleIsEmpty = mState.value.formFields["TITLE"]?.value?.isBlank() ?: false
        if (titleIsEmpty) {
            setFieldError("TITLE", Util.context.getString(R.string.error_mandatory_field))
            validForm = false
        }
        // Whitespace is removed before the letter check, so "Ana María" passes as "AnaMaría". A
        // name such as "O'Neil" fails, because the apostrophe is not a letter.
        val formattedName =  mState.value.formFields["NAME"]?.value?.filterNot { it.isWhitespace() } ?:  ""
        val nameIsEmpty = formattedName.isBlank()
        if (!nameIsEmpty) {
            // Verifies if the string contains only alphabetic characters
            val isAlpha = formattedName.all { char -> char.isLetter() }
            if (!isAlpha) {
                setFieldError("NAME", Util.context.getString(R.string.error_only_alphabetic_characters))
                validForm = false
            }
        } else {
            setFieldError("NAME", Util.context.getString(R.string.error_mandatory_field))
            validForm = false
        }
        val formattedSurname = mState.value.formFields["SURNAME"]?.value?.filterNot { it.isWhitespace() } ?: ""
        val surnameIsEmpty = formattedSurname.isBlank()
        if (!surnameIsEmpty) {
            // Verifies if the string contains only alphabetic characters
            val isAlpha = formattedSurname.all { char -> char.isLetter() }
            if (!isAlpha) {
                setFieldError("SURNAME", Util.context.getString(R.string.error_only_alphabetic_characters))
                validForm = false
            }
        } else {
            setFieldError("SURNAME", Util.context.getString(R.string.error_mandatory_field))
            validForm = false
        }
        val phoneNumber = mState.value.formFields["PHONE_NUMBER"]?.value ?: ""
        // Phone and email are optional and are checked only when filled. They must match Android's
        // PHONE and EMAIL_ADDRESS patterns respectively.
        if (phoneNumber.isNotEmpty()) {
            if (!Patterns.PHONE.matcher(phoneNumber).matches()) {
                setFieldError("PHONE_NUMBER", Util.context.getString(R.string.error_invalid_phone))
                validForm = false
            }
        }
        val email = mState.value.formFields["EMAIL"]?.value ?: ""
        if (email.isNotBlank()) {
            if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                setFieldError("EMAIL", Util.context.getString(R.string.error_invalid_email))
                validForm = false
            }
        }
        return validForm
    }

    /**
     * Returns a new map in which only the matching entry gets the message and error flag. An
     * unknown key leaves the map unchanged, and this never clears errors on other fields.
     */
    private fun setFieldError(field: String, errorMessage: String) {
        mState.update {
            it.copy(
                formFields = it.formFields.mapValues { entry ->
                    if (entry.key == field) {
                        entry.value.copy(errorMessage = errorMessage, isError = true)
                    } else {
                        entry.value
                    }
                }
            )
        }
    }

    /** Interactions **/

    override fun onClickValidate() { onValidateNewUserRequest() }

}
