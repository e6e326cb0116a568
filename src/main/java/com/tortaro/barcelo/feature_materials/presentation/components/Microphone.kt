/*
 * Shows a tappable microphone with a word label. Once the record-audio permission is granted, it
 * starts speech recognition in the device's language and shows a ripple until recognition reports
 * back. The permission result leads either to listening or to a warning dialog. The parser's
 * finish callback passes the error and the text to the caller and clears the ripple.
 */
package com.tortaro.barcelo.feature_materials.presentation.components

import android.Manifest
import android.app.Application
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import com.tortaro.barcelo.components.IconWord
import com.tortaro.barcelo.components.RippleAnimation
import com.tortaro.barcelo.compose_components.compose_dialogs.InfoDialog
import com.tortaro.barcelo.core.R
import com.tortaro.barcelo.feature_materials.presentation.VoiceToTextParser
import com.tortaro.barcelo.model.ErrorApp
import com.tortaro.barcelo.util.DialogState

@Composable
fun Microphone(
    onFinishedListening: (ErrorApp, String) -> Unit
) {
    val context = LocalContext.current
    var showAnimation by remember { mutableStateOf(false) }
    // The parser captures this callback only once, so reading it through updated state lets a
    // later recomposition with a new onFinishedListening still get the results, not the first
    // lambda.
    val currentOnFinishedListening by rememberUpdatedState(onFinishedListening)
    // Held by remember so a single parser lives as long as this composable stays in the
    // composition, and it is built on the application context rather than the activity.
    val voiceToText = remember {
        lazy {
            VoiceToTextParser(context.applicationContext as Application) { error, message ->
                currentOnFinishedListening.invoke(error, message)
                // Finishing, with or without an error, always stops the ripple, and this is the
                // only place that turns it off.
                showAnimation = false
            }
        }
    }
    var showWarningDialog by remember { mutableStateOf(false) }
    // Language code of the first configured locale, for example "es" for a Spanish locale, which
    // is passed to startListening.
    val lang = context.resources.configuration.locales.get(0).language

    val state by voiceToText.value.state.collectAsState()
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            // The delegated state is read when the permission result arrives, so a tap while
            // recognition is already speaking neither restarts it nor turns the ripple on.
            if (!state.isSpeaking) {
                showAnimation = true
                voiceToText.value.startListening(lang)
            }
        } else {
            // A refusal only raises the dialog, so nothing starts and the next tap asks for the
            // permission again.
            showWarningDialog = true
        }
    }

    Box(modifier = Modifier.size(40.dp),
        contentAlignment = Alignment.Center
    ) {
        // The ripple is drawn first inside the 40 dp box, so it sits behind the icon column at the
        // same size.
        if (showAnimation) {
            RippleAnimation(size = 40)
        }
        // The icon is a plain square, so its word sits below it, inside the same click.
        Column(modifier = Modifier.clickable {
            // Every tap goes through the permission request, and when the permission is already
            // held the launcher reports granted without showing a prompt.
            launcher.launch(Manifest.permission.RECORD_AUDIO)
        }, horizontalAlignment = Alignment.CenterHorizontally) {
            Icon(painter = painterResource(R.drawable.ic_microphone), "microphone", modifier = Modifier.size(20.dp))
            IconWord(R.string.word_voice, LocalContentColor.current)
        }

        // The dialog's dismiss action clears this flag, which is the only way the dialog closes.
        if (showWarningDialog) {
            InfoDialog(
                DialogState.InfoDialogState(
                    stringResource(R.string.title_message_dialog_permissions),
                    stringResource(R.string.message_dialog_permissions),
                ) { showWarningDialog = false })

        }
    }
}
