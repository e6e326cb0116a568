/*
 * Calls the merchandise API through Retrofit and reports back asynchronously. getMaterial and
 * getMaterialList run the same order-detail request and differ only in which view model methods
 * receive the outcome. loadUrl instead returns LiveData that starts as Loading and later holds the
 * response body or an error. Each call builds its own API client.
 */
package com.tortaro.barcelo.merchandise.entries.material.business

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.tortaro.barcelo.merchandise.entries.business.MerchandiseDataSources
import com.tortaro.barcelo.merchandise.entries.material.model.MaterialRequest
import com.tortaro.barcelo.merchandise.entries.material.viewmodel.MaterialViewModel
import com.tortaro.barcelo.model.ErrorApp
import com.tortaro.barcelo.model.module.materials.MaterialResponse
import com.tortaro.barcelo.service.BasicAuthClient
import com.tortaro.barcelo.service.Resource
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

/**
 * Lines of an order (or of a provider) from GET stock/order-detail; results go back to the view model.
 */
class MaterialDataManager(val viewModel: MaterialViewModel) {

    /** Result through registerMaterialSuccess / registerMaterialFail. */
    fun getMaterial(materialRequest: MaterialRequest, isOrder: Boolean) {
        requestDetail(materialRequest, isOrder,
            { viewModel.registerMaterialSuccess(it) }, { viewModel.registerMaterialFail(it) })
    }

    /** Result through registerMaterialListSuccess / registerMaterialListFail. */
    fun getMaterialList(materialRequest: MaterialRequest, isOrder: Boolean) {
        requestDetail(materialRequest, isOrder,
            { viewModel.registerMaterialListSuccess(it) }, { viewModel.registerMaterialListFail(it) })
    }

    private fun requestDetail(
        materialRequest: MaterialRequest,
        isOrder: Boolean,
        onSuccess: (MaterialResponse) -> Unit,
        onFail: (ErrorApp) -> Unit
    ) {
        Timber.v("order-detail of ${materialRequest.orderId}${materialRequest.providerId} (order: $isOrder)")
        val api = BasicAuthClient<MerchandiseDataSources>(true).create(MerchandiseDataSources::class.java)
        api.getDetailMaterials(
            materialRequest.center,
            materialRequest.locale,
            materialRequest.orderId,
            materialRequest.user,
            materialRequest.providerId
        ).enqueue(object : Callback<MaterialResponse> {
            override fun onResponse(call: Call<MaterialResponse>, response: Response<MaterialResponse>) {
                // There are three failure paths. A non-2xx status reports the HTTP message and
                // status, and a 2xx without a body reports an empty message with -1. A body passes
                // only when its code is 0 and its message is exactly "OK", case included;
                // otherwise its message and code are reported, with -1 for a null code.
                if (response.code() in 200..299) {
                    response.body()?.let { body ->
                        if (body.code == 0 && body.message.equals("OK")) onSuccess(body)
                        else onFail(ErrorApp(body.message, body.code ?: -1))
                    } ?: onFail(ErrorApp("", -1))
                } else
                    onFail(ErrorApp(response.message(), response.code()))
            }

            // Network or parsing failures are logged and reported as an empty message with -1, the
            // same as a 2xx without a body.
            override fun onFailure(call: Call<MaterialResponse>, t: Throwable) {
                Timber.e(t)
                onFail(ErrorApp("", -1))
            }
        })
    }

    /** Base64 content behind url (GET @Url). */
    fun loadUrl(url: String): LiveData<Resource<String>> {
        // Loading is set before the request starts, so observers see it at once.
        val result = MutableLiveData<Resource<String>>(Resource.Loading())
        val api = BasicAuthClient<MerchandiseDataSources>(true).create(MerchandiseDataSources::class.java)
        api.loadUrl(url).enqueue(object : Callback<String> {
            override fun onResponse(call: Call<String>, response: Response<String>) {
                val body = response.body()
                // postValue can be called from any thread; a successful status with a null body is
                // still reported as an error.
                if (response.isSuccessful && body != null) result.postValue(Resource.Success(body))
                else result.postValue(Resource.Error(response.message()))
            }

            override fun onFailure(call: Call<String>, t: Throwable) {
                Timber.e(t)
                result.postValue(Resource.Error(t.message))
            }
        })
        // Returned right away, while the request is still running.
        return result
    }
}
