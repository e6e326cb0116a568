/*
 * Room generates the code for these queries and inserts, and ImageDAO stands in for
 * ImageLocalDataSource so callers depend only on that interface.
 */
package com.tortaro.barcelo.feature_images.data.data_source

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.tortaro.barcelo.feature_images.domain.model.Image

@Dao
interface ImageDAO: ImageLocalDataSource {

    /**
     * REPLACE overwrites a row with the same id, and the Long returned is the row id, which is
     * generated when id is 0.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override suspend fun saveImage(image: Image): Long

    /**
     * Returns only images linked by a relation row that matches both objectId and objectType.
     */
    @Query("SELECT * FROM image JOIN image_relation ON image.id = image_relation.imageId WHERE image_relation.objectId = :objectId AND image_relation.objectType = :objectType")
    override suspend fun getImages(objectId: String, objectType: String): List<Image>

    /**
     * Touches only the image table, so any link rows for the image stay until deleteImageRelation
     * removes them.
     */
    @Query("DELETE FROM image WHERE id = :imageId")
    override suspend fun deleteImage(imageId: Int)

}
