/*
 * Requests the historic loss with the given id from the losses service, sending the id as text,
 * the uppercased user and the center code. The reply arrives asynchronously in
 * LossesViewModelGetHistoricLossCallback.
 */
package com.tortaro.barcelo.losses.viewmodel

import com.tortaro.barcelo.config.UserProperties
import com.tortaro.barcelo.losses.model.historicLosses.HistoricRequest
import com.tortaro.barcelo.losses.service.LossesDataSource
import com.tortaro.barcelo.service.BasicAuthClient

fun LossesViewModel.getHistoricLossBody(id: Int) {

    val lossesClient = BasicAuthClient<LossesDataSource>(true)
    val lossesService = lossesClient.create(LossesDataSource::class.java)

    val call = lossesService.getHistoricLoss(
        HistoricRequest(
            id.toString(),
            UserProperties.user.uppercase(),
            UserProperties.codeCenter
        )
    )

    // The call is kept on the view model before it is enqueued, so the request can be reached
    // while it is pending.
    this.currentCall = call

    call.enqueue(
        LossesViewModelGetHistoricLossCallback(
            viewModel = this,
            id = id
        )
    )
}
