/*
 * Draws a pulsing disc on a Canvas from one endlessly repeating progress value, which restarts at
 * 0 every 1200 ms.
 */
package com.tortaro.barcelo.components

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.tortaro.barcelo.core.R

/**
 * A circle of [size] dp that keeps growing from the centre and fading out (listening indicator).
 */
@Composable
fun RippleAnimation(size: Int) {
    val color = colorResource(id = R.color.colorYellow)
    val transition = rememberInfiniteTransition(label = "ripple")
    // Linear easing with Restart makes the circle jump back to nothing at the end of each cycle
    // instead of shrinking.
    val progress by transition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1200, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ),
        label = "rippleProgress"
    )
    Canvas(modifier = Modifier.size(size.dp)) {
        // this.size is the canvas size in pixels, not the size parameter. At progress 0.5 on a 100
        // px canvas, the radius is 25 px and the alpha 0.3.
        drawCircle(
            color = color.copy(alpha = 0.6f * (1f - progress)),
            radius = this.size.minDimension / 2f * progress
        )
    }
}
