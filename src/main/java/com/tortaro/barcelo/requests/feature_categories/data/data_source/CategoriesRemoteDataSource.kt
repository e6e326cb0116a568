/*
 * Declares the Retrofit endpoint that posts a categories request body to
 * "solicitudes/grupo_articulos" and returns the parsed response, which may be null.
 */
package com.tortaro.barcelo.requests.feature_categories.data.data_source

import com.tortaro.barcelo.requests.feature_categories.domain.model.RequestsCategoriesRequest
import com.tortaro.barcelo.requests.feature_categories.domain.model.RequestsCategoriesResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface CategoriesRemoteDataSource {

    @POST("solicitudes/grupo_articulos")
    suspend fun categoriesList(@Body request : RequestsCategoriesRequest): RequestsCategoriesResponse?

}
