package com.tortaro.barcelo.requests.feature_materials.presentation.count_screen

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import com.tortaro.barcelo.components.IconWord
import com.tortaro.barcelo.core.R

/**
 * Holds the screen's fixed composable lambdas as single shared instances, so every use passes the
 * same object and none of them capture screen state. Both sliders share the yellow tint.
 */
internal object ComposableSingletonsRequestScreenKt {
    // storage for lambda expression referenced in the app
    val emptyContent: @Composable () -> Unit = {

    }

    // storage for lambda expression referenced in the app
    // The slider art is a plain square, so each shows its word beside it, in the same yellow.
    val previousSlider: @Composable () -> Unit = {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(
                painter = painterResource(id = R.drawable.ic_slide_left),
                contentDescription = "Left slider",
                tint = colorResource(id = R.color.colorYellow)
            )
            IconWord(R.string.word_previous, colorResource(id = R.color.colorYellow))
        }
    }

    // storage for lambda expression referenced in the app
    val nextSlider: @Composable () -> Unit = {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconWord(R.string.word_next, colorResource(id = R.color.colorYellow))
            Icon(
                painter = painterResource(id = R.drawable.ic_slide_right),
                contentDescription = "Right slider",
                tint = colorResource(id = R.color.colorYellow)
            )
        }
    }

}
