/*
 * Normalizes a material's quantity text, saves the material through the local repository and
 * copies the returned id onto the same object.
 */
package com.tortaro.barcelo.requests.feature_materials.domain.use_cases

import com.tortaro.barcelo.feature_base.domain.model.CustomResponse
import com.tortaro.barcelo.feature_materials.domain.model.RequestMaterialData
import com.tortaro.barcelo.feature_materials.domain.repository.MaterialsRepository
import com.tortaro.barcelo.requests.di.RequestsLocalMaterialsRepository
import javax.inject.Inject

class SaveMaterialData@Inject constructor(@RequestsLocalMaterialsRepository private val materialsLocalRepository: MaterialsRepository) {

    suspend operator fun invoke(materialData: RequestMaterialData): CustomResponse<Unit> {
        return try {
            // Only a single trailing ".0" is removed: "5.0" becomes "5", "5.00" stays as is, and
            // null or blank becomes an empty string.
            materialData.quantity = when {
                materialData.quantity.isNullOrBlank() -> ""
                materialData.quantity!!.endsWith(".0") -> materialData.quantity!!.removeSuffix(
                    ".0"
                )

                else -> materialData.quantity!!
            }
            val customResponse = materialsLocalRepository.updateCountMaterials(materialData)
            if (customResponse.errorCode == 0) {
                val body = customResponse.body
                if (body != null) {
                    // The body is cast to Long and narrowed to Int, and the caller's object is
                    // updated in place.
                    materialData.id = (body as Long).toInt()
                }
            }
            CustomResponse(Unit, customResponse.errorCode)
        } catch (e: Exception) {
            CustomResponse(Unit, -1)
        }
    }
}
