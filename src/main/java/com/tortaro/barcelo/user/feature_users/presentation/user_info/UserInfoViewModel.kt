/*
 * Loads the current user's profile as soon as the view model is created and fills the shared form
 * state of UserViewModel with it. The fetch runs on the IO dispatcher while the loading flag is
 * raised. Each response field is copied into its form entry through onChangeField. A reported
 * failure or a missing connection instead opens an info dialog, and its accept button clears the
 * dialog again. The isUserData flag is only stored in the state, where the base class reads it for
 * the FUNCTION field.
 */
package com.tortaro.barcelo.user.feature_users.presentation.user_info

import androidx.lifecycle.viewModelScope
import com.tortaro.barcelo.commons.NoInternetConnectionException
import com.tortaro.barcelo.config.UserProperties
import com.tortaro.barcelo.model.FieldState
import com.tortaro.barcelo.user.R
import com.tortaro.barcelo.user.feature_users.domain.model.UserDataResponse
import com.tortaro.barcelo.user.feature_users.domain.use_case.UserUseCases
import com.tortaro.barcelo.util.DialogState
import com.tortaro.barcelo.util.Util
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class UserInfoViewModel(private val userUseCases: UserUseCases, isUserData: Boolean) : UserViewModel(){
    /**
     * The map keys are the field identifiers shared with setData and with the base class lookups;
     * a key absent here cannot be set, because onChangeField only replaces existing entries.
     */
    override val mState = MutableStateFlow(
        UserFormState(
            formFields = mapOf(
                "CECO" to FieldState(),
                "SAP_USER_CODE" to FieldState(),
                "NAME" to FieldState(),
                "SURNAME" to FieldState(),
                "TITLE" to FieldState(),
                "PHONE_NUMBER" to FieldState(),
                "EMAIL" to FieldState(),
                "CARGO" to FieldState(),
                "EXTERNAL_COMPANY" to FieldState()
            ),
            isUserData = isUserData
        )
    )

    init{
        getUserInfo()
    }

    private fun getUserInfo() = viewModelScope.launch(Dispatchers.IO) {
        setLoading(true)
        try {
            val result = userUseCases.getUserInfo(UserProperties.locale, UserProperties.user)
            // There are two levels of error code: errorCode describes the call itself, and
            // codeError inside the body is the server's answer. codeError 1 gets the not-found
            // text, and any other non-zero value gets the generic one.
            if (result.errorCode == 0 && result.body != null) {
                val input = result.body as UserDataResponse?
                if (input != null && input.codeError == 0){
                    setData(input)
                    setLoading(false)
                } else {
                    val error = when {
                        input != null && input.codeError == 1 -> Util.context.getString(R.string.error_user_not_found)
                        else -> Util.context.getString(R.string.error_getting_user_info)
                    }
                    showInfoDialog(error)
                }
            } else {
                showInfoDialog(Util.context.getString(R.string.error_getting_user_info))
            }
        }catch (e: NoInternetConnectionException){
            showInfoDialog(Util.context.getString(R.string.error_no_internet_connection))
        }
        // Every failure path ends here too, so the spinner does not stay over the error dialog.
        setLoading(false)
    }

    private fun setData(data: UserDataResponse){
        // Each matching key triggers a separate state update, and nullable response fields become
        // empty strings so the form never holds null.
        for (field in state.value.formFields){
            when(field.key){
                "NAME" -> onChangeField(field.key, data.nameUser)
                "SURNAME" -> onChangeField(field.key, data.surnameUser)
                "CECO" -> onChangeField(field.key, data.ceco)
                "SAP_USER_CODE" -> onChangeField(field.key, data.sapUserCode)
                "TITLE" -> onChangeField(field.key, data.title)
                "PHONE_NUMBER" -> onChangeField(field.key, data.phoneNumber?: "")
                "EMAIL" -> onChangeField(field.key, data.email?: "")
                "CARGO" -> onChangeField(field.key, data.cargo?: "")
                "EXTERNAL_COMPANY" -> onChangeField(field.key, data.externalCompany?: "")
                "FUNCTION" -> onChangeField(field.key, data.function?: "")
            }
        }
    }

    override fun onClickValidate() {}

    /**
     * Accept only closes the dialog by setting DialogState.None, and nothing is retried.
     */
    private fun showInfoDialog(text: String){
        setDialogState(
            DialogState.InfoDialogState(
                dialogTitle = Util.context.getString(R.string.title_dialog_confirmation),
                text = text,
                onClickAccept = {
                    resetDialog()
                }
            )
        )
    }
}
