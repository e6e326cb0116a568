/*
 * Replaces the stored warehouses: deleteAllWarehouses is awaited before saveWarehouses. Only the
 * save reports to the callback, since the deletion has no callback of its own.
 */
package com.tortaro.barcelo.feature_stores.domain.use_cases

import com.tortaro.barcelo.feature_stores.domain.model.Warehouse
import com.tortaro.barcelo.feature_stores.domain.repository.WarehousesRepository
import com.tortaro.barcelo.model.ErrorApp

class SaveWarehouses(private val warehousesRepository: WarehousesRepository) {

    suspend operator fun invoke(warehouses: List<Warehouse>, callback: (ErrorApp) -> Unit) {
        warehousesRepository.deleteAllWarehouses()
        warehousesRepository.saveWarehouses(warehouses, callback)
    }
}
