/*
 * Room entity for stored image paths, and id 0 means Room assigns the key on insert.
 */
package com.tortaro.barcelo.feature_images.domain.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "image"
)
data class Image (
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0,
    val path: String,
    val takenFromApp: Boolean
)
