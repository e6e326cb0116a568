/*
 * Declares the Retrofit endpoints for receiving merchandise: orders over a number of days for a
 * provider, the provider list, an order's material detail, deliveries per order, and posting a
 * register request. Each method returns an unexecuted Call, so the caller chooses whether to
 * execute or enqueue it.
 */
package com.tortaro.barcelo.merchandise.entries.business

import com.tortaro.barcelo.merchandise.entries.delivery.model.response.BaseResponse
import com.tortaro.barcelo.merchandise.entries.delivery.model.response.DeliveryResponse
import com.tortaro.barcelo.model.module.materials.MaterialResponse
import com.tortaro.barcelo.model.module.order.OrderResponse
import com.tortaro.barcelo.model.module.provider.ProviderResponseModel
import com.tortaro.barcelo.persistence.register.RegisterRequest
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface MerchandiseDataSources {
    @GET
    fun loadUrl(@Url url: String): Call<String>

    @GET("stock/orders")
    /**
     * @param locale String
     * @param center String
     * @return Call<OrderResponse>
     */
    fun getOrdersList(@Query("locale") locale: String,
                      @Query("user") user: String,
                      @Query("center") center: String,
                      @Query("days") days: Int,
                      @Query("provider") provider: String): Call<OrderResponse>

    @GET("stock/providers")
    fun getListProvider(@Query("locale") locale: String,
                        @Query("user") user: String,
                        @Query("center") center: String): Call<ProviderResponseModel>

    /**
     * The Kotlin parameter provider is sent as providerId.
     */
    @GET("stock/order-detail")
    fun getDetailMaterials(@Query("center") center: String,
                           @Query("locale") locale: String,
                           @Query("orderId") orderId: String,
                           @Query("user") user: String,
                           @Query("providerId") provider: String): Call<MaterialResponse>

    /**
     * This is a POST: the RegisterRequest is serialized into the request body by the converter the
     * client was built with, and the reply is read as BaseResponse.
     */
    @POST("stock/register")
    fun getRegister(@Body registerRequest: RegisterRequest): Call<BaseResponse>

    @GET("stock/deliverys")
    fun getAlbaranListForOrder(@Query("locale") locale: String,
                               @Query("order") order: String,
                               @Query("user") user: String): Call<DeliveryResponse>
}
