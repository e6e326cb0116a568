/*
 * Room DAO over the ImageRelation table that inserts links, loads an object's MaterialImage rows
 * by joining on imageId, and removes one link or all of them.
 */
package com.tortaro.barcelo.persistence.imageRelation

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.tortaro.barcelo.persistence.lossImage.MaterialImage

@Dao
interface ImageRelationDAO {

    /**
     * The default conflict strategy aborts, so inserting an objectId that already exists throws.
     */
    @Insert
    fun insertImageRelation(imageRelation: ImageRelation)

    /**
     * Both objectId and objectType must match, and an object with no links gives an empty list.
     */
    @Query("""
        SELECT * FROM ${MaterialImage.TABLE_NAME} mi
        INNER JOIN ${ImageRelation.TABLE_NAME} ir
        ON mi.id = ir.imageId
        WHERE objectId = :id
        AND objectType = :type
    """
    )
    fun getObjectImages(id: Int, type: String):  List<MaterialImage>

    /**
     * Only the link row goes; the MaterialImage row itself stays.
     */
    @Query("""
        DELETE from ${ImageRelation.TABLE_NAME}
        WHERE objectId = :id
        AND objectType = :type
        AND imageId = :imageId
    """
    )
    fun deleteObjectRelationImage(id: Int, type: String, imageId: Int)

    @Query("""
        DELETE from ${ImageRelation.TABLE_NAME}
        WHERE objectId = :id
        AND objectType = :type
    """
    )
    fun deleteObjectRelationImages(id: Int, type: String)

}
