/*
 * Renders a user form from UserViewModel's state flow. It collects the state, shows whichever
 * dialog the state asks for, and lays out one input per form field inside a scaffold, with a
 * loading overlay on top. The isUserData flag picks the mode. When it is false, fields are
 * editable, selectable keys use a dropdown, and a check button asks the view model to validate.
 * When it is true, fields are read-only and a button under the list calls onNavigate. Every edit
 * goes back through viewModel.onChangeField with the field key.
 */
package com.tortaro.barcelo.user.feature_users.presentation.user_info.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.rememberScaffoldState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.tortaro.barcelo.components.IconDropMenu
import com.tortaro.barcelo.components.LabeledTextField
import com.tortaro.barcelo.components.PrimaryButton
import com.tortaro.barcelo.compose_components.LoadingView
import com.tortaro.barcelo.compose_components.compose_dialogs.InfoDialog
import com.tortaro.barcelo.compose_components.compose_dialogs.TwoOptionsDialog
import com.tortaro.barcelo.user.R
import com.tortaro.barcelo.user.commons.UserStyles
import com.tortaro.barcelo.user.feature_users.presentation.user_info.UserViewModel
import com.tortaro.barcelo.util.DialogState

import de.palm.composestateevents.EventEffect

@Composable
fun UserInfoScreen(
    viewModel: UserViewModel,
    onNavigate: () -> Unit = {},
    toolbar: @Composable () -> Unit,
    onBack: () -> Unit
) {
    // Collection follows the lifecycle, so the screen stops observing the state flow while it is
    // not at least started.
    val state by viewModel.state.collectAsStateWithLifecycle()
    val scaffoldState = rememberScaffoldState()

    // Runs onBack once for each back event. onBackEventConsumed is passed so the view model can
    // clear the event, which keeps a later recomposition from navigating again.
    EventEffect(event = state.onBackEvent, onConsumed = viewModel::onBackEventConsumed, action = { onBack() })

    // Any dialog state other than these two subtypes, including null, shows no dialog.
    when(val dialogState = state.dialogState){
        is DialogState.TextDialogState -> {
            // The dialog's content is swapped for a white, padded Text built from the state's own
            // text before it is handed to TwoOptionsDialog.
            TwoOptionsDialog(dialogState = dialogState.copyWithText(content = {
                Text(
                    text = dialogState.text,
                    modifier = Modifier.padding(horizontal = 20.dp), color = Color.White,
                    fontSize = 16.sp
                )
            }))
        }

        is DialogState.InfoDialogState -> {
            InfoDialog(dialogState = dialogState)
        }
        else -> {}
    }


    // The Box fills the screen so the loading view, composed after the Scaffold, is centred and
    // drawn above it.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Scaffold(scaffoldState = scaffoldState, topBar = toolbar,
            floatingActionButton = {
                if (!state.isUserData) {
                    FloatingActionButton(
                        onClick = { viewModel.onClickValidate() },
                        backgroundColor = colorResource(id = R.color.colorYellow)
                    ) {
                        // The content description is a fixed literal, not a string resource.
                        Icon(Icons.Default.Check, contentDescription = "Add employee")
                    }
                }
            },
            backgroundColor = colorResource(id = R.color.colorBackground),
           ) {
            Column(modifier =  Modifier.fillMaxWidth()) {
                // weight(1f) gives the scrolling field list the height left over, so the new-user
                // button below it stays on screen however long the form is.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = 20.dp, vertical = 5.dp)
                        .verticalScroll(rememberScrollState())
                ) {
                    // Fields are drawn in the map's iteration order, and value.value is the
                    // current stored value of each field.
                    state.formFields.forEach { (key, value) ->

                        // Selectable fields use a dropdown while the form is editable
                        if (!state.isUserData && (key == "TITLE" || key == "FUNCTION" || key == "LOCALE")) {
                            // All four lookups are keyed by the field key, so adding a selectable
                            // key means the view model must answer for it here too.
                            val optionsList = viewModel.getOptionsList(key)
                            val valueList = viewModel.getValueList(key)
                            val iconList = viewModel.getIconList(key)
                            val menuPlaceholder = viewModel.getMenuPlaceholder(key)
                            // Picking an option sends the chosen value back under this field's
                            // key. The selected option is recovered from the stored value, so the
                            // menu reflects state rather than its own memory.
                            IconDropMenu(
                                options = optionsList,
                                values = valueList,
                                icons = iconList,
                                placeholder = menuPlaceholder,
                                onClick = {},
                                onValueChangedEvent = { key1 -> viewModel.onChangeField(key, key1) },
                                selectedValue = viewModel.getSelectedOptionFromValue(value.value),
                                label = viewModel.getFieldLabel(key)
                            )
                        } else {
                            // In read-only mode the dropdown keys (TITLE, FUNCTION, LOCALE) also
                            // land in this branch and display as plain text fields.
                            val modifier = Modifier.fillMaxWidth()
                            val fieldState = viewModel.getFieldState(key)
                            val userData = state.isUserData
                            val fieldLabel = viewModel.getFieldLabel(key)
                            // The key picks the keyboard type. For example, "PHONE_NUMBER" gets a
                            // phone keypad, "EMAIL" an email keyboard, and any other key a text
                            // keyboard.
                            val options = KeyboardOptions.Default.copy(
                                keyboardType = when (key) {
                                    "PHONE_NUMBER" -> KeyboardType.Phone
                                    "EMAIL" -> KeyboardType.Email
                                    else -> KeyboardType.Text
                                }
                            )
                            // readOnly follows isUserData. The change callback is always wired,
                            // but the field blocks edits in read-only mode.
                            LabeledTextField(
                                modifier = modifier,
                                fieldState = fieldState,
                                onValueChange = { valueChange: String ->
                                    viewModel.onChangeField(
                                        key,
                                        valueChange
                                    )
                                },
                                readOnly = userData,
                                label = fieldLabel,
                                keyboardOptions = options
                            )
                        }
                        // This spacer follows every field, so spacing stays uniform whichever
                        // input type was drawn.
                        Spacer(modifier = UserStyles.spacerModifier)
                    }
                    Spacer(modifier = Modifier.height(5.dp))
                }
                // The new-user button appears only when the screen shows existing data.
                if (state.isUserData) {
                    Box(
                        modifier = Modifier.padding(horizontal = 20.dp, vertical = 10.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        PrimaryButton(modifier = Modifier.fillMaxWidth(), stringResource(R.string.label_new_user), onClick = { onNavigate() })
                        Spacer(modifier = UserStyles.spacerModifier)
                    }
                }
            }
        }
        // While loading, the overlay covers the form. It is drawn last so it sits on top.
        if (state.loading) {
            LoadingView()
        }
    }
}
