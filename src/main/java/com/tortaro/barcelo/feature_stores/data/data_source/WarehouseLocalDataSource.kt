/*
 * Suspend contract for local warehouse storage: read all, bulk insert, set the favorite flag or
 * delete by warehouse code, and clear everything.
 */
package com.tortaro.barcelo.feature_stores.data.data_source

import com.tortaro.barcelo.feature_stores.domain.model.Warehouse

interface WarehouseLocalDataSource {
    suspend fun getWarehouses(): List<Warehouse>
    suspend fun insertWarehouses(warehouses: List<Warehouse>)
    suspend fun updateWarehouseFavorite(codeWarehouse: String, isFavorite: Boolean)
    suspend fun deleteWarehouse(codeWarehouse: String)
    suspend fun deleteAll()
}
