/*
 * Room table that keeps receptor names, each one given a generated id.
 */
package com.tortaro.barcelo.persistence.receptor

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = ReceptorMerchandise.TABLE_NAME)
data class ReceptorMerchandise(
    val receptor: String
) {
    /**
     * Room assigns the id on insert while the value is still 0.
     */
    @PrimaryKey (autoGenerate = true)
    var receptorId = 0

    companion object {
        const val TABLE_NAME = "ReceptorMerchandise"
    }
}
