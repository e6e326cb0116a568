/*
 * Fetches ownership counts for one user and a list of uuids from the remote inventory repository.
 * When there is no connectivity it returns early, so no request is built or sent.
 */
package com.tortaro.barcelo.feature_registry.domain.use_cases.inventories

import com.tortaro.barcelo.feature_base.di.RemoteInventoryRegistryRepository
import com.tortaro.barcelo.feature_base.domain.model.CustomResponse
import com.tortaro.barcelo.feature_registry.data.repository.inventories.InventoryRegistryRepositoryRemoteImpl
import com.tortaro.barcelo.feature_registry.domain.model.inventory.CountsOwnershipRequest
import com.tortaro.barcelo.feature_registry.domain.model.inventory.CountsOwnershipResponse
import com.tortaro.barcelo.feature_registry.domain.repository.RegistryRepository
import com.tortaro.barcelo.util.Util

import javax.inject.Inject

class GetCountsOwnership @Inject constructor(
    @RemoteInventoryRegistryRepository private val remoteRepository: RegistryRepository
) {
    suspend operator fun invoke(user: String, uuids: List<String>): CustomResponse<CountsOwnershipResponse> {
        // Without connectivity the result has a null body and error code 6, so callers must handle
        // the null body.
        if (!Util.checkConnectivity()) return CustomResponse(null, 6)
        // The repository bound under this qualifier must be an
        // InventoryRegistryRepositoryRemoteImpl, or the cast throws ClassCastException when the
        // use case is called.
        return (remoteRepository as InventoryRegistryRepositoryRemoteImpl).getCountOwnership(CountsOwnershipRequest(user, uuids))
    }
}
