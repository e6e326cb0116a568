/*
 * Room entity with one image path per row, linked to a header incidence by incidenceHeaderParentId
 * and to an order by orderParentId. Its generated id sits outside the constructor, so equality
 * looks only at those three fields.
 */
package com.tortaro.barcelo.persistence.incidences.header

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = IncidencesHeaderImages.TABLE_NAME)
data class IncidencesHeaderImages(@ColumnInfo(name = "incidenceHeaderParentId") var incidenceHeaderParentId: Int = 0,
                                  @ColumnInfo(name = "orderParentId") val orderParentId: String,
                                  @ColumnInfo(name = "imgPath") val imgPath: String) {

    @PrimaryKey(autoGenerate = true)
    var id : Int = 0

    companion object {
        const val TABLE_NAME = "IncidencesHeaderImages"
    }
}
