/*
 * Declares a Retrofit service for the losses and breakage endpoints, where each method sends its
 * request object as the body of a POST. Every method returns a Call that does nothing until the
 * caller executes or enqueues it, so the caller decides the thread and error handling.
 */
package com.tortaro.barcelo.losses.service

import com.tortaro.barcelo.losses.model.Registry
import com.tortaro.barcelo.losses.model.historicLosses.HistoricListRequest
import com.tortaro.barcelo.losses.model.historicLosses.HistoricLossResponse
import com.tortaro.barcelo.losses.model.historicLosses.HistoricLossesListResponse
import com.tortaro.barcelo.losses.model.historicLosses.HistoricRequest
import com.tortaro.barcelo.losses.model.material.MaterialRequest
import com.tortaro.barcelo.losses.model.material.MaterialResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface LossesDataSource {
    @POST("mermasyroturas/listado_materiales")
    fun getMaterials(
        @Body materialRequest: MaterialRequest
    ): Call<MaterialResponse>

    /**
     * The registry endpoint answers with a bare Int instead of a response model.
     */
    @POST("mermasyroturas/registro")
    fun postRegistry(
        @Body registry: Registry
    ): Call<Int>

    @POST("mermasyroturas/listadomyr")
    fun getListHistoricLosses(
        @Body historicLossesRequest: HistoricListRequest
    ): Call<HistoricLossesListResponse>

    @POST("mermasyroturas/merma_historica")
    fun getHistoricLoss(
        @Body historicLossRequest: HistoricRequest
    ): Call<HistoricLossResponse>
}
