/*
 * Contract for saving, listing and deleting images, implemented by ImageDAO and used by
 * ImageRepositoryImpl.
 */
package com.tortaro.barcelo.feature_images.data.data_source

import com.tortaro.barcelo.feature_images.domain.model.Image

interface ImageLocalDataSource {

    suspend fun saveImage(image: Image): Long

    suspend fun getImages(objectId: String, objectType: String): List<Image>

    suspend fun deleteImage(imageId: Int)

}
