/*
 * Draws an icon centred on a filled circle of a given diameter, with the icon scaled down relative
 * to the circle. A preview renders one sample at 75 dp.
 */
package com.tortaro.barcelo.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.tortaro.barcelo.core.R

@Composable
fun EncircledIcon(modifier: Modifier = Modifier, painter: Painter, backgroundColor: Color, iconTint: Color, size: Dp, iconScale: Float = 0.7F) {
    // The caller's modifier comes first, and size precedes background, so the circle's diameter
    // equals size.
    Box(
        modifier = modifier
            .size(size)
            .background(color = backgroundColor, shape = CircleShape),
        contentAlignment = Alignment.Center
    ) {
        // The icon's side is size times iconScale: with the default 0.7 and a 75 dp circle it is
        // 52.5 dp, leaving 11.25 dp on each side. A null contentDescription leaves the icon
        // without a spoken label.
        Icon(
            painter = painter,
            contentDescription = null,
            modifier = Modifier.size(size * iconScale),
            tint = iconTint
        )
    }
}

/**
 * The preview relies on the default iconScale of 0.7.
 */
@Preview
@Composable
fun EncircledIconPreview() {
    EncircledIcon(
        painter = painterResource(R.drawable.ic_calendar),
        backgroundColor = Color.Yellow,
        iconTint = Color.Black,
        size = 75.dp
    )
}
