/*
 * Reads a count's materials from the local repository and rebuilds them as a typed list of
 * MaterialData. The repository's error code is passed through unchanged.
 */
package com.tortaro.barcelo.feature_materials.domain.use_cases

import com.tortaro.barcelo.feature_base.di.LocalMaterialsRepository
import com.tortaro.barcelo.feature_base.domain.model.CustomResponse
import com.tortaro.barcelo.feature_materials.domain.model.MaterialData
import com.tortaro.barcelo.feature_materials.domain.repository.MaterialsRepository
import javax.inject.Inject

class GetCountMaterialFromLocalDBUseCase @Inject constructor(
    @LocalMaterialsRepository private val materialsRepository: MaterialsRepository
) {
    suspend operator fun invoke(countId: String): CustomResponse<List<MaterialData>> {
        var response = materialsRepository.getMaterials(countId)

        var materialDataList: ArrayList<MaterialData> = arrayListOf()
        // A nonzero code skips the copy, so the caller gets an empty list with that same code.
        if (response.errorCode == 0) {

            response.body?.let { materialDatas ->
                if (materialDatas is List<*>) {
                    // The body is checked at runtime, and only elements that really are
                    // MaterialData are kept. For example, a body of three items of which one is
                    // another type yields a list of two.
                    for (materialData in materialDatas) {
                        if (materialData is MaterialData)
                            materialDataList.add(materialData)

                    }
                }
            }

        }
        return CustomResponse(body =materialDataList, errorCode = response.errorCode)
    }
}
