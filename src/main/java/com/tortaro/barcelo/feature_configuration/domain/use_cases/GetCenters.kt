/*
 * Checks connectivity before fetching the center list. When offline, the caller gets a response
 * with no body at once and the repository is never called. Otherwise the repository's response is
 * returned unchanged.
 */
package com.tortaro.barcelo.feature_configuration.domain.use_cases

import com.tortaro.barcelo.feature_base.domain.model.CustomResponse
import com.tortaro.barcelo.feature_configuration.domain.model.CenterResponse
import com.tortaro.barcelo.feature_configuration.domain.repository.ConfigurationRepository
import com.tortaro.barcelo.util.Util
import javax.inject.Inject

class GetCenters @Inject constructor(
    private val configurationRepository: ConfigurationRepository
) {

    /**
     * Callers must handle a null body on both paths.
     */
    suspend operator fun invoke(): CustomResponse<CenterResponse?> {
        // No connectivity: return an empty response with error code 6
        if (!Util.checkConnectivity()) {
            return CustomResponse(
                body = null,
                errorCode = 6
            )
        }
        return configurationRepository.getCenters()
    }
}
