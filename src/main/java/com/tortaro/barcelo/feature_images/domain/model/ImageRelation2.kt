/*
 * Room entity for one image-object link, and the composite key rules out duplicate links.
 */
package com.tortaro.barcelo.feature_images.domain.model

import androidx.room.Entity
import androidx.room.Index

/**
 * Indexing imageId serves lookups by image alone.
 */
@Entity(
    tableName = "image_relation",
    primaryKeys = ["objectId","imageId","objectType"],
    indices = [
        Index("imageId")
    ]
)
data class ImageRelation2(
    var objectId: String,
    var imageId: Int,
    var objectType: String
)
