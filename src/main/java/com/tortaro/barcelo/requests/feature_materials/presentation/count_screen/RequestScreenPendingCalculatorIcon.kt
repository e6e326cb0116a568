package com.tortaro.barcelo.requests.feature_materials.presentation.count_screen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.tortaro.barcelo.components.IconWord
import com.tortaro.barcelo.feature_calculator.CalculatorViewModel
import com.tortaro.barcelo.core.R

internal class RequestScreenPendingCalculatorIcon(private val isPending: Boolean, private val calculatorViewModel: CalculatorViewModel, private val showDialog: MutableState<Boolean>) {

    @Composable
    operator fun invoke() {
        // When not pending, nothing is emitted: no 45 dp slot is kept and the dialog cannot be
        // opened from here.
        // The icon is a plain square, so its word sits below it, inside the same click.
        if (isPending) Column(
            modifier = Modifier.clickable {
                // Start the calculator with an empty expression
                calculatorViewModel.expression.value = ""
                // This only opens the dialog. Closing it is left to other holders of
                // showDialog.
                showDialog.value = true
            },
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_calculator_2),
                contentDescription = "Calculator",
                modifier = Modifier.size(45.dp),
                tint = Color.White
            )
            IconWord(R.string.calc_dialog_title)
        }
    }
}
