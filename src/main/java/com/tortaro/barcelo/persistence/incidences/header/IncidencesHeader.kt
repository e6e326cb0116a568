/*
 * Room entity for one incidence row attached to an order through orderParentId, with type, level
 * and comment stored as plain strings. incidenceId is a separate number filled in from outside,
 * while the row key is the generated id below.
 */
package com.tortaro.barcelo.persistence.incidences.header

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = IncidencesHeader.TABLE_NAME)
data class IncidencesHeader(@ColumnInfo(name = "incidenceId") var incidenceId: Int = 0,
                            @ColumnInfo(name = "orderParentId") val orderParentId: String,
                            @ColumnInfo(name = "description") val description: String,
                            @ColumnInfo(name = "type") val type: String,
                            @ColumnInfo(name = "level") val level: String,
                            @ColumnInfo(name = "comment") val comment: String) {



    /**
     * Declared in the body, so it is not part of equals, hashCode or copy. Room treats 0 as unset
     * and assigns a fresh key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id : Int = 0


    companion object {
        const val TABLE_NAME = "IncidencesHeader"
    }

}
