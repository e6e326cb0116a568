package com.tortaro.barcelo.persistence.lossImage

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Images are stored in their own table, separate from the loss materials.
 */
@Entity(tableName = MaterialImage.TABLE_NAME)
data class MaterialImage(
    @ColumnInfo(name = "material_image_path") var imgPath: String,
    @ColumnInfo(name = "from_app") var takenFromApp: Boolean = false
) {
    /**
     * Left at 0 so Room assigns a new img_id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "img_id")
    var materialImageId: Int = 0

    companion object {
        const val TABLE_NAME = "MaterialImage"
    }
}
