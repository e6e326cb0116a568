/*
 * Deletes one quantity entry, subtracts its amount from the parent material's string total, then
 * persists the material through SaveMaterialData.
 */
package com.tortaro.barcelo.feature_materials.domain.use_cases

import com.tortaro.barcelo.feature_base.domain.model.CustomResponse
import com.tortaro.barcelo.feature_materials.domain.model.MaterialData
import com.tortaro.barcelo.feature_materials.domain.model.MaterialDataQuantity
import com.tortaro.barcelo.feature_materials.domain.repository.MaterialDataQuantityRepository
import java.math.BigDecimal
import javax.inject.Inject

class DeleteMaterialDataQuantity @Inject constructor(
    private val materialDataQuantityRepository: MaterialDataQuantityRepository,
    private val saveMaterialData: SaveMaterialData
) {

    suspend operator fun invoke(
        quantity: MaterialDataQuantity,
        materialData: MaterialData
    ): CustomResponse<Unit> {
        val response =
            materialDataQuantityRepository.deleteMaterialDataQuantity(quantity.id)
        // A null or non-numeric total skips the adjustment and returns the delete response
        // unchanged.
        val totalQuantity = materialData.quantity?.toBigDecimalOrNull()
        if (totalQuantity == null)
            return response

        // Example: a total of "5" minus a quantity of 2 gives "3".
        val newMaterialQuantity = totalQuantity - BigDecimal(quantity.quantity)
        materialData.quantity =
            if (newMaterialQuantity.compareTo(BigDecimal.ZERO) == 0) "" else newMaterialQuantity.toPlainString()
        // One fewer count because this entry was removed; the save response replaces the delete
        // response.
        materialData.timesCounted -= 1
        return saveMaterialData(materialData)
    }
}
