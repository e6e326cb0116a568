/*
 * Fetches one historic inventory through RegistriesRepository.getRegistry, using the inventory id,
 * user, center and warehouse. On success the body is read as a HistoricInventoryResponse. A null
 * body, or one of another type, gives a null result with code 0. Any other error code is passed
 * back with a null body.
 */
package com.tortaro.barcelo.feature_pending.domain.use_cases.inventories

import com.tortaro.barcelo.feature_base.domain.model.CustomResponse
import com.tortaro.barcelo.feature_pending.domain.model.inventories.HistoricInventoryRequest
import com.tortaro.barcelo.feature_pending.domain.model.inventories.HistoricInventoryResponse
import com.tortaro.barcelo.feature_pending.domain.repository.RegistriesRepository
import javax.inject.Inject

class GetHistoricInventory @Inject constructor(
    private val registriesRepository: RegistriesRepository
) {

    suspend operator fun invoke(
        inventoryId: String,
        user: String, codeCenter: String, codeWarehouse: String
    ): CustomResponse<HistoricInventoryResponse> {


        val request = HistoricInventoryRequest(inventoryId, user, codeCenter, codeWarehouse)

        val remoteInventoryResponse = registriesRepository.getRegistry(request = request)

        if (remoteInventoryResponse.errorCode == 0){
            val responseBody = remoteInventoryResponse.body as? HistoricInventoryResponse
                ?: return CustomResponse(null, 0)

            // Rebuilds the nested sendCountRequest.registry with the uuid it already had, so the
            // returned object is a new copy with equal contents.
            val responseUpdatedUUID = responseBody.copy(
                sendCountRequest = responseBody.sendCountRequest.copy(
                    registry = responseBody.sendCountRequest.registry
                        .copy(uuid = responseBody.sendCountRequest.registry.uuid)
                )
            )

            return CustomResponse(responseUpdatedUUID, errorCode = remoteInventoryResponse.errorCode)

        } else return CustomResponse(null, errorCode = remoteInventoryResponse.errorCode)

    }
}
