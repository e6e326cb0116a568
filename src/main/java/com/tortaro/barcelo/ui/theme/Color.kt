/*
 * Declares the app palette as top-level Compose Color constants. Each is built from a 32-bit ARGB
 * literal whose leading FF byte makes it fully opaque. The 0X prefix on some lines means the same
 * as 0x.
 */
package com.tortaro.barcelo.ui.theme

import androidx.compose.ui.graphics.Color

val Primary = Color(0xFF4F5557)

val PrimaryDark = Color(0xFF404446)

val Background = Color(0xFF353535)

val BackgroundDark = Color(0xFF1D1D1B)

val BackgroundEditText = Color(0xFF181817)

val TitleDialog = Color(0xFF505558)

val LabelInputLayout = Color(0xFFAAB0B5)

val Black = Color(0xff000000)

val MediumDarkGray = Color(0xFF272727)

val BackgroundFilters = Color(0xFF242A2F)

/**
 * Same value as White, but a separate constant, so changing one leaves the other as it is.
 */
val Accent = Color(0xFFFFFFFF)

val Yellow = Color(0xFFB9B079)

val YellowInactive = Color(0xFF454334)

val White = Color(0xFFFFFFFF)

val Orange = Color(0xFFEA5E00)

val LightOrange = Color(0xFFF6A64F)

val Red = Color(0xFFD12846)

val Green = Color(0xFF58A779)

val LightGray = Color(0xFFF0F0F0)

val DarkText = Color(0xFF333333)

val ButtonDisabled = Color(0XFFEEEEEE)

val Text = Color(0xFF575A5D)

val TextDarkBackground = Color(0xFFC8C8C8)

val Gray = Color(0xFFBBBBBB)

val DarkGray = Color(0xFF989898)

val SearchView = Color(0xFF575A5D)

val TextDisabled = Color(0XFFD9D9D9)

val LightIcon = Color(0xFFA4A6A7)

val RegBgCellDelete = Color(0XFFBB4249)

/**
 * Same value as Red, but kept as its own constant so delete styling can change apart from Red.
 */
val RedDelete = Color(0xFFD12846)

val Header = Color(0xFF505558)
