/*
 * Retrofit interface for the inventory materials service: each method is a suspend POST that sends
 * its request object as the body and resumes with the parsed response. The paths have no leading
 * slash, so they resolve against the path of the base URL.
 */
package com.tortaro.barcelo.feature_materials.data.data_source

import com.tortaro.barcelo.feature_materials.domain.model.CountMaterialResponse
import com.tortaro.barcelo.feature_materials.domain.model.CountMaterialsRequest
import com.tortaro.barcelo.feature_materials.domain.model.InventoryMaterialRequest
import com.tortaro.barcelo.feature_materials.domain.model.MaterialsResponse
import com.tortaro.barcelo.feature_registry.domain.model.inventory.SendCountRequest
import retrofit2.http.Body
import retrofit2.http.POST

interface InventoryMaterialsRemoteDataSource {

    @POST("inventarios/lista_materiales")
    suspend fun materialsList(@Body materialsListRequest: InventoryMaterialRequest): MaterialsResponse

    /**
     * Shares its response type with getCountMaterials below.
     */
    @POST("inventarios/actualizar_conteo_materiales")
    suspend fun sendMaterialsList(@Body sendCountRequest: SendCountRequest): CountMaterialResponse

    @POST("inventarios/materiales_conteo")
    suspend fun getCountMaterials(@Body countMaterialDataRequest: CountMaterialsRequest): CountMaterialResponse
}
