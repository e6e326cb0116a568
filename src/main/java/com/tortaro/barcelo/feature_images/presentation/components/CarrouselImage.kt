/*
 * Shows one image, loaded asynchronously by Coil from the given path, as a fixed 100 by 130 dp
 * tile that passes taps on to the caller through onClickImage.
 */
package com.tortaro.barcelo.feature_images.presentation.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.tortaro.barcelo.core.R

@Composable
fun CarrouselImage(
    path: String,
    onClickImage: () -> Unit
){
    val context = LocalContext.current
    // The placeholder drawable shows until the image loads, and the request is built with the
    // Context of the current composition.
    AsyncImage(
        model = ImageRequest.Builder(context)
            .data(path)
            .build(),
        contentDescription = "Image",
        modifier = Modifier
            .size(100.dp, 130.dp)
            .clickable { onClickImage() },
        placeholder = painterResource(R.drawable.image_placeholder)
    )
}
