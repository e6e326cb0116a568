/*
 * Room entity storing one image path per row for an orderParentId; leaving incidenceId at 0 lets
 * Room generate the key on insert.
 */
package com.tortaro.barcelo.persistence.incidenceImageinfo

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = IncidenceImageInfo.TABLE_NAME)
data class IncidenceImageInfo (
    @PrimaryKey(autoGenerate = true)
    var incidenceId: Int = 0,
    val orderParentId: String,
    val imgPath: String,
    val isTemporal: Boolean
) {
    companion object {
        const val TABLE_NAME = "IncidenceImageInfo"
    }
}
