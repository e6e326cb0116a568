/*
 * Accept-confirmation label for the ratings dialog, stored as one reusable composable lambda.
 */
package com.tortaro.barcelo.compose_components.compose_dialogs

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.tortaro.barcelo.core.R

/**
 * Drawn in black from resources, and the string keeps its resource casing because it is not
 * uppercased.
 */
internal val ratingsDialogAcceptText: @Composable () -> Unit = {
    Text(
        text = stringResource(id = R.string.button_accept_confirmation),
        color = colorResource(id = R.color.colorBlack)
    )
}
