/*
 * Forwards a registry id and position to the local repository's set-and-get call, then rewraps its
 * body and error code unchanged into a typed Long response.
 */
package com.tortaro.barcelo.requests.feature_materials.domain.use_cases

import com.tortaro.barcelo.feature_base.domain.model.CustomResponse
import com.tortaro.barcelo.feature_materials.domain.repository.MaterialsRepository
import com.tortaro.barcelo.requests.di.RequestsLocalMaterialsRepository
import javax.inject.Inject

class SetAndGetPosition @Inject constructor(
    @RequestsLocalMaterialsRepository private val materialsRepository: MaterialsRepository
)
{
    suspend operator fun invoke(registryId:String,position:Long): CustomResponse<Long> {
        val response = materialsRepository.setAndGetRegistryPosition(registryId,position)
        return CustomResponse(response.body,response.errorCode)
    }
}
