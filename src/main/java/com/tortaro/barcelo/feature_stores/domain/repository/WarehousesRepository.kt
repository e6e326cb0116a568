/*
 * Contract for warehouse data, split between a remote fetch and local operations. The remote fetch
 * returns a CustomResponse of persistence models. The local operations report their outcome
 * through callbacks carrying an ErrorApp, not through return values. The use cases in this feature
 * forward to these methods. SaveWarehouses awaits deleteAllWarehouses before calling
 * saveWarehouses, so the new list is written only after the deletion.
 */
package com.tortaro.barcelo.feature_stores.domain.repository

import com.tortaro.barcelo.feature_base.domain.model.CustomResponse
import com.tortaro.barcelo.feature_stores.domain.model.Warehouse
import com.tortaro.barcelo.feature_stores.domain.model.WarehouseListRequest
import com.tortaro.barcelo.model.ErrorApp
import com.tortaro.barcelo.persistence.entry.WarehouseModel

interface WarehousesRepository {

    /**
     * The remote use case always passes a request.
     */
    suspend fun getWarehousesFromRemote(request: WarehouseListRequest): CustomResponse<List<WarehouseModel>>

    suspend fun getWarehousesFromLocal(callback: (ErrorApp, List<Warehouse>) -> Unit)

    suspend fun deleteAllWarehouses()

    suspend fun saveWarehouses(warehouses: List<Warehouse>, callback: (ErrorApp) -> Unit)

    suspend fun updateWarehouse(codeWarehouse: String, isFavorite: Boolean, callback: (ErrorApp) -> Unit)

    suspend fun deleteWarehouse(codeWarehouse: String, callback: (ErrorApp) -> Unit)
}
