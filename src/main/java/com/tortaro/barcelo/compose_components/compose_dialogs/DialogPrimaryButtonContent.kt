package com.tortaro.barcelo.compose_components.compose_dialogs

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import com.tortaro.barcelo.core.R

/**
 * Label of a dialog's primary button: upper-case, black, semibold (as newMaterialDialogAddText).
 */
@Composable
fun DialogPrimaryButtonContent(text: String) {
    Text(
        text = text.uppercase(),
        color = colorResource(id = R.color.colorBlack),
        fontWeight = FontWeight.SemiBold
    )
}
