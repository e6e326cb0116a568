/*
 * Fetches the warehouse list from the server and turns it into domain Warehouses. It checks
 * connectivity first, then builds a WarehouseListRequest from the three arguments. It keeps the
 * server's errorCode in the returned response.
 */
package com.tortaro.barcelo.feature_stores.domain.use_cases

import com.tortaro.barcelo.feature_base.domain.model.CustomResponse
import com.tortaro.barcelo.feature_stores.domain.model.Warehouse
import com.tortaro.barcelo.feature_stores.domain.model.WarehouseListRequest
import com.tortaro.barcelo.feature_stores.domain.repository.WarehousesRepository
import com.tortaro.barcelo.util.Util

class GetWarehousesRemote(private val warehouseRepository: WarehousesRepository){

    suspend operator fun invoke(user: String, locale: String, codeCenter: String): CustomResponse<ArrayList<Warehouse>> {

        // No connectivity: empty response with error code 6
        if(!Util.checkConnectivity())
            return CustomResponse(null, 6)

        val request = WarehouseListRequest(user, locale, codeCenter)
        val response = warehouseRepository.getWarehousesFromRemote(request)

        // A null body gives a null list rather than an empty one. Each WarehouseModel keeps only
        // its code and name, so isFavorite starts as false.
        val warList = response.body?.mapTo(ArrayList(), {
            Warehouse(it.code, it.name)
        })

        return CustomResponse(warList, response.errorCode)
    }

}
