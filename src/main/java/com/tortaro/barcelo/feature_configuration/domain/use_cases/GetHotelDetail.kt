/*
 * Unpacks a DetailHotelRequest into the repository's hotel detail call and rewraps its body and
 * error code in a new CustomResponse. Unlike GetCenters, no connectivity check is made here.
 */
package com.tortaro.barcelo.feature_configuration.domain.use_cases

import com.tortaro.barcelo.feature_base.domain.model.CustomResponse
import com.tortaro.barcelo.feature_configuration.domain.model.DetailHotelRequest
import com.tortaro.barcelo.feature_configuration.domain.repository.ConfigurationRepository
import javax.inject.Inject

class GetHotelDetail @Inject constructor(
    private val configurationRepository: ConfigurationRepository
) {

    /**
     * A null user is passed through as it is.
     */
    suspend operator fun invoke(requestModel: DetailHotelRequest): CustomResponse<Any?> {
        val response: CustomResponse<Any?> = configurationRepository.getDetailHotel(
            center = requestModel.center,
            locale = requestModel.locale,
            user = requestModel.user
        )
        return CustomResponse(body = response.body, errorCode = response.errorCode)
    }
}
