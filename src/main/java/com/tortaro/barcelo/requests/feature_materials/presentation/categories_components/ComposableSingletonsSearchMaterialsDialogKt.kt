package com.tortaro.barcelo.requests.feature_materials.presentation.categories_components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.tortaro.barcelo.core.R

/**
 * The lambda lives once in an object, so every caller reuses the same instance across
 * recompositions.
 */
object ComposableSingletonsSearchMaterialsDialogKt {

    // Composable lambda para el texto del botón de confirmación.
    internal val lambda_1: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.button_accept_confirmation),  // Recurso de cadena para el texto de confirmación.
            color = colorResource(R.color.colorBlack)  // Establece el color del texto como negro.
        )
    }
}
