/*
 * Loads the materials of one group within a registry from the repository bound to
 * RequestsLocalMaterialsRepository. It returns them as a typed list alongside the repository's
 * unchanged error code.
 */
package com.tortaro.barcelo.requests.feature_materials.domain.use_cases

import com.tortaro.barcelo.feature_base.domain.model.CustomResponse
import com.tortaro.barcelo.feature_materials.domain.model.RequestMaterialData
import com.tortaro.barcelo.feature_materials.domain.repository.MaterialsRepository
import com.tortaro.barcelo.requests.di.RequestsLocalMaterialsRepository
import javax.inject.Inject

class GetMaterialsByGroup @Inject constructor(
    @RequestsLocalMaterialsRepository private val materialsRepository: MaterialsRepository
) {
    suspend operator fun invoke(group: String, registryId: Long): CustomResponse<List<RequestMaterialData>> {
        val response = materialsRepository.getMaterialsByGroup(group, registryId)
        val body = mutableListOf<RequestMaterialData>()

        // Any non-zero errorCode, or a body that is not a List, leaves the result as an empty
        // list.
        if (response.errorCode == 0) {
            if (response.body != null && response.body is List<*>) {
                (response.body as List<*>).forEach {
                    // Elements of other types are skipped silently rather than cast; for example,
                    // a three-item body containing one foreign object yields a two-item list with
                    // code 0.
                    if (it is RequestMaterialData) {
                        body.add(it)
                    }
                }
            }
        }
        return CustomResponse(body, response.errorCode)
    }
}
