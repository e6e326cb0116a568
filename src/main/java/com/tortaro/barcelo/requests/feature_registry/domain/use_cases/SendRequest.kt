/*
 * Sends a prepared request through the request registry repository and then removes the locally
 * stored request with the given id if the server accepted it.
 */
package com.tortaro.barcelo.requests.feature_registry.domain.use_cases

import com.tortaro.barcelo.feature_base.domain.model.CustomResponse
import com.tortaro.barcelo.feature_registry.domain.model.SendRegistryResponse
import com.tortaro.barcelo.feature_registry.domain.repository.RegistryRepository
import com.tortaro.barcelo.requests.feature_registry.domain.model.SendRequestRequest

import com.tortaro.barcelo.requests.di.RequestRegistryRepository
import javax.inject.Inject

class SendRequest @Inject constructor(
    @RequestRegistryRepository private val repository: RegistryRepository,
    private val deleteRequest: DeleteRequest
) {
    suspend operator fun invoke(request: SendRequestRequest, id: Long) : CustomResponse<SendRegistryResponse> {
        val response = repository.sendRegistry(request)

        // Delete request if was successfully sent and the server has accepted it
        if (response.errorCode == 0 && response.body != null)
            // The Long id is turned into its decimal string for DeleteRequest. A nonzero error
            // code or a null body leaves the stored request in place.
            deleteRequest(id.toString())

        // The response is returned whether or not deletion ran.
        return response
    }
}
