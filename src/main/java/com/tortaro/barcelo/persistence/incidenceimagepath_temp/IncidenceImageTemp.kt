/*
 * Room row for a temporary image path tied to an order, an incident parent and a header flag.
 */
package com.tortaro.barcelo.persistence.incidenceimagepath_temp

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = IncidenceImageTemp.TABLE_NAME)
data class IncidenceImageTemp(
    var incidentParentId: Int = 0,
    val orderParentId: String,
    val imgPath: String,
    val isHeader: Boolean
) {
    /**
     * Declared in the body, so it is left out of the data class's equals, hashCode and copy.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0

    companion object {
        const val TABLE_NAME = "IncidenceImageTemp"
    }
}
