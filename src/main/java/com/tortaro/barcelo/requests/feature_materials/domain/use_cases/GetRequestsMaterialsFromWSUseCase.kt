/*
 * Fetches materials for an inventory request through the repository and repackages them into a map
 * holding a materials list and a ratings list. Each material has leading zeros stripped from its
 * code and order, and gets a QR string built from the request's center, warehouse and provider
 * codes. The repository's error code is passed through unchanged.
 */
package com.tortaro.barcelo.requests.feature_materials.domain.use_cases

import com.tortaro.barcelo.feature_base.domain.model.CustomResponse
import com.tortaro.barcelo.feature_materials.domain.model.InventoryMaterialRequest
import com.tortaro.barcelo.feature_materials.domain.model.Rating
import com.tortaro.barcelo.feature_materials.domain.model.RequestMaterialData
import com.tortaro.barcelo.feature_materials.domain.model.RequestsMaterialsResponse
import com.tortaro.barcelo.feature_materials.domain.repository.MaterialsRepository
import javax.inject.Inject

class GetRequestsMaterialsFromWSUseCase@Inject constructor(
    private val materialsRepository: MaterialsRepository
) {
    suspend operator fun invoke(inventoryMaterialRequest: InventoryMaterialRequest): CustomResponse<HashMap<String, Any>> {
        val response = materialsRepository.getMaterials(inventoryMaterialRequest)
        val materials = mutableListOf<RequestMaterialData>()
        val ratings = mutableListOf<Rating>()
        // Any non-zero error code, or an unexpected body type, still yields both keys, each
        // holding an empty list.
        if (response.errorCode == 0) {
            val body = response.body
            if (body != null && body is RequestsMaterialsResponse) {
                ratings.addAll(setupRatings(body.ratings.orEmpty()))
                // Trimming is applied to a copy, so the repository's objects keep their values; a
                // code of "000" becomes an empty string.
                body.materialsList?.forEach { material ->
                    val requestMaterialData = material.copy(
                        code = material.code.trimStart('0'),
                        order = material.order.trimStart('0')
                    )
                    requestMaterialData.qrCode = setupQrCode(
                        inventoryMaterialRequest.codeCenter,
                        inventoryMaterialRequest.warehouseCode,
                        inventoryMaterialRequest.providerCode,
                        requestMaterialData.code
                    )
                    materials.add(requestMaterialData)
                }
            }
        }
        val responseData = HashMap<String, Any>().apply {
            this["MATERIALS"] = materials
            this["RATINGS"] = ratings
        }
        return CustomResponse(responseData, response.errorCode)


    }

    /**
     * An "ALL" rating is always placed first, ahead of the received ratings, even when none were
     * received.
     */
    private fun setupRatings(input: List<com.tortaro.barcelo.feature_materials.domain.model.Rating>): List<com.tortaro.barcelo.feature_materials.domain.model.Rating> {
        val list = mutableListOf<com.tortaro.barcelo.feature_materials.domain.model.Rating>()
        list.add(
            com.tortaro.barcelo.feature_materials.domain.model.Rating(
                "ALL"
            )
        )
        list.addAll(input)
        return list
    }

    private fun setupQrCode(
        codeCenter: String,
        warehouseCode: String,
        providerCode: String,
        code: String
    ): String {
        // Code comes before provider: center "C1", warehouse "W2", code "123", provider "P9" gives
        // "#C1#W2#123#P9#".
        return "#$codeCenter#$warehouseCode#$code#$providerCode#"
    }
}
