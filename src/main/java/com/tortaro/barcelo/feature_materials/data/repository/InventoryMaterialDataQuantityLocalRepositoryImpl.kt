/*
 * Adapts MaterialDataQuantityLocalDataSource to MaterialDataQuantityRepository by wrapping each
 * result in a CustomResponse with errorCode 0. No method catches exceptions, so a failing database
 * call propagates to the caller instead of producing a nonzero errorCode.
 */
package com.tortaro.barcelo.feature_materials.data.repository

import com.tortaro.barcelo.feature_base.domain.model.CustomResponse
import com.tortaro.barcelo.feature_materials.data.data_source.MaterialDataQuantityLocalDataSource
import com.tortaro.barcelo.feature_materials.domain.model.MaterialDataQuantity
import com.tortaro.barcelo.feature_materials.domain.repository.MaterialDataQuantityRepository

class InventoryMaterialDataQuantityLocalRepositoryImpl(
    private val materialDataQuantityLocalDataSource: MaterialDataQuantityLocalDataSource
) : MaterialDataQuantityRepository {


    /**
     * The body is the Long id that the data source returns for the saved row.
     */
    override suspend fun saveMaterialDataQuantity(materialDataQuantity: MaterialDataQuantity): CustomResponse<Long> {
        return CustomResponse(
            errorCode = 0,
            body = materialDataQuantityLocalDataSource.saveMaterialDataQuantity(
                materialDataQuantity
            )
        )
    }

    /**
     * When the material has no quantities, an empty list is still returned with errorCode 0.
     */
    override suspend fun getQuantitiesFromMaterial(materialId: Int): CustomResponse<List<MaterialDataQuantity>> {
        return CustomResponse(
            errorCode = 0,
            body = materialDataQuantityLocalDataSource.getQuantitiesFromMaterial(materialId)
        )
    }

    /**
     * The body is Unit, and errorCode stays 0 even when no row had that id.
     */
    override suspend fun deleteMaterialDataQuantity(quantityId: Int): CustomResponse<Unit> {
        return CustomResponse(
            errorCode = 0,
            body = materialDataQuantityLocalDataSource.deleteMaterialDataQuantity(quantityId)
        )
    }
}
