/*
 * Spins content supplied by the caller without end. An infinite transition drives an angle that
 * rotates a full-height wrapper, and the content receives a fill-size modifier so it fills that
 * wrapper.
 */
package com.tortaro.barcelo.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate

@Composable
fun CustomProgressIndicator(content: @Composable (Modifier) -> Unit) {
    val infiniteTransition = rememberInfiniteTransition()

    // alpha holds an angle in degrees, rising from 0 to 360 over 1000 ms and then restarting at 0,
    // so one full turn takes a second.
    val alpha by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(1000),
            repeatMode = RepeatMode.Restart
        )
    )

    // visible is fixed to true, so the wrapper always shows, and rotate sits first in the chain,
    // turning the whole full-height box.
    AnimatedVisibility(
        visible = true,
        modifier = Modifier
            .rotate(alpha)
            .fillMaxHeight(),
        content = { content(Modifier.fillMaxSize()) }
    )
}
