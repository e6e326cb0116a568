/*
 * Holds one stored composable lambda that draws a full-width dialog title bar, with a fixed "INFO"
 * title over the dialog title color.
 */
package com.tortaro.barcelo.compose_components.compose_dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.tortaro.barcelo.core.R

/**
 * The background is applied before the padding, so the color also fills the 15dp horizontal and
 * 20dp vertical padded area around the title.
 */
internal val infoDialogTopBar: @Composable () -> Unit = {
    DialogTopBar(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(id = R.color.colorTitleDialog))
            .padding(horizontal = 15.dp, vertical = 20.dp),
        dialogTitle = "INFO"
    )
}
