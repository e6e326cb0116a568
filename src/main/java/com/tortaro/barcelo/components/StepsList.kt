/*
 * Draws a vertical timeline of text steps. StepsList puts each string in a lazy column and tells
 * Step, from its index, whether it is the first or last step. Step draws a fixed-height row with
 * an orange dot between two thin orange segments, and the text beside it. The lower segment of one
 * row meets the upper segment of the next row, so the segments join into one line, and that line
 * stops at the first and last dots.
 */
package com.tortaro.barcelo.components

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
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.tortaro.barcelo.core.R

@Composable
fun StepsList(
    modifier: Modifier = Modifier,
    steps: List<String>,
    stepHeight: Dp = 75.dp
) {
    LazyColumn(
        modifier = modifier
        ){
        // With one step, both flags are true, so only its dot is drawn; an empty list draws
        // nothing.
        itemsIndexed(steps) { index, step ->
            Step(
                step = step,
                isFirstStep = index == 0,
                isLastStep = index == steps.size - 1,
                height = stepHeight
            )
        }
    }
}

@Composable
fun Step(
    step: String,
    isFirstStep: Boolean,
    isLastStep: Boolean,
    height : Dp
) {
    // The fixed height gives the weighted segments a height to share: with 75.dp, the 23.dp dot
    // leaves 26.dp for each segment, which centres the dot.
    Row(
        modifier = Modifier.height(height),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // This segment is transparent on the first step, so the line does not reach above the
            // first dot.
            Box(
                modifier = Modifier
                    .background(
                        color = if (isFirstStep) Color.Transparent
                        else colorResource(id = R.color.colorOrange)
                    )
                    .width(3.dp)
                    .weight(1f)
            )
            Box(
                modifier = Modifier
                    .background(color = colorResource(id = R.color.colorOrange), shape = CircleShape)
                    .size(23.dp)
            )
            // This segment is transparent on the last step, so the line ends at the last dot.
            Box(
                modifier = Modifier
                    .background(
                        color = if (isLastStep) Color.Transparent
                        else colorResource(id = R.color.colorOrange)
                    )
                    .width(3.dp)
                    .weight(1f)
            )
        }
        Spacer(Modifier.width(10.dp))
        // Filling the row height with centred arrangement puts the text at the same height as the
        // centred dot.
        Column(
            modifier = Modifier.fillMaxHeight(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = step ,
                color = Color.White,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily.SansSerif
            )
        }
    }
}
