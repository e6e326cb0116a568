/*
 * Draws the login form over a dark background and sends every user action to LoginViewModel. The
 * screen recomposes from the view model's state flow, which drives the fields, the switch, the
 * version text, the loading overlay and the info dialog. One effect runs once when the screen
 * enters composition. It checks the app version and then tries a saved-credential sign-in. A
 * second effect watches goToConfiguration and hands navigation to the caller's callback.
 */
package com.tortaro.barcelo.feature_login.presentation

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tortaro.barcelo.R
import com.tortaro.barcelo.components.LabeledSwitch
import com.tortaro.barcelo.components.LabeledTextField
import com.tortaro.barcelo.components.PrimaryButton
import com.tortaro.barcelo.compose_components.LoadingView
import com.tortaro.barcelo.compose_components.compose_dialogs.InfoDialog
import com.tortaro.barcelo.util.DialogState

/**
 * Login form: user, password, save-credentials switch and login button, with the app version
 * below. On start the app version is checked and a saved credential, if any, signs in; when the
 * view model asks for the configuration screen, onConfigurationClick opens it.
 */
@Composable
fun LoginScreen(viewModel: LoginViewModel, onConfigurationClick: () -> Unit) {
    // collectAsState subscribes while the screen is composed, and each new state value triggers
    // recomposition of the readers below.
    val state by viewModel.state.collectAsState()
    val context = LocalContext.current

    // Keyed on Unit, so these calls run once per entry into composition, not on every
    // recomposition. They run in order in one coroutine, so the saved-credential sign-in starts
    // only after appUsesLatestVersion returns.
    LaunchedEffect(Unit) {
        viewModel.appUsesLatestVersion(context, redirectToLogin = false)
        viewModel.signInWithSavedCredential()
    }
    // The effect restarts whenever the flag changes value. It calls onConfigurationClick once per
    // change to true, and does nothing when the flag is false.
    LaunchedEffect(state.goToConfiguration) {
        if (state.goToConfiguration) onConfigurationClick()
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.colorBackgroundDark)),
        contentAlignment = Alignment.Center
    ) {
        // verticalScroll lets the form scroll when the keyboard or a short screen leaves too
        // little height. spacedBy with CenterVertically keeps 16 dp gaps and centres the group
        // when it fits.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically)
        ) {
            // A null contentDescription makes accessibility services skip the logo as decoration.
            Image(
                painter = painterResource(id = R.drawable.zen_bstores_logo),
                contentDescription = null,
                modifier = Modifier.height(96.dp)
            )
            // The field shows whatever state.user holds, so each keystroke appears only once the
            // view model writes it back into state.
            LabeledTextField(
                modifier = Modifier.fillMaxWidth(),
                fieldState = state.user,
                onValueChange = { viewModel.onChangeUser(it) },
                label = stringResource(id = R.string.login_user_label)
            )
            // The password keyboard and masking affect only input and display. The value in
            // state.password is still the typed text.
            LabeledTextField(
                modifier = Modifier.fillMaxWidth(),
                fieldState = state.password,
                onValueChange = { viewModel.onChangePassword(it) },
                label = stringResource(id = R.string.login_password_label),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                visualTransformation = PasswordVisualTransformation()
            )
            // The switch reflects state.saveCredentials, so it moves only after setSaveCredentials
            // updates state.
            LabeledSwitch(
                label = stringResource(id = R.string.login_save_credentials),
                onCheckChange = { viewModel.setSaveCredentials(it) },
                checked = state.saveCredentials
            )
            // goLogin takes no arguments, so login uses the user and password the view model
            // already holds from the change callbacks.
            PrimaryButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(id = R.string.login_button),
                onClick = { viewModel.goLogin() }
            )
            Text(text = state.version.value, color = Color.White, fontSize = 12.sp)
        }

        // Drawn after the Column inside the Box, so the loading view and any info dialog sit on
        // top of the form.
        if (state.isLoading) {
            LoadingView()
        }
        (state.dialogState as? DialogState.InfoDialogState)?.let { InfoDialog(it) }
    }
}
