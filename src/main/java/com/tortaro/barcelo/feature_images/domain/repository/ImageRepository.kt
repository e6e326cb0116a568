/*
 * Declares the suspend storage operations for images and their links to objects; each returns a
 * CustomResponse, and the use cases treat an errorCode other than 0 as failure.
 */
package com.tortaro.barcelo.feature_images.domain.repository

import com.tortaro.barcelo.feature_base.domain.model.CustomResponse
import com.tortaro.barcelo.feature_images.domain.model.Image
import com.tortaro.barcelo.feature_images.domain.model.ImageRelation2

interface ImageRepository {

    /**
     * The body is the new image's id, which SaveImage narrows to Int.
     */
    suspend fun saveImage(image: Image): CustomResponse<Long>
    suspend fun getImages(objectId: String,objectType: String): CustomResponse<List<Image>>
    suspend fun saveImageRelation(imageRelation2: ImageRelation2): CustomResponse<Unit>
    suspend fun deleteImage(imageId: Int): CustomResponse<Unit>
    suspend fun deleteImageRelation(imageId: Int): CustomResponse<Unit>

}
