/*
 * Wraps content in MaterialTheme with the shared typography and shapes. On Android 12 and later it
 * uses a wallpaper-derived dynamic dark scheme; on older versions it falls back to a fixed dark
 * palette.
 */
package com.tortaro.barcelo.ui.theme

import android.os.Build
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

/**
 * Only background is overridden, set to White; every other colour role keeps the darkColorScheme
 * defaults.
 */
private val DarkColorPalette = darkColorScheme(
    background = White,
)

@Composable
fun BSTORESTheme(
    content: @Composable() () -> Unit
) {
    val colors = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        val context = LocalContext.current
        dynamicDarkColorScheme(context)
    } else {
        DarkColorPalette
    }

    MaterialTheme(
        colorScheme = colors,
        typography = Typography,
        shapes = Shapes,
        content = content
    )
}
