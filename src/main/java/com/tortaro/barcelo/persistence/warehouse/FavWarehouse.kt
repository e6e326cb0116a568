package com.tortaro.barcelo.persistence.warehouse

import androidx.room.Index
import androidx.room.Entity

/**
 * The primary key is the warehouse code with its center, so each center keeps its own favourites.
 */
@Entity(
        tableName = FavWarehouse.TABLE_NAME,
        primaryKeys = ["whCode", "codeCenter"],
        indices = [Index(value = ["whCode", "codeCenter"], unique = true)]
)
data class FavWarehouse(
        val whCode: String,

        val name: String,

        val codeCenter: String
) {
        companion object {
                const val TABLE_NAME = "FavWarehouse"
        }
}
