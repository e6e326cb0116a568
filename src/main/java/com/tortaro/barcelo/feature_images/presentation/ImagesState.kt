/*
 * Immutable snapshot of the images screen; both events start consumed, so nothing fires until a
 * view model triggers one.
 */
package com.tortaro.barcelo.feature_images.presentation

import com.tortaro.barcelo.feature_images.domain.model.Image
import de.palm.composestateevents.StateEventWithContent
import de.palm.composestateevents.consumed

data class ImagesState(
    val images: List<Image> = emptyList(),
    val showSnackbarEvent: StateEventWithContent<String> = consumed(),
    val imagesChangedEvent: StateEventWithContent<Int> = consumed(),
)
