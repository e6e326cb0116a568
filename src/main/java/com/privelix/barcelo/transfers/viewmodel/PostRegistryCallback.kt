/*
 * Routes the transfer-registry response into the view model's success or error LiveData through
 * postValue.
 */
package com.privelix.barcelo.transfers.viewmodel

import com.tortaro.barcelo.model.ErrorApp
import com.privelix.barcelo.transfers.model.TransferRegistryResponse

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PostRegistryCallback(private val viewModel: TransfersViewModel): Callback<TransferRegistryResponse> {
    override fun onResponse(
        call: Call<TransferRegistryResponse>,
        response: Response<TransferRegistryResponse>
    ) {
        val apiResponse = response.body()

        // Success requires a body, a 2xx status and errorCode 0, and the whole body is then
        // posted.
        if (apiResponse != null && (response.code() in 200..299) && apiResponse.errorCode == 0) {
            viewModel._transferRegistrySuccess.postValue(response.body())
        } else {
            // The message stays empty, and the code is the body's errorCode, or the HTTP status
            // when there is no body.
            viewModel._transferRegistryError.postValue(ErrorApp("", apiResponse?.errorCode ?: response.code()))
        }
    }

    override fun onFailure(call: Call<TransferRegistryResponse>, t: Throwable) {
        // Transport failures post code 1.
        viewModel._transferRegistryError.postValue(ErrorApp("", 1))
    }
}
