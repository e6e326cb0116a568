/*
 * Loads registries from the injected repository and normalises their id and date. A registry with
 * a null or blank id gets an empty id, and its date is converted from UTC to the device's default
 * time zone. A registry with an id keeps its date unchanged. A nonzero error code or a body that
 * is not a list yields an empty list with that code.
 */
package com.tortaro.barcelo.feature_registry.domain.use_cases.inventories

import com.tortaro.barcelo.feature_base.domain.model.CustomResponse
import com.tortaro.barcelo.feature_registry.domain.model.inventory.InventoryRegistry
import com.tortaro.barcelo.feature_registry.domain.model.inventory.PendingCountsRequest
import com.tortaro.barcelo.feature_registry.domain.repository.RegistryRepository
import com.tortaro.barcelo.util.Util

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.TimeZone

class GetInventoryRegistries (
    private val registryRepository: RegistryRepository
) {
    suspend operator fun invoke(pendingCountsRequest: PendingCountsRequest? = null): CustomResponse<List<InventoryRegistry>> {
        // A null request is passed through to the repository unchanged.
        val response = registryRepository.getRegistries(pendingCountsRequest)
        (response.body as? List<InventoryRegistry>)?.let { inventories ->
            if(response.errorCode == 0) {
                return CustomResponse(
                    inventories.filterIsInstance<InventoryRegistry>().map { registry ->
                        val date = if(!registry.id.isNullOrBlank()) {
                            registry.date
                        } else {
                            val dtf = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm")
                            // The date must match dd/MM/yyyy HH:mm or parse throws. It goes to
                            // Util.convertDate with UTC as the source zone and the default zone as
                            // the target, then is formatted back with the same pattern, so 10:00
                            // UTC would read 11:00 in a UTC+1 zone.
                            Util.convertDate(LocalDateTime.parse(registry.date, dtf), "UTC", TimeZone.getDefault().id).format(dtf)
                        }
                        registry.copy(id = if (registry.id.isNullOrBlank()) "" else registry.id, date = date)
                    },
                    response.errorCode
                )
            }
        }

        // This line is reached when the body is not a list or the error code is nonzero.
        return CustomResponse(emptyList(), response.errorCode)
    }
}
