/*
 * Reads the quantity records stored for one material, found by its id, and returns them with the
 * repository's error code passed through unchanged.
 */
package com.tortaro.barcelo.feature_materials.domain.use_cases

import com.tortaro.barcelo.feature_base.domain.model.CustomResponse
import com.tortaro.barcelo.feature_materials.domain.model.MaterialData
import com.tortaro.barcelo.feature_materials.domain.model.MaterialDataQuantity
import com.tortaro.barcelo.feature_materials.domain.repository.MaterialDataQuantityRepository
import javax.inject.Inject

class GetMaterialDataQuantities @Inject constructor(
    private val materialDataQuantityRepository: MaterialDataQuantityRepository
) {
    suspend operator fun invoke(material: MaterialData): CustomResponse<List<MaterialDataQuantity>> {
        val materialDataId = material.id

        val result = materialDataQuantityRepository.getQuantitiesFromMaterial(materialDataId)

        val quantitiesList = mutableListOf<MaterialDataQuantity>()

        // Elements that are not MaterialDataQuantity are dropped, and a null body gives an empty
        // list while still reporting result.errorCode.
        result.body?.mapNotNull {
            if (it is MaterialDataQuantity) it else null
        }?.forEach {
            quantitiesList.add(it)
        }

        return CustomResponse(quantitiesList, result.errorCode)
    }
}
