/*
 * Room queries for favourite warehouses, each scoped to a center to match the entity's key of
 * warehouse code plus center.
 */
package com.tortaro.barcelo.persistence.warehouse

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface FavWarehouseDAO {

    /**
     * Saving an existing code and center pair overwrites that row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertFavWarehouse(warehouse: FavWarehouse)

    @Query("SELECT * FROM ${FavWarehouse.TABLE_NAME} WHERE codeCenter = :center")
    fun getAllFavWarehousesFromCenter(center: String): List<FavWarehouse>

    @Query("DELETE FROM ${FavWarehouse.TABLE_NAME} WHERE whCode = :whCode AND codeCenter = :center")
    fun deleteFavWarehouse(whCode: String, center: String)
}
