/*
 * Material 3 shape set passed to MaterialTheme by BSTORESTheme.
 */
package com.tortaro.barcelo.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Shapes
import androidx.compose.ui.unit.dp

val Shapes = Shapes(
    small = RoundedCornerShape(4.dp),
    medium = RoundedCornerShape(50),
    large = RoundedCornerShape(0.dp)
)
