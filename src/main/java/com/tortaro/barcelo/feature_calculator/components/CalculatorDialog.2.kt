package com.tortaro.barcelo.feature_calculator.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.tortaro.barcelo.core.R

// Title of the calculator dialog, drawn in white
internal val calculatorDialogTitle: @Composable () -> Unit = {
    Text(text = stringResource(R.string.calc_dialog_title), color = Color.White)
}
