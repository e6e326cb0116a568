/*
 * Declares the Retrofit endpoint that posts a pre-registration request as the JSON body and
 * suspends until the parsed response arrives.
 */
package com.tortaro.barcelo.requests.feature_registry.data.data_source

import com.tortaro.barcelo.feature_registry.domain.model.SendRegistryResponse
import com.tortaro.barcelo.requests.feature_registry.domain.model.SendRequestRequest

import retrofit2.http.Body
import retrofit2.http.POST

interface RequestRegistryRemoteDataSource {

    @POST("solicitudes/preregistro")
    suspend fun sendRegistry(@Body sendRequestRequest: SendRequestRequest): SendRegistryResponse

}
