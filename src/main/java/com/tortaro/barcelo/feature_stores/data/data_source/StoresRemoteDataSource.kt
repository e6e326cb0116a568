/*
 * Retrofit service for the stores feature with two suspend calls returning decoded bodies: one
 * posts a warehouse-list request, the other gets hotel detail by query parameters.
 */
package com.tortaro.barcelo.feature_stores.data.data_source

import com.tortaro.barcelo.feature_configuration.domain.model.DetailHotel
import com.tortaro.barcelo.feature_stores.domain.model.WarehouseListRequest
import com.tortaro.barcelo.feature_stores.domain.model.WarehouseListResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface StoresRemoteDataSource {

    @POST("inventarios/lista_almacenes")
    suspend fun getStores(
        @Body warehouseListRequest: WarehouseListRequest
    ): WarehouseListResponse

    /**
     * Shares the getStores name with the POST call, so Kotlin tells them apart only by parameter
     * list.
     */
    @GET("info/hotel")
    suspend fun getStores(
        @Query("center") center: String,
        @Query("locale") locale: String,
        @Query("user") user: String,
    ): DetailHotel

}
