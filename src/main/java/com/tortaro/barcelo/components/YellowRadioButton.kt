/*
 * Shows a radio button with a white label in one row. The caller owns the selection through
 * checked and hears of taps through onClick, which receives this option's value so that one
 * handler can serve a whole group.
 */
package com.tortaro.barcelo.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource

import com.tortaro.barcelo.core.R

@Composable
fun YellowRadioButton(
    modifier: Modifier = Modifier,
    checked: Boolean,
    onClick: (value: String) -> Unit,
    text: String,
    value: String
) {
    // The whole row is clickable, so tapping the label selects the option as well as tapping the
    // circle.
    Row(
        modifier = modifier
            .clickable { onClick(value) },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The selected and unselected colors are the same yellow, so only the filled dot tells the
        // states apart.
        RadioButton(
            selected = checked,
            onClick = { onClick(value) },
            colors = RadioButtonDefaults.colors(
                selectedColor = colorResource(R.color.colorYellow),
                unselectedColor = colorResource(R.color.colorYellow)
            )
        )
        Text(
            text = text,
            color = Color.White
        )
    }
}
