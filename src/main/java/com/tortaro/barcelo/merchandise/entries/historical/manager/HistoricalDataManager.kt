/*
 * Fetches the list of historical merchandise entries and the detail of one entry through Retrofit,
 * and reports every outcome to the EntriesViewModel it was given. Each method builds a new
 * HistoricalDataSource service from BasicAuthClient, enqueues the call and returns at once, so
 * results arrive only through the view model's success and failure methods. HTTP errors become
 * ErrorApp with the status code and reason phrase. Transport failures and empty bodies become
 * ErrorApp with code -1.
 */
package com.tortaro.barcelo.merchandise.entries.historical.manager

import com.tortaro.barcelo.merchandise.entries.business.HistoricalDataSource
import com.tortaro.barcelo.merchandise.entries.pending.model.request.DetailHistoricalEntryRequest
import com.tortaro.barcelo.merchandise.entries.pending.model.request.HistoricalEntriesRequest
import com.tortaro.barcelo.merchandise.entries.viewmodel.EntriesViewModel
import com.tortaro.barcelo.model.ErrorApp
import com.tortaro.barcelo.model.module.order.HistoricalOrder
import com.tortaro.barcelo.model.module.order.HistoricalOrderResponseModel
import com.tortaro.barcelo.persistence.historical.RegisterDetailResponseModel
import com.tortaro.barcelo.service.BasicAuthClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

/**
 * Neither method returns data, so callers must watch the view model to learn the result of a
 * request.
 */
class HistoricalDataManager(val viewModel: EntriesViewModel) {
    /**
     * Success needs a 2xx status, a body, and a body code of exactly 0 with message exactly "OK".
     * Every other path ends in historicalOrderFail.
     */
    fun getHistoricalOrder(historicalRequest: HistoricalEntriesRequest) {
        BasicAuthClient<HistoricalDataSource>(true).create(HistoricalDataSource::class.java).getHistoricalEntries(
            locale = historicalRequest.locale,
            user = historicalRequest.user,
            center = historicalRequest.center,
            days = historicalRequest.days,
            provider = historicalRequest.provider
        ).enqueue(
            object : Callback<HistoricalOrderResponseModel> {
                override fun onResponse(
                    call: Call<HistoricalOrderResponseModel>,
                    response: Response<HistoricalOrderResponseModel>
                ) {
                    // Any status from 200 to 299 counts as transport success. The application
                    // result is then judged from the body.
                    if (response.code() in 200..299) {
                        // A 2xx body can still hold an application error. For example, code 0 with
                        // message "ok", or code 5 with "OK", both go to historicalOrderFail. A
                        // null code is sent as -1 together with the server message.
                        response.body()?.let { historicalOrderResponse ->
                            if (historicalOrderResponse.code == null || historicalOrderResponse.code != 0 || historicalOrderResponse.message != "OK") {
                                viewModel.historicalOrderFail(
                                    ErrorApp(
                                        historicalOrderResponse.message,
                                        historicalOrderResponse.code ?: -1
                                    )
                                )
                            } else {
                                // A null orders list becomes an empty list, so the success handler
                                // always gets a non-null list.
                                viewModel.historicalOrderSuccess(
                                    historicalOrderResponse.orders ?: ArrayList<HistoricalOrder>()
                                )
                            }
                        } ?: run {
                            // A 2xx response with no body, such as a 204, is reported with the
                            // generic code -1.
                            viewModel.historicalOrderFail(
                                ErrorApp(
                                    "",
                                    -1
                                )
                            )
                        }
                    } else {
                        // A non-2xx response passes its HTTP status and reason phrase along, so a
                        // 500 reaches the view model as code 500.
                        viewModel.historicalOrderFail(
                            ErrorApp(
                                response.message(),
                                response.code()
                            )
                        )
                    }
                }

                // Retrofit calls this on network errors or when the body cannot be converted. Only
                // the exception message is logged before the generic -1 error is sent.
                override fun onFailure(call: Call<HistoricalOrderResponseModel>, t: Throwable) {
                    Timber.e(t.message)
                    viewModel.historicalOrderFail(
                        ErrorApp(
                            "",
                            -1
                        )
                    )
                }
            }
        )
    }

    /**
     * Arguments go in by position, so their order must match the parameter order of
     * getDetailHistoricalEntries. Unlike the order list, the body's code and message are not
     * checked: any 2xx response with a body counts as success.
     */
    fun getHistoricalDetail(detailHistoricalRequest: DetailHistoricalEntryRequest) {
        BasicAuthClient<HistoricalDataSource>(true).create(HistoricalDataSource::class.java)
            .getDetailHistoricalEntries(
                detailHistoricalRequest.albaranId,
                detailHistoricalRequest.codeCenter,
                detailHistoricalRequest.locale,
                detailHistoricalRequest.idOrder,
                detailHistoricalRequest.user

            ).enqueue(
                object : Callback<RegisterDetailResponseModel> {
                    override fun onResponse(
                        call: Call<RegisterDetailResponseModel>,
                        response: Response<RegisterDetailResponseModel>
                    ) {
                        if (response.code() in 200..299) {
                            response.body()?.let { historicalDetailResponse ->
                                viewModel.historicalDetailEntrySuccess(historicalDetailResponse)
                            } ?: run {
                                viewModel.historicalDetailEntryError(
                                    ErrorApp(
                                        "",
                                        -1
                                    )
                                )
                            }
                        } else {
                            viewModel.historicalDetailEntryError(
                                ErrorApp(
                                    response.message(),
                                    response.code()
                                )
                            )
                        }
                    }

                    // Logs the whole throwable, including its stack trace, before sending the
                    // generic -1 error.
                    override fun onFailure(call: Call<RegisterDetailResponseModel>, t: Throwable) {
                        Timber.e(t)
                        viewModel.historicalDetailEntryError(
                            ErrorApp(
                                "",
                                -1
                            )
                        )
                    }

                }
            )
    }

}
