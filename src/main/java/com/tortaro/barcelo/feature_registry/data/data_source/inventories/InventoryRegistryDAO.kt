/*
 * Room DAO over inventory_registry_table that lists the rows still to be synced, fetches one row
 * by its folio, center and stock columns, deletes a row by id and inserts new rows.
 */
package com.tortaro.barcelo.feature_registry.data.data_source.inventories

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.tortaro.barcelo.feature_registry.domain.model.inventory.InventoryRegistry

@Dao
interface InventoryRegistryDAO {

    /**
     * Obtiene todos los registros asociados a los inventarios no enviados al WS
     */
    @Query("SELECT * FROM inventory_registry_table WHERE (state_sync = 0 OR state_sync = 3) AND folio != 0")
    suspend fun getPendingInventoryRegistries(): List<InventoryRegistry>

    /**
     * codeCenter binds to folio, codeStore to id_center and codeStockType to id_stock; the result
     * is null when no row matches.
     */
    @Query("SELECT * FROM inventory_registry_table WHERE folio = :codeCenter AND id_center = :codeStore AND id_stock = :codeStockType")
    suspend fun getInventoryRegistry(
        codeCenter: String,
        codeStore: String,
        codeStockType: String
    ): InventoryRegistry?

    @Query("DELETE FROM inventory_registry_table WHERE id = :id")
    suspend fun deleteRegistry(id: String)

    @Insert
    suspend fun insertRegistry(inventoryRegistry: InventoryRegistry)
}
