/*
 * Fetches the request registries for a center and turns each into a RegistryItem for display.
 * Entries of other types in the response body are dropped, and a null body gives an empty list, so
 * only errorCode tells a failed call apart from an empty one.
 */
package com.tortaro.barcelo.requests.feature_registry.domain.use_cases

import com.tortaro.barcelo.config.UserProperties
import com.tortaro.barcelo.feature_base.domain.model.CustomResponse
import com.tortaro.barcelo.feature_pending.domain.model.RegistryItem
import com.tortaro.barcelo.feature_registry.domain.model.request.RequestRegistry
import com.tortaro.barcelo.feature_registry.domain.repository.RegistryRepository

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import com.tortaro.barcelo.requests.di.RequestRegistryRepository
import javax.inject.Inject

class GetRequests @Inject constructor(
    @RequestRegistryRepository private val repository: RegistryRepository
) {
    suspend operator fun invoke(codeCenter: String): CustomResponse<List<RegistryItem>> {
        val response = repository.getRegistries(codeCenter)
        val requestList = response.body?.filterIsInstance<RequestRegistry>() ?: emptyList()
        // Stock-type code and name fill RegistryItem's provider fields, and the store fields are
        // copied as they are. A new formatter is built for each item, with its language taken from
        // UserProperties.locale.
        return CustomResponse(requestList.map {
            // The numeric id fills id. creationDate is
            // read as epoch milliseconds and shown in the device time zone, so 0 renders as
            // "01/01/1970 00:00" in UTC.
            RegistryItem(
                codeCenter = it.codeCenter,
                codeProvider = it.codeStockType,
                nameCenter = it.nameCenter,
                nameProvider = it.nameStockType,
                id = it.id.toString(),
                date = SimpleDateFormat(
                    "dd/MM/yyyy HH:mm",
                    Locale(UserProperties.locale)
                ).format(Date(it.creationDate)),
                codeStore = it.codeStore,
                nameStore = it.nameStore,
            )
        }, response.errorCode)
    }
}
