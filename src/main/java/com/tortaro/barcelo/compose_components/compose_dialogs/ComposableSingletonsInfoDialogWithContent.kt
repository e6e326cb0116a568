/*
 * Provides the same accept-confirmation label as the info dialog, held as a separate lambda for
 * the dialog with content.
 */
package com.tortaro.barcelo.compose_components.compose_dialogs

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.tortaro.barcelo.core.R

/**
 * This uses material3 Text, and its text and color are resolved from resources when composed.
 */
internal val infoDialogWithContentAcceptText: @Composable () -> Unit = {
    Text(
        text = stringResource(id = R.string.button_accept_confirmation),
        color = colorResource(id = R.color.colorBlack)
    )
}
