/*
 * A single-choice list in which each row, not the radio button, takes the tap. The checked state
 * is worked out afresh from selected, so the group holds no state and shows a new choice only
 * after the caller passes it back.
 */
package com.tortaro.barcelo.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.Role
import com.tortaro.barcelo.core.R

/**
 * Column of radio buttons: option i is shown as labels[i] (or the option itself when no label is
 * given) and is checked when it equals [selected]; tapping a row calls [onSelect] with options[i].
 */
@Composable
fun RadioGroup(
    modifier: Modifier = Modifier,
    options: List<String>,
    labels: List<String> = options,
    selected: String,
    onSelect: (String) -> Unit,
) {
    // selectableGroup marks the rows as one group for accessibility services.
    Column(modifier = modifier.selectableGroup()) {
        // Every option equal to selected is checked, so duplicate option strings light up
        // together.
        options.forEachIndexed { index, option ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .selectable(
                        selected = option == selected,
                        onClick = { onSelect(option) },
                        role = Role.RadioButton
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // onClick is null, so the button takes no taps of its own and the whole row, with
                // its RadioButton role, is the target.
                RadioButton(
                    selected = option == selected,
                    onClick = null,
                    colors = RadioButtonDefaults.colors(
                        selectedColor = colorResource(id = R.color.colorYellow),
                        unselectedColor = Color.LightGray
                    )
                )
                // The label falls back to the option when labels is shorter than options.
                Text(text = labels.getOrElse(index) { option }, color = Color.White)
            }
        }
    }
}
