/*
 * Declares three Retrofit POST endpoints, two for transfer history lookups and one for registering
 * a transfer, each sending its argument as the request body. Each method only builds a Call, and
 * nothing is sent until the caller executes or enqueues it.
 */
package com.privelix.barcelo.transfers.data.data_source

import com.tortaro.barcelo.losses.model.historicLosses.HistoricListRequest
import com.tortaro.barcelo.losses.model.historicLosses.HistoricRequest
import com.privelix.barcelo.transfers.model.HistoricTransferResponse
import com.privelix.barcelo.transfers.model.HistoricTransfersResponse
import com.privelix.barcelo.transfers.model.TransferRegistry
import com.privelix.barcelo.transfers.model.TransferRegistryResponse

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface TransfersDataSource {

    /**
     * The path is relative to the Retrofit base URL, and the response body is parsed into
     * HistoricTransferResponse.
     */
    @POST("traspasos/traspaso_historico")
    fun getHistoricTransfer(@Body historicRequest: HistoricRequest): Call<HistoricTransferResponse>

    @POST("traspasos/listadotraspasos")
    fun getHistoricTransfers(@Body historicTransfersRequest: HistoricListRequest): Call<HistoricTransfersResponse>

    @POST("traspasos/registro")
    fun postRegistry(@Body transferRegistry: TransferRegistry): Call<TransferRegistryResponse>
}
