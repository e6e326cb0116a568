/*
 * Suspending contract for material counts, favourites, groups, registry position, expiration dates
 * and deletion; most inputs and results are typed Any, so callers must know the concrete types.
 */
package com.tortaro.barcelo.feature_materials.domain.repository

import com.tortaro.barcelo.feature_base.domain.model.CustomResponse

interface MaterialsRepository {

    suspend fun getCountMaterials(request: Any): CustomResponse<List<Any>>
    suspend fun getRequestedMaterials(registryId: Long): CustomResponse<Any>
    suspend fun updateCountMaterials(request: Any): CustomResponse<Any>
    suspend fun getMaterials(request: Any): CustomResponse<Any>
    suspend fun getFavMaterials(registryId: Long): CustomResponse<Any>
    suspend fun getMaterialsByGroup(group: Any, registryId: Long): CustomResponse<Any>
    /**
     * Takes the registry id as a String, while the other methods take a Long.
     */
    suspend fun setAndGetRegistryPosition(registryId: String, position: Long): CustomResponse<Long>
    suspend fun updateExpirationDate(materialId: Int, expirationDate: String): CustomResponse<Unit>
    suspend fun deleteMaterials(countId: String): CustomResponse<Unit>
}
