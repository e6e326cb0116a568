/*
 * Renders a vertical list of text steps, each row drawn as a yellow connector line, a circular
 * marker and the step text beside it. AnimatedStepsList passes each string and its position to
 * Step2. Step2 uses isFirst and isLast to hide the connector above the first marker and below the
 * last, so the lines join into one track between markers. Every row shares one fixed height, 75.dp
 * by default.
 */
package com.tortaro.barcelo.components.compose_signature_library

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tortaro.barcelo.core.R

@Composable
fun AnimatedStepsList(
    modifier: Modifier = Modifier,
    steps: List<String>,
    stepHeight: Dp = 75.dp,
) {
    LazyColumn(modifier = modifier) {
        // The index is used only to flag the ends: with one step, both flags are true and the row
        // shows just the marker. An empty list renders nothing.
        itemsIndexed(steps) { index, step ->
            Step2(
                step = step,
                isFirst = index == 0,
                isLast = index == steps.size - 1,
                height = stepHeight
            )
        }
    }
}

@Composable
fun Step2(
    step: String,
    isFirst: Boolean,
    isLast: Boolean,
    height: Dp,
) {
    Row(modifier = Modifier.height(height)) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // Top connector. Its .4f weight and the bottom connector's equal weight split the
            // height left over after the 23.dp circle, which keeps the marker vertically centred.
            // Painting the segment transparent, rather than removing it, keeps that spacing.
            Box(
                modifier = Modifier
                    .background(
                        if (isFirst) Color.Transparent else colorResource(R.color.colorYellow)
                    )
                    .width(3.dp)
                    .weight(.4f)
            )
            Box(
                modifier = Modifier
                    .background(colorResource(R.color.colorYellow), CircleShape)
                    .size(23.dp)
            )
            Box(
                modifier = Modifier
                    .background(
                        if (isLast) Color.Transparent else colorResource(R.color.colorYellow)
                    )
                    .width(3.dp)
                    .weight(.4f)
            )
        }
        Spacer(modifier = Modifier.width(10.dp))
        // Filling the row height and centring vertically keeps the text level with the marker.
        Column(
            modifier = Modifier.fillMaxHeight(),
            verticalArrangement = Arrangement.Center
        ) {
            Text(
                text = step,
                color = Color.Black,
                fontSize = 20.sp,
            )
        }
    }
}
