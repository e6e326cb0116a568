/*
 * Retrofit endpoint that fetches a warehouse's stock type list from the server.
 */
package com.tortaro.barcelo.feature_stock_types.data.data_source

import com.tortaro.barcelo.feature_stock_types.domain.model.StockTypeListRequest
import com.tortaro.barcelo.feature_stock_types.domain.model.StockTypeListResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface StockTypeRemoteDataSource {

    /**
     * The request object is sent as the POST body. Callers must be in a coroutine.
     */
    @POST("inventarios/lista_inventarios")
    suspend fun getStocks(@Body stockTypeListRequest: StockTypeListRequest): StockTypeListResponse
}
