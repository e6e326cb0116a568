/*
 * Requests the history of one transfer by building a HistoricRequest from the transfer number as
 * text plus the current user and center from UserProperties. The call is enqueued asynchronously,
 * so the function returns before the response reaches HistoricTransferCallback.
 */
package com.privelix.barcelo.transfers.viewmodel

import com.tortaro.barcelo.config.UserProperties
import com.tortaro.barcelo.losses.model.historicLosses.HistoricRequest
import com.tortaro.barcelo.service.BasicAuthClient
import com.privelix.barcelo.transfers.data.data_source.TransfersDataSource

suspend fun getHistoricTransferBody(transfer: Int, viewModel: TransfersViewModel) {
    BasicAuthClient<TransfersDataSource>(true).create(
        TransfersDataSource::class.java).getHistoricTransfer(
        HistoricRequest(transfer.toString(), UserProperties.user, UserProperties.codeCenter)).enqueue(
        HistoricTransferCallback(viewModel, transfer))
}
