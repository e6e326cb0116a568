/*
 * Wraps a Material3 Button so its fill and its 1dp border take the same color from one color
 * resource id. The content, modifier, click handler and enabled flag pass through unchanged.
 */
package com.tortaro.barcelo.compose_components.compose_dialogs

import androidx.annotation.ColorRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

@Composable
fun DialogButton(
    content: @Composable () -> Unit,
    modifier: Modifier,
    onClick: () -> Unit,
    @ColorRes colorRes: Int,
    enabled: Boolean = true
){

    // Only the container color is overridden, so the content and disabled colors keep the Material
    // defaults.
    val colors = ButtonDefaults.buttonColors(
        containerColor = colorResource(id = colorRes)
    )
    val border = BorderStroke(1.dp, colorResource(id = colorRes))
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = RoundedCornerShape(10f),
        colors = colors,
        border = border,
        content = { content() }
    )

}
