/*
 * Builds the historic inventory list for a center. It checks connectivity, asks
 * RegistriesRepository for the raw registries, then fetches the center's warehouses through
 * GetWarehousesRemote so each entry can carry a warehouse name. Only HistoricInventory entries are
 * kept, and each becomes a RegistryItem with a reformatted date and an inventory number stripped
 * of leading zeros. Repository error codes pass through unchanged, with 2 returned for an empty
 * list and 6 when there is no connectivity.
 */
package com.tortaro.barcelo.feature_pending.domain.use_cases.inventories

import com.tortaro.barcelo.feature_base.domain.model.CustomResponse
import com.tortaro.barcelo.feature_pending.domain.model.RegistriesListRequest
import com.tortaro.barcelo.feature_pending.domain.model.RegistryItem
import com.tortaro.barcelo.feature_pending.domain.model.inventories.HistoricInventory
import com.tortaro.barcelo.feature_pending.domain.repository.RegistriesRepository
import com.tortaro.barcelo.feature_stores.domain.model.Warehouse
import com.tortaro.barcelo.feature_stores.domain.use_cases.GetWarehousesRemote
import com.tortaro.barcelo.util.Util
import java.text.SimpleDateFormat

class GetHistoricInventories(
    private val registriesRepository: RegistriesRepository,
    private val getWarehousesRemote: GetWarehousesRemote
){
    suspend operator fun invoke(
        user: String,
        locale: String,
        codeCenter: String,
        nameCenter: String,
        selectionDays: String
    ): CustomResponse<List<RegistryItem>> {
        if (Util.checkConnectivity()) {
            val registriesListReq = RegistriesListRequest(
                user, locale, codeCenter, selectionDays
            )

            val pendingListResponse =
                registriesRepository.getRegistriesList(registriesListReq)
            val pendingList: List<Any?>?

            if (pendingListResponse.errorCode == 0) {
                val responseList = pendingListResponse.body

                // A successful but null or empty body is reported as code 2, so callers can tell
                // an empty result from a failure; the warehouse request is then skipped.
                if (responseList.isNullOrEmpty()) return CustomResponse(emptyList(), 2)
                pendingList = responseList

            } else return CustomResponse(emptyList(), pendingListResponse.errorCode)

            // Warehouse names are resolved from the full warehouse list of the center
            val warehousesResponse = getWarehousesRemote.invoke(user, locale, codeCenter)


            // mapNotNull drops every element that is not a HistoricInventory, nulls included, so
            // the result can be shorter than the repository list.
            val processedList = pendingList.mapNotNull { registry ->
                when (registry) {
                    is HistoricInventory -> {
                        registry.let {
                            // Stays empty when the date cannot be parsed; the exception is
                            // swallowed, so a bad date never drops the item.
                            var formattedDate = ""
                            try {
                                // parse reads a yyyy-MM-dd date from the start of the text and
                                // ignores any trailing text, such as a time part.
                                val date = SimpleDateFormat("yyyy-MM-dd").parse(it.date)
                                formattedDate = SimpleDateFormat("dd/MM/yyyy").format(date)
                            } catch (_: Exception){}

                            val headerCode = it.codeProvider
                            val headerName = it.nameProvider
                            // For example, "000123" becomes "123"; a number made only of zeros
                            // becomes an empty string.
                            val inventoryCode = it.inventoryNumber.trimStart('0')
                            val warehouseCode = it.codeWarehouse
                            var warehouseName  = ""
                            // The name is looked up by warehouse code; with no body or no matching
                            // code it stays empty. The body is read as an ArrayList of Warehouse.
                            if(warehousesResponse.body != null) {
                                warehouseName = (warehousesResponse.body as ArrayList<Warehouse>)
                                    .firstOrNull { warehouse ->
                                        warehouse.code == it.codeWarehouse
                                    }?.name ?: ""
                            }

                            RegistryItem(
                                codeCenter = codeCenter,
                                nameCenter = nameCenter,
                                codeProvider = headerCode,
                                nameProvider = headerName,
                                id = inventoryCode,
                                codeStore = warehouseCode,
                                nameStore = warehouseName,
                                date = formattedDate
                            )
                        }
                    }
                    else -> null
                }
            }

            // The error code is always 0 here, because every other code has already returned
            // earlier.
            return CustomResponse(processedList, pendingListResponse.errorCode)

        } else return CustomResponse(emptyList(), 6)
    }
}
