/*
 * Use case that deletes several quantity entries one after another through the repository.
 */
package com.tortaro.barcelo.feature_materials.domain.use_cases

import com.tortaro.barcelo.feature_base.domain.model.CustomResponse
import com.tortaro.barcelo.feature_materials.domain.repository.MaterialDataQuantityRepository
import javax.inject.Inject

class DeleteMaterialDataQuantities @Inject constructor(
    private val materialDataQuantityRepository: MaterialDataQuantityRepository
) {
    suspend operator fun invoke(quantityIds: List<Int>): CustomResponse<Unit> {
        // The response from each delete is not inspected, so every id is attempted in list order.
        quantityIds.forEach {
            materialDataQuantityRepository.deleteMaterialDataQuantity(it)
        }
        // Returns code 0 whatever the individual outcomes; an empty list makes no calls at all.
        return CustomResponse(Unit, 0)
    }
}
