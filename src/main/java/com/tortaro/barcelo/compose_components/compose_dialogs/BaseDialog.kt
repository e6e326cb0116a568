/*
 * Frames dialog content in a rounded column with a background colour, with a title bar across the
 * top and the caller's content stacked beneath it. Only the title bar's top two corners are
 * rounded, so it follows the column's top edge and meets the content squarely.
 */
package com.tortaro.barcelo.compose_components.compose_dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import com.tortaro.barcelo.core.R

@Composable
fun BaseDialog(
    title: String,
    content: @Composable () -> Unit
) {
    // Given a Float, RoundedCornerShape takes pixels, not dp, so these 10 px corners look smaller
    // on denser screens.
    Column(
        modifier = Modifier
            .background(
                color = colorResource(id = R.color.colorBackground),
                shape = RoundedCornerShape(10f)
            )
    ) {
        DialogTopBar(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = colorResource(id = R.color.colorTitleDialog),
                    shape = RoundedCornerShape(
                        topStart = 10f,
                        topEnd = 10f,
                        bottomEnd = 0f,
                        bottomStart = 0f
                    )
                )
                .padding(
                    horizontal = 20.dp,
                    vertical = 15.dp
                ),
            dialogTitle = title,
        )
        // Content is emitted after the bar, so it sits below the title.
        content()
    }
}
