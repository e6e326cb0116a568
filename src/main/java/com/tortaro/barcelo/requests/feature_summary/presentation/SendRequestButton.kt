/*
 * Draws a fixed-height, rounded, yellow button labelled with the send-request string that cannot
 * be pressed: it is disabled and its click handler does nothing.
 */
package com.tortaro.barcelo.requests.feature_summary.presentation

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.tortaro.barcelo.requests.R

@Composable
internal fun SendSwipeContent() {
    Button(
        onClick = {},
        modifier = Modifier.height(48.dp),
        contentPadding = ButtonDefaults.ContentPadding,
        enabled = false,
        shape = RoundedCornerShape(15.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = colorResource(R.color.colorYellow),
            contentColor = Color.Black,
            disabledContainerColor = colorResource(R.color.colorYellow),
            disabledContentColor = Color.Black
        )
    ) {
        Text(stringResource(R.string.send_request))
    }
}
