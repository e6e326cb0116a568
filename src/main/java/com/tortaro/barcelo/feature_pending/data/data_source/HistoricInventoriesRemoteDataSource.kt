/*
 * Declares the Retrofit service for historic inventories, with two POST endpoints: one returns a
 * single inventory, the other a list. Each suspend method sends its request object as the request
 * body and returns the parsed response. A non-success HTTP status makes the call throw
 * HttpException, which the repository turns into a status code.
 */
package com.tortaro.barcelo.feature_pending.data.data_source

import com.tortaro.barcelo.feature_pending.domain.model.RegistriesListRequest
import com.tortaro.barcelo.feature_pending.domain.model.inventories.HistoricInventoryList
import com.tortaro.barcelo.feature_pending.domain.model.inventories.HistoricInventoryRequest
import com.tortaro.barcelo.feature_pending.domain.model.inventories.HistoricInventoryResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface HistoricInventoriesRemoteDataSource {

    @POST("inventarios/inventario_historico")
    suspend fun historicInventory(@Body request: HistoricInventoryRequest): HistoricInventoryResponse

    @POST("inventarios/listado_inventarios")
    suspend fun historicalInventoriesListInfo(@Body request: RegistriesListRequest): HistoricInventoryList
}
