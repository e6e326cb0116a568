/*
 * Shows an image under a header bar whose left side holds a close control and whose right side can
 * hold a second control, labelled with the delete string, when showEndButton is true. Each
 * control's whole row and its icon button call the same callback, so tapping either the word or
 * the icon has one effect.
 */
package com.tortaro.barcelo.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.tortaro.barcelo.core.R

@Composable
fun ImageViewer(
    image: Any,
    onClickClose: () -> Unit,
    showEndButton: Boolean = false,
    onClickEnd: () -> Unit = {}
) {
    // The header row comes first, so the image sits below it.
    Column {
        // The bar's height is kept between 60 and 75 dp.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(60.dp, 75.dp)
                .background(colorResource(id = R.color.colorTitleDialog))
        ) {
            // With the end control shown, both weighted columns split the width in half; without
            // it, this column takes the full width.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Center
            ) {
                // The icons are plain squares, so each has its word beside it, in a row with
                // the same click.
                Row(Modifier.clickable(onClick = onClickClose), verticalAlignment = Alignment.CenterVertically) {
                    IconButton(onClick = onClickClose, modifier = Modifier) {
                        ComposableSingletons_ImageViewerKt.`lambda-1`()
                    }
                    IconWord(R.string.button_close_confirmation, modifier = Modifier.padding(end = 12.dp))
                }
            }
            // When this is false, onClickEnd is never attached, so its default empty lambda goes
            // unused.
            if (showEndButton) {
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.End
                ) {
                    // The word comes before the icon and is padded on its start side, so the icon
                    // sits at the bar's right edge and mirrors the close row.
                    Row(Modifier.clickable(onClick = onClickEnd), verticalAlignment = Alignment.CenterVertically) {
                        IconWord(R.string.delete, modifier = Modifier.padding(start = 12.dp))
                        IconButton(onClick = onClickEnd) {
                            ComposableSingletons_ImageViewerKt.`lambda-2`()
                        }
                    }
                }
            }
        }
        // image is passed on unchanged.
        ZoomableImage(image)
    }
}
