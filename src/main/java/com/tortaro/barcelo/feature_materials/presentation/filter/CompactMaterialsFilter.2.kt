package com.tortaro.barcelo.feature_materials.presentation.filter

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.tortaro.barcelo.core.R

/**
 * Contenido del botón de confirmación de cierre: texto blanco de 17sp.
 */
internal val closeConfirmationButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.button_close_confirmation),
        color = Color.White,
        fontSize = 17.sp
    )
}
