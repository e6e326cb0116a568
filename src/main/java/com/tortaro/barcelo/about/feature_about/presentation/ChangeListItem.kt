/*
 * Draws one bullet-list entry, with a small white dot to the left of the given string and both
 * top-aligned in a row.
 */
package com.tortaro.barcelo.about.feature_about.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun ChangeListItem(modifier: Modifier = Modifier, text: String) {
	Row(verticalAlignment = Alignment.Top, modifier = modifier) {
		// The 6 dp top padding moves the 10 dp dot down from the row's top edge so it lines up
		// with the text, not above it; the 2 dp end padding keeps it off the text.
		Column(modifier = Modifier.padding(top = 6.dp, end = 2.dp)) {
			Box(
				modifier = Modifier
					.background(Color.White, CircleShape)
					.size(10.dp),
			)
		}
		// The text's own column gets the width left after the dot, so long text wraps with later
		// lines indented past the dot.
		Column {
			Text(text = text, color = Color.White, fontSize = 17.sp)
		}
	}
}
