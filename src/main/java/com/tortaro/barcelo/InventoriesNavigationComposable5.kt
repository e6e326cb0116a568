/*
 * Shows the full-screen image held in Properties.ImagesProperties.currentImage, with the images
 * view model taken from a shared ObjectRef holder. Closing the screen pops the back stack.
 */
package com.tortaro.barcelo

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.tortaro.barcelo.feature_base.navigation.onBack
import com.tortaro.barcelo.feature_images.presentation.BaseImagesViewModel
import com.tortaro.barcelo.feature_images.presentation.ImageScreen
import com.tortaro.barcelo.util.Properties
import kotlin.jvm.internal.Ref

class InventoriesNavigationComposable5(
    private val imagesViewModel: Ref.ObjectRef<BaseImagesViewModel?>,
    private val navController: NavController
){

    @Composable
    operator fun invoke(p1: AnimatedContentScope, it: NavBackStackEntry) {
        // The view model is only created when the holder is empty, so one already stored by
        // another screen sharing this holder is reused.
        if (imagesViewModel.element == null) imagesViewModel.element = getImagesViewModel()

        // If currentImage is null, nothing is drawn.
        Properties.ImagesProperties.currentImage?.let { image ->
            ImageScreen(
                image = image,
                viewModel = imagesViewModel.element!!,
                onClickClose = { navController.onBack() }
            )
        }
    }
}
