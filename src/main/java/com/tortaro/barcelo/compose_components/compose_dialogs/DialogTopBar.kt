/*
 * Draws the title strip that sits at the top of the dialogs: one row holding the title in white
 * 20sp text. It sets no background, width or padding of its own, so the caller's modifier decides
 * all of these. The white text is only readable over a coloured background supplied by that
 * modifier.
 */
package com.tortaro.barcelo.compose_components.compose_dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun DialogTopBar(
    modifier: Modifier,
    dialogTitle: String
) {

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {

        Text(
            text = dialogTitle,
            color = Color.White,
            fontSize = 20.sp
        )

    }

}


/**
 * The preview uses the same fill-width, background, then padding chain as the dialogs. Because
 * background comes before padding, the colour also covers the padded area around the text.
 */
@Preview(showBackground = true)
@Composable
fun DialogTopBarPreview() {

    MaterialTheme {
        DialogTopBar(
            dialogTitle = "Topbar preview test",
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.Red, shape = RoundedCornerShape(10.dp))
                .padding(horizontal = 20.dp, vertical = 15.dp)
        )
    }

}
