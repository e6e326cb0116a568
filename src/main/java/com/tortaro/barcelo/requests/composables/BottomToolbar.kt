package com.tortaro.barcelo.requests.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.tortaro.barcelo.components.IconWord
import com.tortaro.barcelo.requests.R

/**
 * Draws one clickable 30dp icon per handler, spread evenly across a 50dp bar in the primary
 * colour. The default tints cover at most five handlers.
 */
@Composable
fun BottomToolbar(
    onClicks: List<() -> Unit> = listOf {},
    iconRes: List<Int> = listOf(),
    tints: List<Color> = listOf(Color.White, Color.White, Color.White, Color.White, Color.White),
    words: List<Int> = listOf(),
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(50.dp)
            .background(
                colorResource(id = R.color.colorPrimary)
            ),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A handler's position in onClicks picks its icon and tint, so iconRes and tints need at
        // least as many entries as onClicks. indexOf compares lambdas by reference, so the same
        // instance listed twice reuses the first icon and tint.
        // The icons are plain squares, so each shows its word (words, by the same index) below it;
        // the column takes the same click, so the word is part of the button.
        onClicks.forEach { onClick ->
            Column(Modifier.clickable(onClick = onClick), horizontalAlignment = Alignment.CenterHorizontally) {
                Icon(
                    painter = painterResource(id = iconRes[onClicks.indexOf(onClick)]),
                    contentDescription = "",
                    modifier = Modifier
                        .clickable(onClick = onClick)
                        .size(30.dp),
                    tint = tints[onClicks.indexOf(onClick)]
                )
                words.getOrNull(onClicks.indexOf(onClick))?.let { IconWord(it) }
            }
        }
    }
}
