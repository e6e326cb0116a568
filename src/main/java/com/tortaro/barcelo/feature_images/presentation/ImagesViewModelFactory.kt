package com.tortaro.barcelo.feature_images.presentation

import dagger.assisted.AssistedFactory

/**
 * Factory for creating [ImagesViewModel] instances
 */
@AssistedFactory
interface ImagesViewModelFactory {
    /**
     * objectType is the only value passed at runtime. Dagger supplies the other constructor
     * parameters.
     */
    fun create(objectType: String): ImagesViewModel
}
