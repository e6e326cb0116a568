package com.tortaro.barcelo.requests.feature_materials.domain.use_cases

import com.tortaro.barcelo.feature_base.domain.model.CustomResponse
import com.tortaro.barcelo.feature_materials.domain.model.RequestMaterialData
import com.tortaro.barcelo.util.Constants
import javax.inject.Inject

class UpdateRequestsMaterialQuantity @Inject constructor(
    private val saveMaterialData: SaveMaterialData
) {
    /**
     * A non-numeric or empty newQuantity is rejected with code -1, as UpdateMaterialQuantity does.
     */
    suspend operator fun invoke(material: RequestMaterialData, newQuantity: String): CustomResponse<RequestMaterialData?> {
        val parsedQuantity = newQuantity.toBigDecimalOrNull() ?: return CustomResponse(null, -1)
        // Quantities at or above the maximum are rejected with code 8
        if (parsedQuantity >= Constants.Materials.MAX_QUANTITY)
            return CustomResponse(null, 8)

        // The stored quantity keeps the caller's text as given, not the parsed value.
        val updatedMaterial = material.copy(quantity = newQuantity)
        saveMaterialData(updatedMaterial)
        return CustomResponse(updatedMaterial, 0)
    }
}
