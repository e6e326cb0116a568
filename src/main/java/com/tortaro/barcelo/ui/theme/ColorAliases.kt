package com.tortaro.barcelo.ui.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.material3.Shapes as M3Shapes

// Lower-case names under which the features import the colours and shapes of Color.kt/Shape.kt.
val primary: Color = Primary
val background: Color = Background
val backgroundDark: Color = BackgroundDark
val yellow: Color = Yellow
val header: Color = Header
val mediumDarkGray: Color = MediumDarkGray
val black: Color = Black
val lightGray: Color = LightGray
val white: Color = White
val shapes: M3Shapes = Shapes
