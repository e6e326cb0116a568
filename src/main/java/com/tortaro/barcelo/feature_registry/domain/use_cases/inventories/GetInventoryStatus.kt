/*
 * Requests the state of one inventory, identified by uuid, from the remote repository. The user,
 * locale and display name are read from the global UserProperties at call time, so they must be
 * set before invoke runs.
 */
package com.tortaro.barcelo.feature_registry.domain.use_cases.inventories

import com.tortaro.barcelo.feature_base.di.RemoteInventoryRegistryRepository
import com.tortaro.barcelo.config.UserProperties
import com.tortaro.barcelo.feature_base.domain.model.CustomResponse
import com.tortaro.barcelo.feature_registry.data.repository.inventories.InventoryRegistryRepositoryRemoteImpl
import com.tortaro.barcelo.feature_registry.domain.model.inventory.InventoryStateReponse
import com.tortaro.barcelo.feature_registry.domain.model.inventory.InventoryStateRequest
import com.tortaro.barcelo.feature_registry.domain.repository.RegistryRepository

import javax.inject.Inject

class GetInventoryStatus @Inject constructor(
    @RemoteInventoryRegistryRepository private val remoteRepository: RegistryRepository
) {
    /**
     * The repository result, error code included, is returned as is. There is no connectivity
     * check, and the remote-implementation cast must succeed.
     */
    suspend operator fun invoke(uuid: String): CustomResponse<InventoryStateReponse> =
        (remoteRepository as InventoryRegistryRepositoryRemoteImpl).getStatus(
            InventoryStateRequest(
                UserProperties.user,
                UserProperties.locale,
                uuid,
                UserProperties.userDisplay
            )
        )
}
