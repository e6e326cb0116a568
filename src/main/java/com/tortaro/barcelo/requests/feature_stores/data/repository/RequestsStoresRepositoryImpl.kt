/*
 * Fetches the warehouse list for a request's center, locale and user from the remote stores source
 * and wraps it with a status code in a CustomResponse. Local warehouse data is passed to the
 * CommonWarehousesRepository base class.
 */
package com.tortaro.barcelo.requests.feature_stores.data.repository

import com.tortaro.barcelo.feature_base.domain.model.CustomResponse
import com.tortaro.barcelo.feature_stores.data.data_source.StoresRemoteDataSource
import com.tortaro.barcelo.feature_stores.data.data_source.WarehouseLocalDataSource
import com.tortaro.barcelo.feature_stores.data.repository.CommonWarehousesRepository
import com.tortaro.barcelo.feature_stores.domain.model.WarehouseListRequest
import com.tortaro.barcelo.persistence.entry.WarehouseModel
import retrofit2.HttpException

class RequestsStoresRepositoryImpl(
    private val remoteDataSource: StoresRemoteDataSource,
    localDataSource: WarehouseLocalDataSource,
): CommonWarehousesRepository(localDataSource) {


    override suspend fun getWarehousesFromRemote(request: WarehouseListRequest): CustomResponse<List<WarehouseModel>> {

        return try {
            val centers = remoteDataSource.getStores(request.codeCenter, request.locale, request.user)
            // Null when the response has no warehouse block, giving a null body with the
            // response's own code.
            val warehouses = centers.centers.warehouse?.warehouseList
            CustomResponse(warehouses, centers.code)
        } catch (e: HttpException) {
            // HTTP failures keep their status code, for example 404, so callers can map it to a
            // message.
            val errorResponse = e.code()
            CustomResponse(null, errorResponse)
        }
        catch (e: Exception){
            // Any other failure returns code -1. This catch must stay after the HttpException
            // catch, or it would swallow HTTP codes.
            CustomResponse(null, -1)
        }
    }

}
