/*
 * Shows a switch followed by its label in one vertically centred row. The caller owns the checked
 * state: it receives each toggle through onCheckChange and must pass the new value back as checked
 * for the switch to flip.
 */
package com.tortaro.barcelo.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

@Composable
fun LabeledSwitch(
    label: String,
    fontSize: Int = 12,
    color: Color = Color.White,
    onCheckChange: (Boolean) -> Unit,
    checked: Boolean
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The check icon is set as thumb content in both states and is sized to the switch's
        // standard icon size.
        Switch(
            colors = BStoresComposeStyles.switchColors,
            checked = checked,
            thumbContent = {
                Icon(
                    imageVector = Icons.Filled.Check,
                    contentDescription = null,
                    modifier = Modifier.size(SwitchDefaults.IconSize)
                )
            },
            onCheckedChange = onCheckChange
        )
        Gap(width = 15)
        // Label size defaults to 12 sp and colour to white, and callers can override both.
        Text(
            text = label,
            color = color,
            fontSize = fontSize.sp
        )
    }
}
