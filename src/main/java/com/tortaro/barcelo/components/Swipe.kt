package com.tortaro.barcelo.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.tortaro.barcelo.core.R

/**
 * Row that can be swiped: right-to-left calls [onSwipe] over a red band with a bin (only when
 * [showIcon]); left-to-right calls [onCount] when one is given. The row always slides back, the
 * callers decide (e.g. through a confirmation dialog) what happens to it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun Swipe(
    modifier: Modifier = Modifier,
    onSwipe: () -> Unit,
    showIcon: Boolean = true,
    onCount: (() -> Unit)? = null,
    content: @Composable () -> Unit,
) {
    val state = rememberSwipeToDismissBoxState(
        confirmValueChange = { value ->
            when (value) {
                // Both settle there; the effect below calls onSwipe or onCount once (this callback
                // can run twice per swipe) and slides the row back.
                SwipeToDismissBoxValue.EndToStart -> Unit
                SwipeToDismissBoxValue.StartToEnd -> Unit
                SwipeToDismissBoxValue.Settled -> Unit
            }
            value == SwipeToDismissBoxValue.StartToEnd ||
                (value == SwipeToDismissBoxValue.EndToStart && showIcon)
        }
    )
    LaunchedEffect(state.currentValue) {
        if (state.currentValue == SwipeToDismissBoxValue.StartToEnd) {
            onCount?.invoke()
            state.snapTo(SwipeToDismissBoxValue.Settled)
        } else if (state.currentValue == SwipeToDismissBoxValue.EndToStart) {
            onSwipe()
            state.snapTo(SwipeToDismissBoxValue.Settled)
        }
    }
    SwipeToDismissBox(
        state = state,
        modifier = modifier,
        enableDismissFromStartToEnd = onCount != null,
        enableDismissFromEndToStart = showIcon,
        backgroundContent = {
            val toStart = state.dismissDirection == SwipeToDismissBoxValue.EndToStart
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        if (toStart) colorResource(id = R.color.colorRedDelete)
                        else colorResource(id = R.color.colorYellow)
                    )
                    .padding(horizontal = 20.dp),
                contentAlignment = if (toStart) Alignment.CenterEnd else Alignment.CenterStart
            ) {
                Icon(
                    imageVector = if (toStart) Icons.Filled.Delete else Icons.Filled.Edit,
                    contentDescription = null,
                    tint = Color.White
                )
            }
        }
    ) {
        content()
    }
}
