/*
 * Material 3 typography for BSTORESTheme: only bodyMedium is customised, to a 16sp normal-weight
 * default font, and the other styles keep library defaults.
 */
package com.tortaro.barcelo.ui.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

val Typography = Typography(
    bodyMedium = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Normal,
        fontSize = 16.sp
    ),
)
