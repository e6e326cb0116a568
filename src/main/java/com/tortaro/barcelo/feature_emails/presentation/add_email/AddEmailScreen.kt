/*
 * Renders a form for adding an email address, driven by the state flow of a BaseEmailViewModel.
 * Typed text goes to the view model through onEmailEntered, and the button passes the current
 * field value to onAddEmail. The view model answers with one-shot events: a snackbar message, or
 * an email-added signal that calls the onEmailAdded callback. Each event is reported back as
 * consumed so that it is handled once. A lifecycle observer asks the view model to reload all
 * emails each time the screen resumes.
 */
package com.tortaro.barcelo.feature_emails.presentation.add_email

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.tortaro.barcelo.components.BStoresComposeStyles
import com.tortaro.barcelo.components.FilledTextField
import com.tortaro.barcelo.components.PrimaryButton
import com.tortaro.barcelo.core.R
import com.tortaro.barcelo.feature_emails.presentation.BaseEmailViewModel

import de.palm.composestateevents.EventEffect

import kotlinx.coroutines.launch

@Composable
fun AddEmailScreen(
    viewModel: BaseEmailViewModel,
    onEmailAdded: () -> Unit,
    toolBar: @Composable () -> Unit
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, so state
    // updates only reach the screen while it is visible.
    val state by viewModel.state.collectAsStateWithLifecycle()
    // showSnackbar is a suspend function that waits until the snackbar is dismissed or times out,
    // so it is launched in this composition-bound scope.
    val coroutineScope = rememberCoroutineScope()
    val scaffoldState = rememberScaffoldState()

    val lifecycleOwner = LocalLifecycleOwner.current

    // load the data when the screen is resumed
    DisposableEffect(lifecycleOwner) {
        // ON_RESUME also fires when the screen is first shown, so this covers the initial load as
        // well as returning from another screen.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                viewModel.getAllEmails()
            }
        }
        // Keyed on lifecycleOwner, so if the owner changes, the old observer is disposed and a new
        // one is registered.
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            // Without this removal, the observer would stay attached to the lifecycle and keep
            // triggering reloads after the screen leaves composition.
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    // Calling onConsumed lets the view model reset the event, so a recomposition does not show the
    // same message again.
    EventEffect(
        event = state.showSnackbarEvent,
        onConsumed = viewModel::onShowSnackbarEventConsumed,
        action = { message ->
            coroutineScope.launch {
                scaffoldState.snackbarHostState.showSnackbar(message)
            }
        },
    )

    // The same consume rule applies here, so the navigation callback runs once for each successful
    // add.
    EventEffect(
        event = state.emailAddedEvent,
        onConsumed = viewModel::onEmailAddedEventConsumed,
        action = { onEmailAdded() },
    )

    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        scaffoldState = scaffoldState,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The toolbar is supplied by the caller and sits above the black header bar.
            toolBar()

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.Black)
                    .padding(
                        horizontal = 0.dp,
                        vertical = 15.dp
                    ),
                contentAlignment = Alignment.CenterStart
            ) {
                Text(
                    text = stringResource(id = R.string.textview_info_add_email).uppercase(),
                    modifier = Modifier
                        .padding(
                            start = 20.dp
                        ),
                    color = Color.White,
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Bold,
                )
            }

            Column(
                modifier = Modifier.padding(45.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(modifier = Modifier.height(50.dp))

                // Each keystroke goes to onEmailEntered and comes back as new state.
                // KeyboardType.Email only changes the soft keyboard layout and does not validate
                // the input.
                FilledTextField(
                    modifier = Modifier.fillMaxWidth(),
                    label = stringResource(id = R.string.label_email),
                    text = state.emailField,
                    onTextChange = viewModel::onEmailEntered,
                    singleLine = true,
                    colors = BStoresComposeStyles.filledTextFieldLight,
                    keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Email)
                )

                Spacer(modifier = Modifier.height(20.dp))

                PrimaryButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(id = R.string.button_add_email).uppercase(),
                    onClick = { viewModel.onAddEmail(state.emailField.value) },
                    textSize = 18.sp,
                    cornerRadius = 10,
                )
            }
        }
    }
}
