/*
 * Handles the reply to the historic loss request. On a 2xx status it passes the registry and id to
 * the view model. It then decodes the Base64 PDF, writes it to a temporary file in the app's
 * external documents directory, and posts the response with the pdf field replaced by that file's
 * absolute path. A non-2xx status, or a failure that was not cancelled, posts an ErrorApp to
 * _webserviceError.
 */
package com.tortaro.barcelo.losses.viewmodel

import android.app.Application
import android.os.Environment
import android.util.Base64
import com.tortaro.barcelo.losses.R
import com.tortaro.barcelo.losses.model.historicLosses.HistoricLossResponse
import com.tortaro.barcelo.model.ErrorApp
import java.io.File
import java.io.FileOutputStream
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LossesViewModelGetHistoricLossCallback(
    private val viewModel: LossesViewModel,
    private val id: Int
) : Callback<HistoricLossResponse> {

    override fun onResponse(
        call: Call<HistoricLossResponse>,
        response: Response<HistoricLossResponse>
    ) {
        if (response.code() in 200..299) {
            viewModel.setupHistoricLoss(response.body()?.registry!!, id)

            val pdf = Base64.decode(response.body()?.pdf!!, Base64.DEFAULT)

            //Se guarda el pdf en un fichero temporal del directorio de documentos
            var pdfFile = File.createTempFile(
                "pdfLosses",
                ".pdf",
                viewModel.getApplication<Application>()
                    .getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)
            )
            // The file is deleted when the JVM exits; until then, the posted path points to it.
            pdfFile.deleteOnExit()
            val fos = FileOutputStream(pdfFile)
            fos.write(pdf)
            fos.close()

            viewModel._historicLossResponseSuccess.postValue(
                response.body()?.copy(
                    pdf = pdfFile.absolutePath
                )
            )
        } else {
            viewModel._webserviceError.postValue(
                ErrorApp(
                    message = R.string.error_getting_historic_loss.toString(),
                    code = response.code()
                )
            )
        }

    }

    override fun onFailure(call: Call<HistoricLossResponse>, t: Throwable) {
        // A cancelled call posts no error; any other failure reports code -1 because there is no
        // HTTP status.
        if (!call.isCanceled) {
            viewModel._webserviceError.postValue(
                ErrorApp(
                    message = R.string.error_getting_historic_loss.toString(),
                    code = -1
                )
            )
        }
    }

}
