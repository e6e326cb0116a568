/*
 * Shows `Properties.ImagesProperties.currentImage` full screen with the shared images view model,
 * and closes by navigating back.
 */
package com.tortaro.barcelo.requests

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.tortaro.barcelo.feature_base.navigation.onBack
import com.tortaro.barcelo.feature_images.presentation.BaseImagesViewModel
import com.tortaro.barcelo.feature_images.presentation.ImageScreen
import com.tortaro.barcelo.util.Properties
import kotlin.jvm.internal.Ref

// Full-screen view of the current image
internal class RequestsNavigationImageScreen(
    private val imagesViewModel : Ref.ObjectRef<BaseImagesViewModel?>,
    private val navController: NavController
) {

    @Composable
    operator fun invoke(
        navBackStack: AnimatedContentScope,
        navBackEntry: NavBackStackEntry
    ) {

        // The holder is filled only when empty. An instance already stored by the count screen is
        // reused, and one is obtained only if this route is reached with the holder still null.
        if(imagesViewModel.element == null) {
            imagesViewModel.element = getImagesViewModel()
        }

        // When no current image is set, the route draws nothing and does not navigate away.
        Properties.ImagesProperties.currentImage?.let {
            ImageScreen(
                image = it,
                viewModel = imagesViewModel.element!!,
                onClickClose = {
                    navController.onBack()
                }
            )
        }
    }
}
