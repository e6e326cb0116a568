package com.tortaro.barcelo.requests.feature_registry.domain.use_cases

import com.tortaro.barcelo.feature_registry.domain.use_cases.GetRegistry

/**
 * Use cases for request registries.
 */
data class RequestRegistryUseCases(
    val getRequests: GetRequests,
    val deleteRequest: DeleteRequest,
    val getRegistry: GetRegistry,
    val sendRequest: SendRequest,
    val prepareRequestToSend: PrepareRequestToSend,
    val saveRegistry: SaveRegistry,
    val getRequestedMaterials: GetRequestedMaterials
)
