/*
 * Wraps the user, uuid and ownerId strings in a TransferOwnershipRequest and passes it to the
 * remote repository, returning that response unchanged; unlike SendInventoryRegistry, it makes no
 * connectivity check.
 */
package com.tortaro.barcelo.feature_registry.domain.use_cases.inventories

import com.tortaro.barcelo.feature_base.di.RemoteInventoryRegistryRepository
import com.tortaro.barcelo.feature_base.domain.model.BasicWebServiceResponse
import com.tortaro.barcelo.feature_base.domain.model.CustomResponse
import com.tortaro.barcelo.feature_registry.data.repository.inventories.InventoryRegistryRepositoryRemoteImpl
import com.tortaro.barcelo.feature_registry.domain.model.inventory.TransferOwnershipRequest
import com.tortaro.barcelo.feature_registry.domain.repository.RegistryRepository

import javax.inject.Inject

class TransferOwnership @Inject constructor(
    @RemoteInventoryRegistryRepository private val remoteRepository: RegistryRepository,
) {
    suspend operator fun invoke(user: String, uuid: String, ownerId: String): CustomResponse<BasicWebServiceResponse> {
        val request = TransferOwnershipRequest(
            user,
            uuid,
            ownerId
        )
        // The injected repository must be an InventoryRegistryRepositoryRemoteImpl, because
        // transferOwnership is called on that class; any other bound implementation throws
        // ClassCastException.
        return (remoteRepository as InventoryRegistryRepositoryRemoteImpl).transferOwnership(request)
    }
}
