/*
 * Passes each call to one of two local sources and wraps the result in CustomResponse, always with
 * 0 as its second argument. Images and their links are stored apart. To attach an image, call
 * saveImage first, then saveImageRelation with the returned id. With the DAO implementations,
 * removal needs both deleteImageRelation and deleteImage. Exceptions from the sources are not
 * caught here.
 */
package com.tortaro.barcelo.feature_images.data.repository

import com.tortaro.barcelo.feature_base.domain.model.CustomResponse
import com.tortaro.barcelo.feature_images.data.data_source.ImageLocalDataSource
import com.tortaro.barcelo.feature_images.data.data_source.ImageRelationLocalDataSource
import com.tortaro.barcelo.feature_images.domain.model.Image
import com.tortaro.barcelo.feature_images.domain.model.ImageRelation2
import com.tortaro.barcelo.feature_images.domain.repository.ImageRepository

class ImageRepositoryImpl(
    private val imageLocalDataSource: ImageLocalDataSource,
    private val imageRelationLocalDataSource: ImageRelationLocalDataSource
):ImageRepository {

    override suspend fun saveImageRelation(imageRelation2: ImageRelation2): CustomResponse<Unit> {
        imageRelationLocalDataSource.saveImageRelation(imageRelation2)
        return CustomResponse(Unit, 0)
    }

    override suspend fun saveImage(image: Image): CustomResponse<Long> {
        // This id is a Long, but ImageRelation2.imageId is an Int, so callers must narrow it.
        val id = imageLocalDataSource.saveImage(image)
        return CustomResponse(id, 0)
    }

    /**
     * Empty list when nothing is linked to the object.
     */
    override suspend fun getImages(objectId: String, objectType: String): CustomResponse<List<Image>> {
        val images = imageLocalDataSource.getImages(objectId, objectType)
        return CustomResponse(images, 0)
    }

    override suspend fun deleteImageRelation(imageId: Int): CustomResponse<Unit> {
        imageRelationLocalDataSource.deleteImageRelation(imageId)
        return CustomResponse(Unit, 0)
    }

    override suspend fun deleteImage(imageId: Int): CustomResponse<Unit> {
        imageLocalDataSource.deleteImage(imageId)
        return CustomResponse(Unit, 0)
    }

}
