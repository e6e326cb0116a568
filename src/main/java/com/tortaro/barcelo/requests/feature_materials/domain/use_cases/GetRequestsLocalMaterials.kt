/*
 * Loads the materials stored for one registry from the local repository and narrows the untyped
 * body to a typed list, keeping the repository's error code.
 */
package com.tortaro.barcelo.requests.feature_materials.domain.use_cases

import com.tortaro.barcelo.feature_base.domain.model.CustomResponse
import com.tortaro.barcelo.feature_materials.domain.model.RequestMaterialData
import com.tortaro.barcelo.feature_materials.domain.repository.MaterialsRepository
import com.tortaro.barcelo.requests.di.RequestsLocalMaterialsRepository
import javax.inject.Inject

class GetRequestsLocalMaterials @Inject constructor(@RequestsLocalMaterialsRepository private val materialsRepository: MaterialsRepository) {
    suspend operator fun invoke(registryId: String): CustomResponse<List<RequestMaterialData>> {
        val customResponse = materialsRepository.getMaterials(registryId)
        val list = ArrayList<RequestMaterialData>()
        // On a non-zero error code, or a body that is not a list, the result is an empty list;
        // elements of any other type are dropped silently.
        if (customResponse.errorCode == 0) {
            val body = customResponse.body
            if (body != null && body is List<*>) {
                for (item in body) {
                    if (item is RequestMaterialData) {
                        list.add(item)
                    }
                }
            }
        }
        return CustomResponse(list, customResponse.errorCode)
    }
}
