/*
 * Retrofit GET endpoints for the remote configuration API, with every argument sent as a query
 * parameter; Retrofit leaves a null user out of the URL.
 */
package com.tortaro.barcelo.feature_configuration.data.data_source

import com.tortaro.barcelo.feature_configuration.domain.model.CenterResponse
import com.tortaro.barcelo.feature_configuration.domain.model.DetailHotel

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface ConfigurationDataSource {

    /**
     * This returns Response, so non-2xx statuses come back as a value, while getCenterList returns
     * the body directly and Retrofit throws HttpException for non-2xx.
     */
    @GET("info/hotel")
    suspend fun getHotelDetail(
        @Query("center") center: String,
        @Query("locale") locale: String,
        @Query("user") user: String?
    ) : Response<DetailHotel>

    @GET("stock/centers")
    suspend fun getCenterList(
        @Query("locale") locale: String,
        @Query("user") user: String?
    ) : CenterResponse

}
