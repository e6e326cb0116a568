/*
 * Shared Compose styling for user screens; spacerModifier is a fixed 20dp height used for vertical
 * gaps.
 */
package com.tortaro.barcelo.user.commons

import androidx.compose.foundation.layout.height
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object UserStyles {
    val spacerModifier = Modifier.height(20.dp)
}
