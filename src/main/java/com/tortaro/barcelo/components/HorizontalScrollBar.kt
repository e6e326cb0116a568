package com.tortaro.barcelo.components

import androidx.compose.foundation.ScrollState
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.tortaro.barcelo.core.R

/**
 * Draws a thin bar at the bottom edge showing which part of a horizontally scrolled row
 * ([scrollState]) is visible. Put it before `horizontalScroll(scrollState)`. Nothing is drawn when
 * everything fits.
 */
fun Modifier.horizontalScrollBar(
    scrollState: ScrollState,
    height: Dp = 3.dp,
    color: Color? = null,
): Modifier = composed {
    val barColor = color ?: colorResource(id = R.color.colorYellow)
    drawWithContent {
        drawContent()
        val viewport = size.width
        val total = viewport + scrollState.maxValue
        if (scrollState.maxValue > 0 && total > 0f) {
            val barWidth = viewport * viewport / total
            val barX = (viewport - barWidth) * scrollState.value / scrollState.maxValue
            val barHeight = height.toPx()
            drawRoundRect(
                color = barColor,
                topLeft = Offset(barX, size.height - barHeight),
                size = Size(barWidth, barHeight),
                cornerRadius = CornerRadius(barHeight / 2f)
            )
        }
    }
}
