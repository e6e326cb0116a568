/*
 * Declares the Retrofit endpoints for request materials: each suspend call POSTs its argument as
 * the request body to a path relative to the client's base URL, and returns the converted reply.
 */
package com.tortaro.barcelo.requests.feature_materials.data.data_source

import com.tortaro.barcelo.feature_materials.domain.model.CountMaterialResponse
import com.tortaro.barcelo.feature_materials.domain.model.CountMaterialsRequest
import com.tortaro.barcelo.feature_materials.domain.model.InventoryMaterialRequest
import com.tortaro.barcelo.feature_materials.domain.model.RequestsMaterialsResponse
import com.tortaro.barcelo.feature_registry.domain.model.inventory.SendCountRequest
import retrofit2.http.Body
import retrofit2.http.POST

interface RequestsMaterialsDataSource {
    /**
     * Shares its response type with sendMaterialsList, so callers read both replies the same way.
     */
    @POST("solicitudes/materiales_conteo")
    suspend fun getCountMaterials(
        @Body countMaterialDataRequest: CountMaterialsRequest
    ): CountMaterialResponse

    @POST("solicitudes/lista_materiales")
    suspend fun materialsList(
        @Body materialsListRequest: InventoryMaterialRequest
    ): RequestsMaterialsResponse

    /**
     * With a plain return type, a non-2xx reply makes Retrofit throw HttpException instead of
     * returning a body.
     */
    @POST("solicitudes/actualizar_conteo_materiales")
    suspend fun sendMaterialsList(
        @Body sendCountRequest: SendCountRequest
    ): CountMaterialResponse
}
