/*
 * Requests the incidence typification list for a locale and user from IncidenceDataSource and
 * reports the outcome to the view model. It builds a BasicAuthClient and a Retrofit service on
 * each call, enqueues the request asynchronously, and turns each kind of outcome into exactly one
 * call to either listTypificationSuccess or listTypificationFail.
 */
package com.tortaro.barcelo.merchandise.entries.incidence.business

import com.tortaro.barcelo.merchandise.entries.incidence.model.IncidenceResponse
import com.tortaro.barcelo.merchandise.entries.incidence.viewmodel.IncidenceViewModelImpl
import com.tortaro.barcelo.model.ErrorApp
import com.tortaro.barcelo.service.BasicAuthClient

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber

class IncidenceDataManager(val viewModel: IncidenceViewModelImpl) {

    fun getListIncidence(locale: String, user: String) {
        val basicAuthFactory: BasicAuthClient<IncidenceDataSource>
        basicAuthFactory = BasicAuthClient(true)

        val dataSource = basicAuthFactory.create(IncidenceDataSource::class.java)


        val call = dataSource.getIncidentList(locale, user)
        call.enqueue(object : Callback<IncidenceResponse> {
            override fun onResponse(
                call: Call<IncidenceResponse>,
                response: Response<IncidenceResponse>
            ) {
                // Success needs an HTTP 2xx status, a body code of 0 and a message equal to "OK",
                // compared case-sensitively. A 2xx with code 5 reports that body message with 5. A
                // null body code becomes -1. A non-2xx response reports the HTTP reason phrase and
                // its status, such as 404.
                when (response.code()) {
                    in 200..299 ->
                        response.body()?.let { it ->
                            if (it.code == 0 && it.message.equals("OK", false)) {
                                viewModel.listTypificationSuccess(it)
                            } else {
                                viewModel.listTypificationFail(ErrorApp(it.message, it.code ?: -1))
                            }
                        }
                    else -> {
                        viewModel.listTypificationFail(ErrorApp(response.message(),response.code()))
                    }
                } ?: kotlin.run {
                    viewModel.listTypificationFail(ErrorApp("",-1))
                }
            }

            override fun onFailure(call: Call<IncidenceResponse>, t: Throwable) {
                // Transport errors such as no connection are logged and reported as the same
                // empty-message error with -1.
                Timber.e(t)
                viewModel.listTypificationFail(ErrorApp("",-1))
            }
        })
    }


}
