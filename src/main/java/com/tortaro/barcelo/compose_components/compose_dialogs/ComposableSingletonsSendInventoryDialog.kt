/*
 * Provides the two button labels of the send-inventory dialog as stored composable lambdas. Both
 * are uppercased, with cancel drawn in white and send in black.
 */
package com.tortaro.barcelo.compose_components.compose_dialogs

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.tortaro.barcelo.core.R

/**
 * uppercase() uses root-locale rules, so the cancel text changes case the same way in every device
 * language.
 */
internal val sendInventoryDialogCancelText: @Composable () -> Unit = {
    Text(
        text = stringResource(id = R.string.cancel).uppercase(),
        color = colorResource(id = R.color.colorWhite)
    )
}

/**
 * Drawn in black, unlike the white cancel label, so the two labels differ in text color.
 */
internal val sendInventoryDialogSendText: @Composable () -> Unit = {
    Text(
        text = stringResource(id = R.string.button_send_summary_order).uppercase(),
        color = colorResource(id = R.color.colorBlack)
    )
}
