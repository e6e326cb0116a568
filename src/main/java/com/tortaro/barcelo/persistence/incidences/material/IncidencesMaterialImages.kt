/*
 * Room entity holding one image file path per row, tied to a parent material incidence, an order
 * and a material position.
 */
package com.tortaro.barcelo.persistence.incidences.material

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = IncidencesMaterialImages.TABLE_NAME)
data class IncidencesMaterialImages(
    @ColumnInfo
    var incidenceMaterialParentId: Int = 0,
    val orderParentId: String,
    val positionMaterial: String,
    val imgPath : String,
){
    /**
     * Declared in the class body, so the data-class equals, hashCode and copy ignore it; leaving
     * it at 0 lets Room generate it on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
    companion object {
        const val TABLE_NAME = "IncidencesMaterialImages"
    }
}
