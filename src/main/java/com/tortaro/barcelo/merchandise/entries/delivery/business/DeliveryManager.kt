/*
 * Fetches the delivery list for a selected order and registers a delivery through asynchronous
 * Retrofit calls, then reports each outcome to the EntriesViewModel given at construction. Each
 * method builds a new MerchandiseDataSources client and enqueues the request. It then maps the
 * HTTP status, the body's code and its message onto one of the view model's success, not-exist or
 * fail callbacks. Nothing is returned to the caller.
 */
package com.tortaro.barcelo.merchandise.entries.delivery.business

import androidx.lifecycle.MutableLiveData
import com.tortaro.barcelo.config.UserProperties
import com.tortaro.barcelo.merchandise.entries.business.MerchandiseDataSources
import com.tortaro.barcelo.merchandise.entries.delivery.model.response.BaseResponse
import com.tortaro.barcelo.merchandise.entries.delivery.model.response.DeliveryResponse
import com.tortaro.barcelo.merchandise.entries.viewmodel.EntriesViewModel
import com.tortaro.barcelo.model.ErrorApp
import com.tortaro.barcelo.model.module.order.Order
import com.tortaro.barcelo.persistence.register.RegisterRequest
import com.tortaro.barcelo.service.BasicAuthClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

class DeliveryManager(val viewModel: EntriesViewModel) {


    fun getListDelivery(orderSelect: MutableLiveData<Order>) {
        val client = BasicAuthClient<MerchandiseDataSources>(true).create(MerchandiseDataSources::class.java)
        // A missing order or order id does not skip the request; it sends an empty string as the
        // order id.
        client.getAlbaranListForOrder(UserProperties.locale, orderSelect.value?.idOrder
                ?: "", UserProperties.user).enqueue(object : Callback<DeliveryResponse> {
            override fun onResponse(call: Call<DeliveryResponse>, response: Response<DeliveryResponse>) {

                // Only 2xx statuses read the body; any other status, for example 404, becomes
                // ErrorApp(response.message(), 404).
                when (response.code()) {
                    in 200..299 -> {
                        // A 2xx answer with no body falls through to the elvis branch and fails
                        // with ErrorApp("", -1).
                        response.body()?.let { deliveryResponse ->
                            if (deliveryResponse.code == 0 && deliveryResponse.message.equals("OK")) {
                                // A successful answer with an empty list is handled like code 3,
                                // as an order with no deliveries.
                                if (deliveryResponse.albaranes.size > 0) {
                                    viewModel.onDeliverySuccess(deliveryResponse.albaranes)
                                } else {
                                    viewModel.onDeliveryNotExist(orderSelect)
                                }
                            } else {
                                if (deliveryResponse.code == 3) {
                                    viewModel.onDeliveryNotExist(orderSelect)
                                } else {
                                    // Any other code, for example 5 with message "ERR", fails with
                                    // ErrorApp("ERR", 5); a null code becomes -1.
                                    viewModel.onDeliveryFail(ErrorApp(deliveryResponse.message, deliveryResponse.code ?: -1))
                                }
                            }
                        } ?: viewModel.onDeliveryFail(ErrorApp("", -1))
                    }
                    else -> viewModel.onDeliveryFail(ErrorApp(response.message(), response.code()))
                }
            }

            override fun onFailure(call: Call<DeliveryResponse>, t: Throwable) {
                Timber.e(t)
                // The throwable is only logged; the view model gets an empty message and -1.
                viewModel.onDeliveryFail(ErrorApp("", -1))
            }
        })
    }

    fun registerDelivery(registerRequest: RegisterRequest) {
        val client = BasicAuthClient<MerchandiseDataSources>(true).create(MerchandiseDataSources::class.java)
        client.getRegister(registerRequest).enqueue(object : Callback<BaseResponse> {
            override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {

                when (response.code()) {
                    in 200..299 -> {
                        // This call has no not-exist case, so every answer other than code 0 with
                        // "OK" goes to registerDeliveryFail, which also receives the original
                        // request.
                        response.body()?.let { deliveryResponse ->
                            if (deliveryResponse.code == 0 && deliveryResponse.message.equals("OK")) {
                                viewModel.registerDeliverySuccess(deliveryResponse)
                            } else {
                                viewModel.registerDeliveryFail(ErrorApp(deliveryResponse.message, deliveryResponse.code
                                        ?: -1), registerRequest)
                            }
                        } ?: viewModel.registerDeliveryFail(ErrorApp("", -1), registerRequest)
                    }
                    else -> viewModel.registerDeliveryFail(ErrorApp(response.message(), response.code()), registerRequest)
                }
            }

            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                Timber.e(t)
                // Unlike the list call, the throwable's message is passed on to the view model.
                viewModel.registerDeliveryFail(ErrorApp(t.message, -1), registerRequest)
            }
        })
    }
}
