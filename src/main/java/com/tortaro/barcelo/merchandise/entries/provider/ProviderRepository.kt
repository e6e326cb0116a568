/*
 * Fetches providers for a locale, user and centre through a Retrofit service and reports the
 * result to the ProviderViewModel it was built with. The request runs asynchronously through
 * enqueue, and each callback path ends in exactly one call to providerListSuccess or
 * providerListFail. Success needs an HTTP 2xx status, a non-null body, body code 0 and message
 * "OK". Every other case becomes an ErrorApp holding a message and a code.
 */
package com.tortaro.barcelo.merchandise.entries.provider

import com.tortaro.barcelo.merchandise.entries.business.MerchandiseDataSources
import com.tortaro.barcelo.merchandise.entries.pending.model.request.OrderRequest
import com.tortaro.barcelo.model.ErrorApp
import com.tortaro.barcelo.model.module.provider.ProviderResponseModel
import com.tortaro.barcelo.service.BasicAuthClient

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber

class ProviderRepository(val viewModel: ProviderViewModel) {

    fun getListProvider(orderRequest: OrderRequest) {
        // A new client and service are created on every call.
        val service = BasicAuthClient<MerchandiseDataSources>(true).create(MerchandiseDataSources::class.java)
        service.getListProvider(
            orderRequest.locale,
            orderRequest.user,
            orderRequest.center
        )
            .enqueue(object : Callback<ProviderResponseModel> {
                // Transport failures are logged, then reported with an empty message and -1, which
                // the fragment turns into a code-mapped text.
                override fun onFailure(call: Call<ProviderResponseModel>, t: Throwable) {
                    Timber.e(t)
                    viewModel.providerListFail(ErrorApp("", -1))
                }

                override fun onResponse(
                    call: Call<ProviderResponseModel>,
                    response: Response<ProviderResponseModel>,
                ) {
                    val code = response.code()
                    // Non-2xx statuses carry the HTTP reason and status, for example 404.
                    when (code) {
                        in 200..299 -> {
                            val body = response.body()
                            if (body != null) {
                                when (body.code) {
                                    0 -> {
                                        // Passing false makes the comparison case-sensitive, so
                                        // "ok" counts as a failure.
                                        if (body.message.equals("OK", false)) {
                                            val providers = body.providers
                                            // A null providers field becomes an empty list, which
                                            // the fragment reports as an unknown error.
                                            viewModel.providerListSuccess((providers ?: ArrayList()).toMutableList())
                                        } else
                                            viewModel.providerListFail(
                                                ErrorApp(
                                                    body.message,
                                                    body.code ?: -1)
                                            )
                                    }
                                    else -> viewModel.providerListFail(
                                        ErrorApp(
                                            body.message,
                                            body.code ?: -1)
                                    )
                                }
                            } else
                                viewModel.providerListFail(ErrorApp("", -1))
                        }
                        else -> viewModel.providerListFail(ErrorApp(response.message(), response.code()))
                    }
                }
            })
    }

}
