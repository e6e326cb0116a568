/*
 * Draws a full-width title bar: one row filled with the colorTitleDialog color, padded 15 dp on
 * every side, holding the given title as bold white 20 sp text at its top start.
 */
package com.tortaro.barcelo.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.tortaro.barcelo.core.R

@Composable
fun Toolbar(title: String) {
    // The background is set before the padding, so the color also fills the padded area; swapping
    // the two would leave a 15 dp uncolored border.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(id = R.color.colorTitleDialog))
            .padding(
                vertical = 15.dp,
                horizontal = 15.dp
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Text(
            text = title,
            color = Color.White,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold
        )
    }
}
