/*
 * Holds fixed composable content as single shared lambda instances: yellow-tinted slider arrows, a
 * white bin icon for deleting a count, an empty switch icon and a spacing gap. No lambda captures
 * state, so each is built once when the object loads, and every caller reuses that same instance.
 */
package com.tortaro.barcelo.feature_materials.presentation.count_screen

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import com.tortaro.barcelo.components.BStoresComposeStyles
import com.tortaro.barcelo.components.Gap
import com.tortaro.barcelo.core.R

internal object `ComposableSingletons$CountScreenKt` {
    val `lambda-1`: @Composable () -> Unit = {
        BStoresComposeStyles.emptySwitchIcon()
    }

    /**
     * Accessibility services announce the content description for this icon.
     */
    val `lambda-2`: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_slide_left),
            contentDescription = "Left slider",
            tint = colorResource(id = R.color.colorYellow)
        )
    }

    val `lambda-3`: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_slide_right),
            contentDescription = "Right slider",
            tint = colorResource(id = R.color.colorYellow)
        )
    }

    val `lambda-4`: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_bin),
            contentDescription = "Delete count",
            tint = Color.White
        )
    }

    /**
     * Takes one argument of any type, ignores it, and always emits Gap(10).
     */
    val `lambda-5`: @Composable (Any?) -> Unit = {
        Gap(10)
    }
}
