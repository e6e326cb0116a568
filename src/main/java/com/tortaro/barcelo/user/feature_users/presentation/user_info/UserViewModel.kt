/*
 * Base view model for the user forms: it owns the shared UserFormState flow, which each subclass
 * supplies through mState, and offers the helpers a form screen uses to render and edit it. Fields
 * live in a map keyed by identifiers such as NAME or TITLE, and edits replace one entry at a time.
 * The lookup functions translate those same keys into labels, menu entries, stored codes and
 * icons. Dropdown fields are stored as codes and turned back into display text by getFieldState,
 * while dialogs and back navigation are signalled through the state for the UI to act on.
 */
package com.tortaro.barcelo.user.feature_users.presentation.user_info

import androidx.lifecycle.ViewModel
import com.tortaro.barcelo.config.UserProperties
import com.tortaro.barcelo.model.FieldState
import com.tortaro.barcelo.user.R
import com.tortaro.barcelo.util.DialogState
import com.tortaro.barcelo.util.Util
import de.palm.composestateevents.consumed
import de.palm.composestateevents.triggered
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

abstract class UserViewModel : ViewModel(){

    abstract val mState: MutableStateFlow<UserFormState>
    /**
     * Read-only view of mState, so screens can observe the state but not change it directly.
     */
    val state: StateFlow<UserFormState>
        get() = mState.asStateFlow()

    /**
     * Only an existing key is replaced, and its error flag is cleared along with the new value; an
     * unknown fieldName leaves the map unchanged because mapValues keeps the same keys.
     */
    fun onChangeField(fieldName: String, content: String) {
        mState.update {
            it.copy(
                formFields = it.formFields.mapValues { attr ->
                    when {
                        attr.key == fieldName -> {
                            attr.value.copy(
                                value = content,
                                isError = false
                            )
                        }
                        else -> attr.value
                    }
                }
            )
        }
    }

    fun setLoading(loading: Boolean){
        mState.update {
            it.copy(loading = loading)
        }
    }

    fun getFieldLabel(key: String): String {
        return when(key)
        {
            "CECO" -> Util.context.getString(R.string.label_ceco)
            "SAP_USER_CODE" -> Util.context.getString(R.string.label_sap_user_code)
            "NAME" -> Util.context.getString(R.string.label_user_name)
            "SURNAME" -> Util.context.getString(R.string.label_user_surname)
            "TITLE" -> Util.context.getString(R.string.label_title)
            "PHONE_NUMBER" -> Util.context.getString(R.string.label_phone)
            "EMAIL" -> Util.context.getString(R.string.label_email)
            "CARGO" -> Util.context.getString(R.string.label_cargo)
            "EXTERNAL_COMPANY" -> Util.context.getString(R.string.label_external_company)
            "COMMENT" -> Util.context.getString(R.string.label_comment)
            "LOCALE" -> Util.context.getString(R.string.textview_language)
            "FUNCTION" -> Util.context.getString(R.string.label_function)
            else -> ""
        }
    }

    /**
     * Options pair with getValueList by position. For TITLE the first entry, masculine, stores
     * "0002" and the second, feminine, stores "0001". LOCALE entries line up with EN, ES and FR in
     * that order, and with the icons of getIconList.
     */
    fun getOptionsList(key: String): List<String> {
        return when(key)
        {
            "TITLE" -> listOf(
                Util.context.getString(R.string.treatment_masculine),
                Util.context.getString(R.string.treatment_femenine)
            )
            "LOCALE" -> listOf(Util.getLocaleList()[2], Util.getLocaleList()[0], Util.getLocaleList()[1])
            "FUNCTION" -> listOf(
                Util.context.getString(R.string.label_requester) + " - " + Util.context.getString(R.string.requests),
                Util.context.getString(R.string.label_requester) + " - " + Util.context.getString(R.string.purchase_orders)
            )
            else -> listOf()
        }
    }

    fun getValueList(key: String): List<String> {
        return when(key)
        {
            "TITLE" -> listOf("0002", "0001")
            "LOCALE" -> listOf("EN","ES","FR")
            "FUNCTION" -> listOf(
                "REQUESTER_FUNCTION", "PURCHASE_ORDER_FUNCTION"
            )
            else -> listOf()
        }
    }

    fun getMenuPlaceholder(key: String): String {
        return when(key)
        {
            "TITLE" -> Util.context.getString(R.string.hint_title)
            "LOCALE" -> Util.getLocaleFromCode(UserProperties.locale)
            "FUNCTION" -> Util.context.getString(R.string.hint_function)
            else -> ""
        }
    }

    /**
     * Reverse of the option/value pairing: turns a stored code back into its display text, and
     * gives an empty string for any unknown code, including an empty one.
     */
    fun getSelectedOptionFromValue(value: String): String{
        return when(value)
        {
            "0002" -> Util.context.getString(R.string.treatment_masculine)
            "0001" -> Util.context.getString(R.string.treatment_femenine)
            "EN" -> Util.getLocaleFromCode("EN")
            "ES" -> Util.getLocaleFromCode("ES")
            "FR" -> Util.getLocaleFromCode("FR")
            "REQUESTER_FUNCTION" -> {
                Util.context.getString(R.string.label_requester) + " - " +
                        Util.context.getString(R.string.requests)
            }
            "PURCHASE_ORDER_FUNCTION" ->{
                Util.context.getString(R.string.label_requester) + " - " +
                        Util.context.getString(R.string.purchase_orders)
            }
            else -> ""
        }
    }

    /**
     * For TITLE and LOCALE only the value is carried over, as display text, and every other
     * FieldState property takes its default. FUNCTION is returned as stored when isUserData is
     * true and translated otherwise. Keys missing from the map yield a default FieldState.
     */
    fun getFieldState(key: String): FieldState{
        return when(key)
        {
            "TITLE" -> FieldState(value = getSelectedOptionFromValue(mState.value.formFields["TITLE"]?.value ?:""))
            "LOCALE" -> FieldState(value = getSelectedOptionFromValue(mState.value.formFields["LOCALE"]?.value ?:""))
            "FUNCTION" -> {
                if(mState.value.isUserData){
                    mState.value.formFields[key]?: FieldState()
                }
                else FieldState(value = getSelectedOptionFromValue(mState.value.formFields["FUNCTION"]?.value ?:""))
            }
            else -> mState.value.formFields[key]?: FieldState()
        }
    }

    fun setDialogState(dialogState: DialogState) {
        mState.update {
            it.copy(dialogState = dialogState)
        }
    }

    /**
     * One-shot back event: the UI reacts to triggered and must call onBackEventConsumed afterwards
     * so the event does not fire again on the next state emission.
     */
    fun triggerOnBackEvent() {
        mState.update {
            it.copy(onBackEvent = triggered)
        }
    }

    fun onBackEventConsumed() {
        mState.update {
            it.copy(onBackEvent = consumed)
        }
    }

    fun getIconList(key: String): List<Int> {
        if (key == "LOCALE") {
            return listOf(
                R.mipmap.english,
                R.mipmap.spanish,
                R.mipmap.franc
            )
        }
        return emptyList()
    }

    fun resetDialog(){
        setDialogState(DialogState.None)
    }

    abstract fun onClickValidate()
}
