/*
 * Contract for adding and removing image links, implemented by ImageRelation2DAO and used by
 * ImageRepositoryImpl.
 */
package com.tortaro.barcelo.feature_images.data.data_source

import com.tortaro.barcelo.feature_images.domain.model.ImageRelation2

interface ImageRelationLocalDataSource {

    suspend fun saveImageRelation(imageRelation2: ImageRelation2)

    suspend fun deleteImageRelation(imageId: Int)

}
