/*
 * Passes any registry object straight to the repository's updateRegistry and returns its response
 * unchanged, adding no checks of its own.
 */
package com.tortaro.barcelo.requests.feature_registry.domain.use_cases

import com.tortaro.barcelo.feature_base.domain.model.CustomResponse
import com.tortaro.barcelo.feature_registry.domain.repository.RegistryRepository

/**
 * Update a request registry.
 */
class SaveRegistry(private val registryRepository: RegistryRepository) {
    suspend operator fun invoke(registry: Any) : CustomResponse<Any> {
        return registryRepository.updateRegistry(registry)
    }
}
