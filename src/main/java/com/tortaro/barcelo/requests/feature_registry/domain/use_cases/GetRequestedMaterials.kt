/*
 * Loads the materials stored for one request registry and returns them as a typed list, passing
 * the repository's error code through unchanged.
 */
package com.tortaro.barcelo.requests.feature_registry.domain.use_cases

import com.tortaro.barcelo.feature_base.domain.model.CustomResponse
import com.tortaro.barcelo.feature_materials.domain.model.RequestMaterialData
import com.tortaro.barcelo.feature_materials.domain.repository.MaterialsRepository

import com.tortaro.barcelo.requests.di.RequestsLocalMaterialsRepository
import javax.inject.Inject

class GetRequestedMaterials @Inject constructor(
    @RequestsLocalMaterialsRepository private val materialsRepository: MaterialsRepository
) {
    suspend operator fun invoke(registryId: String): CustomResponse<List<RequestMaterialData>> {
        // registryId must parse as a Long; a non-numeric id throws before the repository is
        // called.
        val response = materialsRepository.getRequestedMaterials(registryId.toLong())
        // body is cast to List<*> and only RequestMaterialData entries are kept; a null or
        // non-list body makes the cast throw.
        return CustomResponse((response.body as List<*>).filterIsInstance<RequestMaterialData>(), response.errorCode)
    }
}
