package com.tortaro.barcelo.persistence.warehouse

import androidx.room.Index
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The primary key is the warehouse code alone, so saving the same code under another center
 * replaces the row.
 */
@Entity(
        tableName = FavWarehouse.TABLE_NAME,
        indices = [Index(value = ["whCode", "codeCenter"], unique = true)]
)
data class FavWarehouse(
        @PrimaryKey
        val whCode: String,

        val name: String,

        val codeCenter: String
) {
        companion object {
                const val TABLE_NAME = "FavWarehouse"
        }
}
