/*
 * Shows a circular progress spinner with a 4 dp stroke, yellow from resources unless the caller
 * passes another colour.
 */
package com.tortaro.barcelo.compose_components

import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import com.tortaro.barcelo.core.R

@Composable
fun LoadingView(color: Color = colorResource(id = R.color.colorYellow)) {
    CircularProgressIndicator(
        color = color,
        strokeWidth = 4.dp
    )
}
