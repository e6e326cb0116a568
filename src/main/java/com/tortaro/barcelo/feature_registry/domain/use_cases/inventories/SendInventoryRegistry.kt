/*
 * Sends an inventory registry to the remote repository and returns that repository's response, but
 * only when Util.checkConnectivity() reports true. Before sending, it drops materials whose
 * quantity is not numeric and rewrites the registry date from local time to UTC. After a send that
 * fully succeeds, it deletes the local registry through DeleteRegistry. When offline, it makes no
 * call and returns a response with no body and code 6.
 */
package com.tortaro.barcelo.feature_registry.domain.use_cases.inventories

import com.tortaro.barcelo.feature_base.di.RemoteInventoryRegistryRepository
import com.tortaro.barcelo.feature_base.domain.model.CustomResponse
import com.tortaro.barcelo.feature_registry.domain.model.SendRegistryResponse
import com.tortaro.barcelo.feature_registry.domain.model.inventory.SendInventoryRequest
import com.tortaro.barcelo.feature_registry.domain.repository.RegistryRepository
import com.tortaro.barcelo.feature_registry.domain.use_cases.DeleteRegistry
import com.tortaro.barcelo.util.Util

import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.TimeZone

import javax.inject.Inject

class SendInventoryRegistry @Inject constructor(
    @RemoteInventoryRegistryRepository private val repository: RegistryRepository,
    private val deleteRegistry : DeleteRegistry,
) {
    suspend operator fun invoke(sendInventoryRequest: SendInventoryRequest): CustomResponse<SendRegistryResponse> {
        return if(Util.checkConnectivity()) {
            // Keeps a material only if its quantity is non-blank and parses as a Float, so "2.5"
            // is kept while null, blank or "abc" are dropped.
            var validMaterials = sendInventoryRequest.materials.filter {
                it.quantity?.isNotBlank() == true && it.quantity?.toFloatOrNull() != null
            }
            val formatter = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm")
            // A date that fails to parse falls back to the current instant instead of failing the
            // send; the text is read in the device's default time zone.
            val date = runCatching { SimpleDateFormat("dd/MM/yyyy HH:mm").parse(sendInventoryRequest.inventoryRegistry.date) }
                .getOrNull()?.toInstant() ?: Date().toInstant()
            // The registry date is sent to the server in UTC
            val date2 = formatter.format(Util.convertDate(
                LocalDateTime.ofInstant(date, ZoneId.of(TimeZone.getDefault().id)),
                TimeZone.getDefault().id, "UTC"))
            // Only this copy carries the UTC date and the filtered materials; the deletion below
            // receives the unmodified registry.
            val req = sendInventoryRequest.copy(
                inventoryRegistry = sendInventoryRequest.inventoryRegistry.copy(date = date2),
                materials = validMaterials
            )
            val response=  repository.sendRegistry(req)
            // The local registry is deleted only when both the call and the server body report
            // code 0, together with its materials, ratings and e-mails.
            if(response.errorCode == 0 && response.body?.errorCode == 0) {
                deleteRegistry(
                    sendInventoryRequest.inventoryRegistry.id,
                    registry = sendInventoryRequest.inventoryRegistry
                )
            }
            // The response is returned whatever its codes, so the caller also sees server-side
            // failures.
            response
        }else
            CustomResponse(null, 6)
    }
}
