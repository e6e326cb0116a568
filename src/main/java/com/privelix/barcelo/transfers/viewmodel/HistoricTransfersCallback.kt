/*
 * Routes the historic-transfers response into the view model's success or error LiveData through
 * postValue.
 */
package com.privelix.barcelo.transfers.viewmodel

import com.tortaro.barcelo.model.ErrorApp
import com.privelix.barcelo.transfers.model.HistoricTransfersResponse

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HistoricTransfersCallback(private val viewModel: TransfersViewModel): Callback<HistoricTransfersResponse> {
    override fun onResponse(
        call: Call<HistoricTransfersResponse>,
        response: Response<HistoricTransfersResponse>
    ) {
        val apiResponse = response.body()

        // Success needs a body, a 2xx status and body code 0, so HTTP 200 with code 3 counts as an
        // error.
        if (apiResponse != null && (response.code() in 200..299) && apiResponse.code == 0)  {
            viewModel._historicTransfersSuccess.postValue(apiResponse.historicTransfers)
        } else {
            // The error code uses the body's code when there is a body, otherwise the HTTP status.
            viewModel._historicTransfersError.postValue(ErrorApp(response.message() ?: "", apiResponse?.code ?: response.code()))
        }
    }

    override fun onFailure(call: Call<HistoricTransfersResponse>, t: Throwable) {
        // Transport failures post code 1.
        viewModel._historicTransfersError.postValue(ErrorApp("", 1))
    }
}
