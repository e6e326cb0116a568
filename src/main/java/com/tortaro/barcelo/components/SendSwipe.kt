/*
 * A swipe-to-confirm track: a pointer-input handler moves a knob within the measured track width
 * and, on release, decides whether the swipe counts. Four pieces of state work together:
 * trackWidth from layout, dragX for the finger position, dragging as a 0/1 flag, and the animated
 * shownX used once the finger lifts.
 */
package com.tortaro.barcelo.components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.tortaro.barcelo.core.R
import kotlin.math.roundToInt

/**
 * "Swipe to send" bar: [content] is the label in the track; dragging the knob to the right end
 * (80 % of the way or more) calls [onSwipe] once, and the knob goes back to the start.
 */
@Composable
fun SendSwipe(
    modifier: Modifier = Modifier,
    onSwipe: () -> Unit,
    content: @Composable () -> Unit,
) {
    val knobSize = 50.dp
    // The knob width in pixels, because drag amounts and the track width are in pixels.
    val knobPx = with(LocalDensity.current) { knobSize.toPx() }
    var trackWidth by remember { mutableIntStateOf(0) }
    var dragX by remember { mutableFloatStateOf(0f) }
    var dragging by remember { mutableIntStateOf(0) }
    // The farthest the knob's left edge may go. A 400 px track and a 100 px knob give 300 px, so
    // release must be at 240 px or more. Before the first measure this is 0, which blocks onSwipe.
    val maxX = (trackWidth - knobPx).coerceAtLeast(0f)
    // While dragging, the target follows dragX. After release the target becomes 0, so the knob
    // animates back from where it was.
    val shownX by animateFloatAsState(
        targetValue = if (dragging == 1) dragX else 0f,
        label = "sendSwipeKnob"
    )

    // onSizeChanged comes after the padding, so trackWidth is the width inside the 5 dp inset.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(knobSize + 10.dp)
            .padding(5.dp)
            .clip(RoundedCornerShape(50))
            .background(colorResource(id = R.color.colorPrimary))
            .onSizeChanged { trackWidth = it.width }
            .pointerInput(maxX) {
                // pointerInput is keyed on maxX, so this handler restarts with the new limit when
                // the track is resized. dragX is clamped to 0..maxX, and the reset on end runs
                // only after the threshold check.
                detectHorizontalDragGestures(
                    onDragStart = {
                        dragging = 1
                        dragX = 0f
                    },
                    onDragEnd = {
                        if (maxX > 0f && dragX >= maxX * 0.8f) onSwipe()
                        dragging = 0
                        dragX = 0f
                    },
                    onDragCancel = {
                        dragging = 0
                        dragX = 0f
                    },
                    onHorizontalDrag = { change, amount ->
                        change.consume()
                        dragX = (dragX + amount).coerceIn(0f, maxX)
                    }
                )
            },
        contentAlignment = Alignment.Center
    ) {
        content()
        // During a drag the knob follows the finger directly, with no animation lag; after release
        // it shows the animated value.
        Box(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .offset { IntOffset((if (dragging == 1) dragX else shownX).roundToInt(), 0) }
                .size(knobSize)
                .clip(CircleShape)
                .background(colorResource(id = R.color.colorYellow)),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                contentDescription = null,
                tint = colorResource(id = R.color.colorBackgroundDark)
            )
        }
    }
}
