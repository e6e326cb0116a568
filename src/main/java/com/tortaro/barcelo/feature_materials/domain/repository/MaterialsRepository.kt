package com.tortaro.barcelo.feature_materials.domain.repository

import com.tortaro.barcelo.feature_base.domain.model.CustomResponse
import com.tortaro.barcelo.feature_materials.domain.model.MaterialsData
import com.tortaro.barcelo.feature_materials.domain.model.MaterialsRequest
import com.tortaro.barcelo.feature_materials.domain.model.MaterialsResponse
import com.tortaro.barcelo.feature_materials.domain.model.RequestsMaterialsResponse
import com.tortaro.barcelo.feature_materials.domain.model.SearchByGroupRequest

/**
 * Registry ids are Long, except in setAndGetRegistryPosition; count ids are String.
 */
interface MaterialsRepository {

    suspend fun getCountMaterials(request: MaterialsRequest): CustomResponse<List<MaterialsData>>
    suspend fun getRequestedMaterials(registryId: Long): CustomResponse<RequestsMaterialsResponse>
    suspend fun updateCountMaterials(request: MaterialsRequest): CustomResponse<MaterialsResponse>
    suspend fun getMaterials(request: MaterialsRequest): CustomResponse<MaterialsResponse>
    suspend fun getFavMaterials(registryId: Long): CustomResponse<MaterialsResponse>
    suspend fun getMaterialsByGroup(group: SearchByGroupRequest, registryId: Long): CustomResponse<MaterialsResponse>
    /**
     * Takes registryId as a String, unlike the Long used by the other registry calls.
     */
    suspend fun setAndGetRegistryPosition(registryId: String, position: Long): CustomResponse<Long>
    suspend fun updateExpirationDate(materialId: Int, expirationDate: String): CustomResponse<Unit>
    /**
     * Keyed by countId, the same String key RatingEntityRepository uses.
     */
    suspend fun deleteMaterials(countId: String): CustomResponse<Unit>
}
