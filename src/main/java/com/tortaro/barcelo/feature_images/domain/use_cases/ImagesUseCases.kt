package com.tortaro.barcelo.feature_images.domain.use_cases

/**
 * Groups the four image use cases so callers hold one object.
 */
data class ImagesUseCases (

    val saveImage: SaveImage,
    val getImages: GetImages,
    val deleteImage: DeleteImage,
    val deleteImages: DeleteImages

)
