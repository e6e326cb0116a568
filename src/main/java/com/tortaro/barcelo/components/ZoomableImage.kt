/*
 * Shows an image loaded by Coil, centred over a solid background that fills the parent, and lets a
 * pinch scale it. Each pinch multiplies a remembered scale value, and the image reads that value
 * in its graphics layer.
 */
package com.tortaro.barcelo.components

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.tortaro.barcelo.core.R

@Composable
fun ZoomableImage(image: Any, color: Color = Color.Gray, zoomable: Boolean = true) {


    //Acepta una imagen y muestra a tamaño completo

    val scale = remember { mutableStateOf(1f) }
    // The context is only needed to build the Coil image request.
    val context = LocalContext.current

    // The rectangle clip keeps a scaled-up image from drawing outside this box.
    Box(
        modifier = Modifier
            .clip(
                RectangleShape
            )
            .fillMaxSize()
            .background(color)
            .pointerInput(Unit) {
                // Only the zoom factor is used; pan, rotation and centroid are ignored. The stored
                // scale is not clamped, so two 2x pinches store 4 and a later 0.5x pinch stores 2.
                detectTransformGestures { _, _, zoom, _ ->
                    if (zoomable) scale.value *= zoom
                }
            }, contentAlignment = Alignment.TopStart
    ) {
        // The scale is clamped to 0.5 to 3 here. The graphics layer scales the drawing around the
        // image centre without changing its layout size.
        AsyncImage(
            model = ImageRequest.Builder(context)
                .data(image)
                .build(),
            contentDescription = "Image", modifier = Modifier
                .align(Alignment.Center)
                .graphicsLayer(
                    // scale the image
                    scaleX = maxOf(
                        .5f, minOf(
                            3f, scale.value
                        )
                    ),
                    scaleY = maxOf(
                        .5f, minOf(
                            3f, scale.value
                        )
                    ),
                ),
            placeholder = painterResource(R.drawable.image_placeholder)
        )
    }
}
