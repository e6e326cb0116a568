/*
 * Loads inventory materials and ratings from the remote repository and returns them in a map under
 * the keys "MATERIALS" and "RATINGS", together with the service's error code. Each material has
 * its code and order stripped of leading zeros. It gets a QR string built from the request's
 * center, warehouse and provider codes, plus a joined EAN string. It then yields one entry for
 * itself and one more for every location it lists. The rating list is prefixed with an "ALL"
 * entry.
 */
package com.tortaro.barcelo.feature_materials.domain.use_cases

import com.tortaro.barcelo.feature_base.di.RemoteMaterialsRepository
import com.tortaro.barcelo.feature_base.domain.model.CustomResponse
import com.tortaro.barcelo.feature_materials.domain.model.EAN
import com.tortaro.barcelo.feature_materials.domain.model.InventoryMaterialRequest
import com.tortaro.barcelo.feature_materials.domain.model.MaterialData
import com.tortaro.barcelo.feature_materials.domain.model.MaterialsResponse
import com.tortaro.barcelo.feature_materials.domain.model.Rating
import com.tortaro.barcelo.feature_materials.domain.model.toMaterialData
import com.tortaro.barcelo.feature_materials.domain.repository.MaterialsRepository
import javax.inject.Inject

class GetInventoryMaterialsFromWSUseCase @Inject constructor(
    @RemoteMaterialsRepository private val materialsRepository: MaterialsRepository
) {

    suspend operator fun invoke(
        inventoryMaterialRequest: InventoryMaterialRequest
    ): CustomResponse<HashMap<String, Any>> {
        val response = materialsRepository.getMaterials(inventoryMaterialRequest)

        // Both lists stay empty unless the error code is 0 and the body is a MaterialsResponse, so
        // callers must check the returned code.
        val listMaterials: MutableList<MaterialData> = ArrayList()
        val listRatings: MutableList<Rating> = ArrayList()
        //Check if im getting response
        if (response.errorCode == 0) {
            (response.body as? MaterialsResponse)?.let { materialsResponse ->
                listRatings.addAll(setupRatings(materialsResponse.ratings ?: emptyList()))
                materialsResponse.materialsList?.forEach {

                    val materialList: MutableList<MaterialData> = mutableListOf()
                    // Working on a copy, leading zeros are stripped, e.g. "000123" becomes "123";
                    // a value made only of zeros becomes empty.
                    val material = it.copy(
                        code = it.code.trimStart('0').toString(),
                        order = it.order.trimStart('0').toString()
                    )

                    // Materials without an EAN list get an empty eanCode.
                    val eanCodes = material.eanCodes?.let { getEanCodeFromList(it) } ?: ""

                    val qrCode = setupQrCode(
                        inventoryMaterialRequest.codeCenter,
                        inventoryMaterialRequest.warehouseCode,
                        inventoryMaterialRequest.providerCode,
                        material.code
                    )

                    materialList.add(
                        material.toMaterialData().copy(
                            qrCode = qrCode,
                            eanCode = eanCodes
                        )
                    )

                    // The copy's location and order are overwritten before each conversion, so a
                    // material with two locations yields three entries. The first entry carries
                    // the material's own location, and every entry shares the same QR and EAN
                    // strings.
                    material.locations?.forEach { locationInfo ->
                        material.location = locationInfo.location
                        material.order = locationInfo.order.trimStart('0').toString()

                        materialList.add(
                            material.toMaterialData().copy(
                                qrCode = qrCode,
                                eanCode = eanCodes
                            )
                        )
                    }

                    listMaterials.addAll(materialList)
                }
            }
        }

        return CustomResponse(
            hashMapOf(
                "MATERIALS" to listMaterials,
                "RATINGS" to listRatings
            ),
            response.errorCode
        )
    }

    //Build the Ratings list, adding the ALL option first
    private fun setupRatings(ratings: List<Rating>): List<Rating> {
        val ratingList: MutableList<Rating> = mutableListOf()
        // "ALL" heads the list even when the service sent no ratings.
        ratingList.add(0, Rating("ALL"))
        ratingList.addAll(ratings)
        return ratingList
    }

    private fun setupQrCode(
        codeCenter: String,
        warehouseCode: String,
        providerCode: String,
        code: String
    ): String {
        // With center "C1", warehouse "W2", code "123" and provider "P3", the result is
        // "#C1#W2#123#P3#", with the material code placed before the provider.
        return "#" +
                codeCenter +
                "#" +
                warehouseCode +
                "#" +
                code +
                "#" +
                providerCode +
                "#"
    }

    /**
     * Joins the EAN values with "##", e.g. "111" and "222" give "111##222"; an empty list gives an
     * empty string.
     */
    private fun getEanCodeFromList(barcodes: List<EAN>): String {
        val eanCodeStr = StringBuilder()
        if (barcodes.isNotEmpty()) {
            barcodes.forEach { ean ->
                if (eanCodeStr.isNotEmpty()) eanCodeStr.append("##")
                eanCodeStr.append(ean.ean)
            }

            val eanCode = eanCodeStr.toString()
            // A trailing separator appears when the last value appended is empty, and it is
            // removed here.
            if (eanCode.endsWith("##")) {
                eanCodeStr.delete(eanCodeStr.length - 2, eanCodeStr.length)
            }
        }
        return eanCodeStr.toString()
    }

}
