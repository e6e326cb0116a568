/*
 * Serves the materials repository contract from a local data source: the implemented calls cast
 * any untyped request to the type the data source expects, forward it, and wrap the result in a
 * CustomResponse with errorCode 0. Nothing here catches exceptions, so a failed cast or a
 * data-source error reaches the caller instead of becoming an error code.
 */
package com.tortaro.barcelo.feature_materials.data.repository

import com.tortaro.barcelo.feature_base.domain.model.CustomResponse
import com.tortaro.barcelo.feature_materials.data.data_source.MaterialsLocalDataSource
import com.tortaro.barcelo.feature_materials.domain.model.MaterialData
import com.tortaro.barcelo.feature_materials.domain.repository.MaterialsRepository

class InventoryMaterialLocalRepositoryImpl(
    private val materialsLocalDataSource: MaterialsLocalDataSource
) :  MaterialsRepository {
    /**
     * The request must be the registry id as a String; getCountMaterials runs the same lookup, so
     * both return the same list.
     */
    override suspend fun getMaterials(request: Any): CustomResponse<Any> {
        val materials = materialsLocalDataSource.getCountsMaterialsListByRegistryId(request as String)
        return CustomResponse(body = materials, errorCode = 0)
    }

    override suspend fun getMaterialsByGroup(group: Any, registryId: Long): CustomResponse<Any> {
        TODO("Not yet implemented")
    }

    override suspend fun updateCountMaterials(request: Any): CustomResponse<Any> {
        // The request must be a MaterialData; the body carries whatever id saveMaterial returns.
        val id = materialsLocalDataSource.saveMaterial(request as MaterialData)
        return CustomResponse(body = id, errorCode = 0)
    }

    override suspend fun deleteMaterials(countId: String): CustomResponse<Unit> {
        // countId goes straight to the data source; the Unit body and errorCode 0 only mean that
        // no exception was thrown.
        materialsLocalDataSource.deleteMaterialsFromCount(countId)
        return CustomResponse(body = Unit, errorCode = 0)
    }

    override suspend fun getCountMaterials(request: Any): CustomResponse<List<Any>> {
        val materials = materialsLocalDataSource.getCountsMaterialsListByRegistryId(request as String)
        return CustomResponse(body = materials, errorCode = 0)
    }

    override suspend fun updateExpirationDate(
        materialId: Int,
        expirationDate: String
    ): CustomResponse<Unit> {
        // The date string is passed through unparsed, so any format checking is left to the data
        // source.
        materialsLocalDataSource.updateMaterialExpirationDate(materialId, expirationDate)
        return CustomResponse(body = Unit, errorCode = 0)
    }

    override suspend fun setAndGetRegistryPosition(
        registryId: String,
        position: Long
    ): CustomResponse<Long> {
        TODO("Not yet implemented")
    }

    override suspend fun getFavMaterials(registryId: Long): CustomResponse<Any> {
        TODO("Not yet implemented")
    }

    override suspend fun getRequestedMaterials(registryId: Long): CustomResponse<Any> {
        TODO("Not yet implemented")
    }
}
