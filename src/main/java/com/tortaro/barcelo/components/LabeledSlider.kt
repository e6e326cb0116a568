/*
 * Draws a titled slider bound to a field's text value: a white label, a 20 dp gap, a yellow-styled
 * slider over min..max, then a row with the current value on the left and max on the right. The
 * four elements go straight into the caller's layout, so the caller's container stacks them. The
 * slider never writes to the field itself. It passes each new float to onValueChange, and the
 * thumb moves only once the caller stores that value back into fieldState.
 */
package com.tortaro.barcelo.components

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.tortaro.barcelo.core.R
import com.tortaro.barcelo.model.FieldState

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LabeledSlider(fieldState: FieldState, label: String, onValueChange: (Float) -> Unit, min: Int, max: Int) {
    Text(
        text = label,
        color = Color.White,
        fontSize = 15.sp
    )
    Spacer(modifier = Modifier.height(20.dp))
    // An empty value puts the thumb at min. Any other text must parse as a float, or toFloat
    // throws.
    val value = if (fieldState.value.isNotEmpty()) fieldState.value.toFloat() else min.toFloat()
    Slider(
        value = value,
        colors = SliderDefaults.colors(
            thumbColor = colorResource(R.color.colorYellow),
            activeTrackColor = colorResource(R.color.colorYellow),
            inactiveTrackColor = colorResource(R.color.colorYellowInactive)
        ),
        thumb = ComposableSingletons_LabeledSliderKt.`lambda-1`,
        track = ComposableSingletons_LabeledSliderKt.`lambda-2`,
        valueRange = min.toFloat()..max.toFloat(),
        onValueChange = onValueChange
    )
    Row(verticalAlignment = Alignment.Top) {
        Column(
            modifier = Modifier.weight(1f),
            horizontalAlignment = Alignment.Start
        ) {
            // Falls back to min when the text is not a whole number, so "7.5" places the thumb at
            // 7.5 but reads as min here.
            Text(
                text = fieldState.value.toIntOrNull()?.toString() ?: min.toString(),
                color = Color.White
            )
        }
        // Both columns have equal weight, so each takes half the row and max sits flush right.
        Column(
            modifier = Modifier.weight(1f),
            horizontalAlignment = Alignment.End
        ) {
            Text(
                text = "$max",
                color = Color.White
            )
        }
    }
}
