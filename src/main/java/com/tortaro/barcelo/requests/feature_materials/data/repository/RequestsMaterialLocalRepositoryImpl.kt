/*
 * Serves the materials repository contract from local storage only, so each method either forwards
 * to the local data source or reports the operation as unsupported. Forwarded calls wrap the
 * source's result with error code 0. Unsupported ones return error code -1 without touching
 * storage. Nothing catches exceptions, so a failing source call reaches the caller rather than
 * becoming a nonzero code.
 */
package com.tortaro.barcelo.requests.feature_materials.data.repository

import com.tortaro.barcelo.feature_base.domain.model.CustomResponse
import com.tortaro.barcelo.feature_materials.data.data_source.MaterialsLocalDataSource
import com.tortaro.barcelo.feature_materials.domain.model.RequestMaterialData
import com.tortaro.barcelo.feature_materials.domain.repository.MaterialsRepository

class RequestsMaterialLocalRepositoryImpl constructor(
    private val requestsMaterialsDataSource: MaterialsLocalDataSource
): MaterialsRepository{
    /**
     * The untyped request must be a String registry id. Any other type throws ClassCastException
     * before the source is called.
     */
    override suspend fun getMaterials(request: Any): CustomResponse<Any> {
        return CustomResponse(
            body = requestsMaterialsDataSource.getRequestsMaterialsListByRegistryId(request as String),
            errorCode = 0
        )
    }

    /**
     * Only group is cast, and it must be a String. registryId is passed through unchanged.
     */
    override suspend fun getMaterialsByGroup(group: Any, registryId: Long): CustomResponse<Any> {
        return CustomResponse(
            body = requestsMaterialsDataSource.getMaterialByGroup(group as String, registryId),
            errorCode = 0
        )
    }

    /**
     * Expects a RequestMaterialData, and the body is whatever the save returns.
     */
    override suspend fun updateCountMaterials(request: Any): CustomResponse<Any> {
        return CustomResponse(
            body = requestsMaterialsDataSource.saveRequestsMaterial(request as RequestMaterialData),
            errorCode = 0
        )
    }

    // Not supported for local requests: answers with error code -1
    override suspend fun deleteMaterials(countId: String): CustomResponse<Unit> {
        return CustomResponse(Unit, -1)
    }

    /**
     * Unlike the other unsupported methods, this one returns a null body, so callers must check
     * the code before reading it.
     */
    override suspend fun getCountMaterials(request: Any): CustomResponse<List<Any>> {
        return CustomResponse(null, -1)
    }

    override suspend fun updateExpirationDate(
        materialId: Int,
        expirationDate: String
    ): CustomResponse<Unit> {
        return CustomResponse(Unit, -1)
    }

    override suspend fun setAndGetRegistryPosition(
        registryId: String,
        position: Long
    ): CustomResponse<Long> {
        return CustomResponse(
            body = requestsMaterialsDataSource.setAndGetRegistryPosition(registryId, position),
            errorCode = 0
        )
    }

    override suspend fun getFavMaterials(registryId: Long): CustomResponse<Any> {
        return CustomResponse(
            body = requestsMaterialsDataSource.getFavMaterials(registryId),
            errorCode = 0
        )
    }

    override suspend fun getRequestedMaterials(registryId: Long): CustomResponse<Any> {
        return CustomResponse(
            body = requestsMaterialsDataSource.getRequestedMaterials(registryId),
            errorCode = 0
        )
    }

}
