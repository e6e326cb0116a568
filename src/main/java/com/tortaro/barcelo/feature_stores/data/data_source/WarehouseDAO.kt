/*
 * Re-declares all five WarehouseLocalDataSource operations unchanged, so an implementation of this
 * interface can be passed wherever the local data source is expected.
 */
package com.tortaro.barcelo.feature_stores.data.data_source

import com.tortaro.barcelo.feature_stores.domain.model.Warehouse

interface WarehouseDAO: WarehouseLocalDataSource {

    override suspend fun getWarehouses(): List<Warehouse>

    override suspend fun insertWarehouses(warehouses: List<Warehouse>)

    override suspend fun updateWarehouseFavorite(codeWarehouse: String, isFavorite: Boolean)

    override suspend fun deleteWarehouse(codeWarehouse: String)

    override suspend fun deleteAll()

}
