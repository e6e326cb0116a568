package com.tortaro.barcelo.persistence.incidences.material

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = IncidencesMaterial.TABLE_NAME)
data class IncidencesMaterial (@ColumnInfo(name = "orderParentId") val orderParentId: String,
                               @ColumnInfo(name = "description") val description: String,
                               @ColumnInfo(name = "type") val type: String,
                               @ColumnInfo(name = "level") val level: String,
                               @ColumnInfo(name = "comment") val comment: String,
                               @ColumnInfo(name = "positionMaterial") val positionMaterial: String){

    /**
     * This is outside the constructor, so it is ignored by equals and copy. It is 0 until Room
     * assigns a key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id : Int = 0

    companion object {
        const val TABLE_NAME = "IncidencesMaterial"
    }
}
