/*
 * Handles the reply to a historic-transfer request for a given id. On a 2xx response with a body,
 * it hands the transfer to the view model and decodes the Base64 PDF into a temporary file in the
 * app's documents folder. It then posts the response with pdf replaced by that file's path. Any
 * other reply posts an ErrorApp with the HTTP code, or -1 when the call itself fails.
 */
package com.privelix.barcelo.transfers.viewmodel

import android.app.Application
import android.os.Environment
import android.util.Base64

import com.tortaro.barcelo.model.ErrorApp
import com.privelix.barcelo.transfers.model.HistoricTransferResponse

import java.io.File
import java.io.FileOutputStream

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HistoricTransferCallback(
    private val viewModel: TransfersViewModel,
    private val id: Int
) : Callback<HistoricTransferResponse> {
    override fun onResponse(
        call: Call<HistoricTransferResponse>,
        response: Response<HistoricTransferResponse>
    ) {
        if (response.body() != null) {
            val responseData: HistoricTransferResponse = response.body()!!
            if (response.code() in 200..299) {
                viewModel.setupHistoricTransfer(responseData.transfer, id)

                // The !! throws if the body's pdf field is null.
                val decodedString: ByteArray = Base64.decode(response.body()?.pdf!!, Base64.DEFAULT)

                val temprfile: File = File.createTempFile(
                    "pdfTransfers",
                    ".pdf",
                    viewModel.getApplication<Application>().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS),
                )
                // Removal is only requested for process exit, so the file stays readable through
                // the posted path until then.
                temprfile.deleteOnExit()

                val fos = FileOutputStream(temprfile)
                fos.write(decodedString)
                fos.close()

                // Observers receive a copy of the response that holds the file path instead of the
                // Base64 text.
                viewModel._historicTransferResponseSuccess.postValue(
                    response.body()?.copy(
                        pdf = temprfile.absolutePath
                    )
                )
            } else {
                viewModel._historicTransferResponseError.postValue(
                    ErrorApp(
                        code = response.code()
                    )
                )
            }
        } else {
            // A reply with no body is reported with its status code, even when that code is 2xx.
            viewModel._historicTransferResponseError.postValue(
                ErrorApp(
                    code = response.code()
                )
            )
        }
    }

    override fun onFailure(call: Call<HistoricTransferResponse>, t: Throwable) {
        // No HTTP status exists here, so -1 marks a call that failed without a response.
        viewModel._historicTransferResponseError.postValue(
            ErrorApp(
                code = -1
            )
        )
    }
}
