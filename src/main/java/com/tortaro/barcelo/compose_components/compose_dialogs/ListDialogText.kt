/*
 * Shows one light-grey line made of an optional prefix and the items joined by commas, cutting the
 * list off after `limit` items and counting the rest.
 */
package com.tortaro.barcelo.compose_components.compose_dialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp

import com.tortaro.barcelo.core.R

@Composable
fun ListDialogText(
    textComplement: String = "",
    items: List<String>,
    limit: Int = Int.MAX_VALUE
) {
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        var text = ""
        // The labelled run lets return@loop end forEachIndexed early; a limit of zero or less
        // never matches an index, so every item is shown.
        run loop@{
            items.forEachIndexed { index, string ->
                text += string
                // Once the limit is reached, summarise the remaining items and stop
                if (index == (limit - 1) && index < items.size - 1) {
                    // With five items and limit 2 this gives "a, b... 3 " and then the `more`
                    // string.
                    text += "... ${items.size - limit} ${stringResource(id = R.string.more)}"
                    return@loop
                }

                // No separator follows the last item.
                if (index < items.size - 1)
                    text += ", "
            }
        }

        // An empty prefix still leaves two leading spaces.
        Text(
            "$textComplement  $text",
            color = Color.LightGray,
            fontSize = 16.sp,
        )
    }
}
