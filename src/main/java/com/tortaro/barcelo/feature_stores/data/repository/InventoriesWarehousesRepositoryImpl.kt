/*
 * Warehouse repository whose remote fetch posts the request through StoresRemoteDataSource and
 * returns every outcome as a CustomResponse instead of throwing. Local operations are inherited
 * from CommonWarehousesRepository.
 */
package com.tortaro.barcelo.feature_stores.data.repository

import com.tortaro.barcelo.feature_base.domain.model.CustomResponse
import com.tortaro.barcelo.feature_stores.data.data_source.StoresRemoteDataSource
import com.tortaro.barcelo.feature_stores.data.data_source.WarehouseLocalDataSource
import com.tortaro.barcelo.feature_stores.domain.model.WarehouseListRequest
import com.tortaro.barcelo.persistence.entry.WarehouseModel
import retrofit2.HttpException

class InventoriesWarehousesRepositoryImpl(
    warehouseLocalDataSource: WarehouseLocalDataSource,
    private val storesRemoteDataSource: StoresRemoteDataSource
): CommonWarehousesRepository(warehouseLocalDataSource) {

    override suspend fun getWarehousesFromRemote(request: WarehouseListRequest): CustomResponse<List<WarehouseModel>> {
        return try {
            // The server's own errorCode is passed through unchanged, so a successful HTTP call
            // can still carry an error code alongside the warehouses.
            val response = storesRemoteDataSource.getStores(request)
            CustomResponse(
                response.warehouses,
                response.errorCode
            )
        }
        catch (e: HttpException) {
            // HTTP error statuses such as 404 give no data, with the status code as the error
            // code.
            CustomResponse(
                null,
                e.code()
            )
        } catch (e: Exception) {
            // Any other failure, such as a network error, gives no data and error code -1.
            CustomResponse(
                null,
                -1
            )
        }
    }

}
