package com.tortaro.barcelo.persistence.lossImage

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Images are stored in their own table, separate from the loss materials.
 */
@Entity(tableName = MaterialImage.TABLE_NAME)
data class MaterialImage(
    var imgPath: String,
    var takenFromApp: Boolean = false
) {
    /**
     * Left at 0 so Room assigns a new materialImageId on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var materialImageId: Int = 0

    companion object {
        const val TABLE_NAME = "MaterialImage"
    }
}
