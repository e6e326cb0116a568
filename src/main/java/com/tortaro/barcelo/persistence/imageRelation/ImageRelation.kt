/*
 * Room entity linking an object id and type string to an image id; objectId alone is the primary
 * key and callers supply it.
 */
package com.tortaro.barcelo.persistence.imageRelation

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = ImageRelation.TABLE_NAME)
data class ImageRelation(
    @PrimaryKey(autoGenerate = false)
    var objectId: Int,
    var imageId: Int,
    var objectType: String
) {
    companion object {
        const val TABLE_NAME = "ImageRelation"
    }
}
