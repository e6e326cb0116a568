/*
 * Declares the Retrofit calls for previous stock pre-registrations: a list filtered by center,
 * provider and a number of days, and the detail of one entry identified by albaranId and orderId.
 * Each returns a Call that the caller must execute or enqueue.
 */
package com.tortaro.barcelo.merchandise.entries.business

import com.tortaro.barcelo.model.module.order.HistoricalOrderResponseModel
import com.tortaro.barcelo.persistence.historical.RegisterDetailResponseModel
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface HistoricalDataSource {

    @GET("stock/preregisters")
    /**
     * @param locale String
     * @param center String
     * @return Call<HistoricalOrderResponseModel>
     */
    fun getHistoricalEntries(@Query("locale") locale: String,
                             @Query("user") user: String,
                             @Query("center") center: String,
                             @Query("days") days: Int,
                             @Query("provider") provider: String): Call<HistoricalOrderResponseModel>


    /**
     * albaranId is marked encoded, so Retrofit puts its value into the query unchanged and the
     * caller must pass it already URL-encoded, while the other parameters are encoded by Retrofit.
     */
    @GET("stock/preregister-detail")
    fun getDetailHistoricalEntries(@Query(value = "albaranId", encoded = true) albaranId: String,
                               @Query("center") center: String,
                               @Query("locale") locale: String,
                               @Query("orderId") idOrder: String,
                               @Query("user") user: String):
            Call<RegisterDetailResponseModel>
}
