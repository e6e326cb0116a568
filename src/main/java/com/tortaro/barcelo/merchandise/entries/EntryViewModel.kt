/*
 * Loads the hotel detail for the current user's center from the configuration service and reports
 * it to the UI through detailHotel. An answer with code 0 first replaces the cached warehouse
 * table in the local database and then publishes the data. Every other outcome publishes a Result
 * that carries a string resource id for the error instead.
 */
package com.tortaro.barcelo.merchandise.entries

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.tortaro.barcelo.config.UserProperties
import com.tortaro.barcelo.feature_configuration.data.data_source.ConfigurationDataSource
import com.tortaro.barcelo.feature_configuration.domain.model.DetailHotel
import com.tortaro.barcelo.merchandise.R
import com.tortaro.barcelo.merchandise.Utils
import com.tortaro.barcelo.merchandise.utils.DispatchOnce
import com.tortaro.barcelo.merchandise.utils.Result
import com.tortaro.barcelo.persistence.BarceloDatabase
import com.tortaro.barcelo.persistence.entry.WarehouseDAO
import com.tortaro.barcelo.service.BasicAuthClient
import java.io.IOException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EntryViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * May be null, and every database and DAO use below goes through a safe call, so with no
     * database the code-0 path still posts success but writes nothing.
     */
    private val database = BarceloDatabase.getInstance(application.applicationContext)
    internal val warehouseDAO: WarehouseDAO? = database?.warehouseDAO

    /**
     * Internal visibility lets code in the same module post values directly, while outside callers
     * see only the read-only detailHotel.
     */
    internal val _detailHotel = MutableLiveData<DispatchOnce<Result<DetailHotel>>>()
    val detailHotel: LiveData<DispatchOnce<Result<DetailHotel>>> = _detailHotel

    /**
     * Runs in viewModelScope, so the request is cancelled when the view model is cleared, and
     * results arrive only through detailHotel.
     */
    fun setupDetailHotel() {
        viewModelScope.launch {
            val response = try {
                BasicAuthClient<ConfigurationDataSource>(true)
                    .create(ConfigurationDataSource::class.java)
                    .getHotelDetail(center = UserProperties.codeCenter,
                        locale = UserProperties.locale,
                        user = UserProperties.user)
            } catch (e: IOException) {
                // Only IOException, such as a network failure, is turned into the generic error
                // here; return@launch ends the coroutine so response is never read.
                _detailHotel.postValue(DispatchOnce(Result<DetailHotel>(error = R.string.error_codes_500)))
                return@launch
            }

            // An unsuccessful HTTP status and an empty body both end in the same generic error as
            // an unknown code.
            if (response.isSuccessful) {
                response.body()?.let { data ->
                    withContext(Utils.getDispatcher()) {
                        // The service reports its own result in code: 0 means the data is usable,
                        // 2 means the user lacks permissions, and any other value, for example 1,
                        // falls to the generic error.
                        when (data.code) {
                            0 -> {
                                // Delete before insert so warehouses left out of the new response
                                // don't remain; a null warehouse list leaves the table empty. One
                                // transaction: a screen reading the warehouses meanwhile (a pending
                                // list opened on the previous answer) never finds the table empty.
                                database?.runInTransaction(Runnable {
                                    warehouseDAO?.deleteAll()
                                    warehouseDAO?.insertWarehouses((data.centers.warehouse?.warehouseList ?: arrayListOf()).toMutableList())
                                })
                                // Posted only after the cache write, so observers see the
                                // refreshed table. postValue is used because this runs on
                                // Utils.getDispatcher() rather than the main thread.
                                _detailHotel.postValue(DispatchOnce(Result(success = data)))
                            }
                            2 -> _detailHotel.postValue(DispatchOnce(Result<DetailHotel>(error = R.string.error_no_permissions)))
                            else -> _detailHotel.postValue(DispatchOnce(Result<DetailHotel>(error = R.string.error_codes_500)))
                        }
                    }
                } ?: _detailHotel.postValue(DispatchOnce(Result<DetailHotel>(error = R.string.error_codes_500)))
            } else _detailHotel.postValue(DispatchOnce(Result<DetailHotel>(error = R.string.error_codes_500)))
        }
    }
}
