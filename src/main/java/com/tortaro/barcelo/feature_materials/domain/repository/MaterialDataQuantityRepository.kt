/*
 * Suspending contract for per-material quantity entries: save returns a Long, listing is by
 * material id, and deletion is by quantity id.
 */
package com.tortaro.barcelo.feature_materials.domain.repository

import com.tortaro.barcelo.feature_base.domain.model.CustomResponse
import com.tortaro.barcelo.feature_materials.domain.model.MaterialDataQuantity

interface MaterialDataQuantityRepository {

    suspend fun saveMaterialDataQuantity(materialDataQuantity: MaterialDataQuantity): CustomResponse<Long>
    suspend fun getQuantitiesFromMaterial(materialId: Int): CustomResponse<List<MaterialDataQuantity>>
    /**
     * Both delete use cases call this once per quantity id.
     */
    suspend fun deleteMaterialDataQuantity(quantityId: Int): CustomResponse<Unit>

}
