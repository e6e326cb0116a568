/*
 * Stores two composable lambdas, a semi-bold uppercase add label and a loading indicator, both
 * drawn in black from resources.
 */
package com.tortaro.barcelo.compose_components.compose_dialogs

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.tortaro.barcelo.compose_components.LoadingView
import com.tortaro.barcelo.core.R

/**
 * This uses Material 2 Text, unlike the material3 labels in the other files. Kotlin's uppercase()
 * applies root-locale rules, so the letter case does not follow the device language.
 */
internal val newMaterialDialogAddText: @Composable () -> Unit = {
    Text(
        text = stringResource(id = R.string.label_add).uppercase(),
        color = colorResource(id = R.color.colorBlack),
        fontWeight = FontWeight.SemiBold
    )
}

internal val newMaterialDialogLoading: @Composable () -> Unit = {
    LoadingView(color = colorResource(id = R.color.colorBlack))
}
