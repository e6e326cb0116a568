/*
 * Storage contract for the materials of a count, implemented by MaterialDataDAO. The same stored
 * rows can be read as MaterialData or as RequestMaterialData, and lookups take the registry id as
 * a String in some methods and as a Long in others.
 */
package com.tortaro.barcelo.feature_materials.data.data_source

import com.tortaro.barcelo.feature_materials.domain.model.MaterialData
import com.tortaro.barcelo.feature_materials.domain.model.RequestMaterialData

interface MaterialsLocalDataSource {

    suspend fun saveMaterial(materialData: MaterialData): Long

    suspend fun saveRequestsMaterial(requestMaterialData: RequestMaterialData): Long

    suspend fun getCountsMaterialsListByRegistryId(id: String): List<MaterialData>

    suspend fun getRequestsMaterialsListByRegistryId(id: String): List<RequestMaterialData>

    suspend fun deleteMaterialsFromCount(id: String)

    suspend fun getRequestedMaterials(registryId: Long): List<RequestMaterialData>

    suspend fun getFavMaterials(registryId: Long): List<RequestMaterialData>

    suspend fun updateMaterialExpirationDate(id: Int, newDate: String)

    suspend fun getMaterialByGroup(group: String, registryId: Long): List<RequestMaterialData>

    /**
     * Writes the position of the registry and returns the value now stored.
     */
    suspend fun setAndGetRegistryPosition(registryId: String, position: Long): Long
}
