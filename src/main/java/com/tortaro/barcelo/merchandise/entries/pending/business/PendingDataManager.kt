/*
 * Fetches the order list described by an OrderRequest through an asynchronous Retrofit call and
 * reports the result to the EntriesViewModel: orderSuccess with the orders, or orderFail with an
 * ErrorApp on HTTP, body-level or network failure.
 */
package com.tortaro.barcelo.merchandise.entries.pending.business

import com.tortaro.barcelo.merchandise.entries.business.MerchandiseDataSources
import com.tortaro.barcelo.merchandise.entries.pending.model.request.OrderRequest
import com.tortaro.barcelo.merchandise.entries.viewmodel.EntriesViewModel
import com.tortaro.barcelo.model.ErrorApp
import com.tortaro.barcelo.model.module.order.OrderResponse
import com.tortaro.barcelo.service.BasicAuthClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

class PendingDataManager(val viewModel: EntriesViewModel) {
    fun getListOrder(orderRequest: OrderRequest) {
        val api = BasicAuthClient<MerchandiseDataSources>(true).create(MerchandiseDataSources::class.java)
        // Arguments follow getOrdersList's order (locale, user, center, days, provider), not
        // OrderRequest's field order.
        api.getOrdersList(
            orderRequest.locale,
            orderRequest.user,
            orderRequest.center,
            orderRequest.days,
            orderRequest.provider
        ).enqueue(object : Callback<OrderResponse> {
            override fun onResponse(
                call: Call<OrderResponse>,
                response: Response<OrderResponse>
            ) {
                if (response.code() in 200..299) {
                    val orderResponse = response.body()
                    orderResponse?.run {
                        // A 2xx response still fails unless the body's code is exactly 0 and
                        // message equals "OK" case-sensitively, so code 0 with "ok" fails.
                        if (code == null || code != 0 || !message.equals("OK")) {
                            viewModel.orderFail(ErrorApp(message, code ?: -1))
                        } else {
                            // A null orders list is reported as success with an empty list.
                            viewModel.orderSuccess(orders ?: arrayListOf())
                        }
                    }
                        ?: run {
                            // Successful status without a body
                            viewModel.orderFail(ErrorApp("", -1))
                        }
                } else
                    viewModel.orderFail(ErrorApp(response.message(), response.code()))
            }

            override fun onFailure(call: Call<OrderResponse>, t: Throwable) {
                Timber.e(t)
                // Transport failures report code -1 with an empty message, the same as a 2xx
                // response without a body.
                viewModel.orderFail(ErrorApp("", -1))
            }
        })
    }
}
