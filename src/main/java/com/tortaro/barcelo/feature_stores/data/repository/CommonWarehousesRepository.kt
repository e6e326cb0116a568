/*
 * Implements the local side of WarehousesRepository by delegating each call to a
 * WarehouseLocalDataSource and leaves the remote fetch to subclasses. The callback methods pass a
 * freshly built ErrorApp("",0) only after the local call returns. If the data source throws, the
 * exception propagates and the callback never runs.
 */
package com.tortaro.barcelo.feature_stores.data.repository

import com.tortaro.barcelo.feature_stores.data.data_source.WarehouseLocalDataSource
import com.tortaro.barcelo.feature_stores.domain.model.Warehouse
import com.tortaro.barcelo.feature_stores.domain.repository.WarehousesRepository
import com.tortaro.barcelo.model.ErrorApp

abstract class CommonWarehousesRepository(
    private val warehouseLocalDataSource: WarehouseLocalDataSource
): WarehousesRepository {

    /**
     * The ErrorApp is built before the read, but the callback still runs only after getWarehouses
     * has returned.
     */
    override suspend fun getWarehousesFromLocal(callback: (ErrorApp, List<Warehouse>) -> Unit) {
        val error = ErrorApp("",0)
        val warehouses = warehouseLocalDataSource.getWarehouses()
        callback(error, warehouses)
    }

    override suspend fun updateWarehouse(codeWarehouse: String, isFavorite: Boolean, callback: (ErrorApp) -> Unit) {
        warehouseLocalDataSource.updateWarehouseFavorite(codeWarehouse, isFavorite)
        val error = ErrorApp("",0)
        callback(error)
    }

    override suspend fun deleteWarehouse(codeWarehouse: String, callback: (ErrorApp) -> Unit) {
        warehouseLocalDataSource.deleteWarehouse(codeWarehouse)
        val error = ErrorApp("",0)
        callback(error)
    }

    /**
     * Only operation here without a callback, so callers know it has finished when the suspend
     * call returns.
     */
    override suspend fun deleteAllWarehouses() {
        warehouseLocalDataSource.deleteAll()
    }

    override suspend fun saveWarehouses(warehouses: List<Warehouse>, callback: (ErrorApp) -> Unit) {
        warehouseLocalDataSource.insertWarehouses(warehouses)
        val error = ErrorApp("",0)
        callback(error)
    }

}
