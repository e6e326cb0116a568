package com.tortaro.barcelo.persistence.warehouse

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The primary key is the warehouse code alone, so saving the same code under another center
 * replaces the row.
 */
@Entity(tableName = FavWarehouse.TABLE_NAME)
data class FavWarehouse(
        @PrimaryKey
        @ColumnInfo(name = "favWhCode")
        val whCode: String,

        @ColumnInfo(name = "favWhName")
        val name: String,

        @ColumnInfo(name = "favWhCenterCode")
        val codeCenter: String
) {
        companion object {
                const val TABLE_NAME = "FavWarehouse"
        }
}
