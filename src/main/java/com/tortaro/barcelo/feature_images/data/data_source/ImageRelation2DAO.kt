/*
 * Room DAO for image_relation rows, which link an image to an object named by id and type.
 */
package com.tortaro.barcelo.feature_images.data.data_source

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.tortaro.barcelo.feature_images.domain.model.ImageRelation2

@Dao
interface ImageRelation2DAO: ImageRelationLocalDataSource {

    /**
     * Saving a link that already exists replaces it instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override suspend fun saveImageRelation(imageRelation2: ImageRelation2)

    /**
     * Removes every link of the image, whatever object it belongs to.
     */
    @Query("DELETE FROM image_relation WHERE imageId = :imageId")
    override suspend fun deleteImageRelation(imageId: Int)

}
