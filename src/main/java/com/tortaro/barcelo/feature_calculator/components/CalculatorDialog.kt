package com.tortaro.barcelo.feature_calculator.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.tortaro.barcelo.core.R

import com.tortaro.barcelo.feature_calculator.CalculatorViewModel
import com.tortaro.barcelo.ui.theme.mediumDarkGray

/**
 * A custom calculator dialog composable that wraps a CalculatorUI inside an AlertDialog.
 *
 * This dialog provides a standard interface for user confirmation and cancellation
 * while hosting the calculator functionality.
 *
 * @param primaryButtonText The text for the primary (confirm) button.
 * @param secondaryButtonText The text for the secondary (cancel) button.
 * @param onClickPrimary Callback for when the user clicks the primary button.
 * @param onClickSecondary Callback for when the user clicks the secondary button.
 * @param onDismissRequest Callback for when the user dismisses the dialog.
 * @param viewModel The [CalculatorViewModel] instance to be passed to the CalculatorUI.
 */
@Composable
fun CalculatorDialog(
    primaryButtonText: String,
    secondaryButtonText: String,
    onClickPrimary: () -> Unit,
    onClickSecondary: () -> Unit,
    onDismissRequest: () -> Unit,
    viewModel: CalculatorViewModel
) {
    // AlertDialog draws in its own dialog window, so this Column's red background and arrangement
    // do not style the dialog; the dialog's surface color comes from containerColor instead.
    Column(
        modifier = Modifier
            .background(Color.Red, RoundedCornerShape(10f)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A back press or a tap outside calls onDismissRequest, which is separate from
        // onClickSecondary. Neither button closes the dialog by itself, so the caller must stop
        // composing it.
        AlertDialog(
            onDismissRequest = {
                onDismissRequest()
            },
            confirmButton = {
                TextButton(
                    onClick = { onClickPrimary() }
                ) {
                    // The label color is fixed to white rather than taken from the theme, so it
                    // stays white whatever theme is active.
                    Text(primaryButtonText, color = Color.White)
                }
            },
            dismissButton = {
                TextButton(
                    onClick = { onClickSecondary() }
                ) {
                    Text(secondaryButtonText, color = Color.White)
                }
            },
            title = calculatorDialogTitle,
            text = {
                CalculatorUI(viewModel)
            },
            containerColor = mediumDarkGray,
        )
    }
}

// Title of the calculator dialog, drawn in white
internal val calculatorDialogTitle: @Composable () -> Unit = {
    Text(text = stringResource(R.string.calc_dialog_title), color = Color.White)
}
