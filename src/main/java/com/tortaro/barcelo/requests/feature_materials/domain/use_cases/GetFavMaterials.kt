/*
 * Fetches the favourite materials of a registry from the repository bound to
 * RequestsLocalMaterialsRepository. It turns the untyped body into a list of RequestMaterialData
 * and passes the repository's error code through unchanged.
 */
package com.tortaro.barcelo.requests.feature_materials.domain.use_cases

import com.tortaro.barcelo.feature_base.domain.model.CustomResponse
import com.tortaro.barcelo.feature_materials.domain.model.RequestMaterialData
import com.tortaro.barcelo.feature_materials.domain.repository.MaterialsRepository
import com.tortaro.barcelo.requests.di.RequestsLocalMaterialsRepository
import javax.inject.Inject

class GetFavMaterials @Inject constructor(
    @RequestsLocalMaterialsRepository private val materialsRepository: MaterialsRepository
) {
    suspend operator fun invoke(registryId: Long): CustomResponse<List<RequestMaterialData>> {
        val response = materialsRepository.getFavMaterials(registryId)
        val body = mutableListOf<RequestMaterialData>()

        // The list is filled only when errorCode is 0; any other code returns an empty list
        // together with that code.
        if (response.errorCode == 0) {
            if (response.body != null && response.body is List<*>) {
                (response.body as List<*>).forEach {
                    // This is a hard cast, so a list element of any other type throws
                    // ClassCastException out of invoke.
                    body.add(it as RequestMaterialData)
                }
            }
        }
        return CustomResponse(body, response.errorCode)
    }
}
