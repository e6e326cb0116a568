/*
 * Room DAO that implements MaterialsLocalDataSource over the MATERIALS table, with two extra
 * queries on REGISTRIES. MaterialData and RequestMaterialData are both saved with REPLACE and both
 * read from MATERIALS, and the ordered reads sort by position ascending. setAndGetRegistryPosition
 * joins the two REGISTRIES queries into one call.
 */
package com.tortaro.barcelo.feature_materials.data.data_source

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.tortaro.barcelo.feature_materials.domain.model.MaterialData
import com.tortaro.barcelo.feature_materials.domain.model.RequestMaterialData

@Dao
interface MaterialDataDAO : MaterialsLocalDataSource {

    /**
     * Returns the SQLite row id; on a key conflict REPLACE deletes the old row and inserts this
     * one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override suspend fun saveMaterial(materialData: MaterialData): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override suspend fun saveRequestsMaterial(requestMaterialData: RequestMaterialData): Long

    @Query("SELECT * FROM MATERIALS WHERE registryID = :id")
    override suspend fun getCountsMaterialsListByRegistryId(id: String): List<MaterialData>

    @Query("SELECT * FROM MATERIALS WHERE registryID = :id")
    override suspend fun getRequestsMaterialsListByRegistryId(id: String): List<RequestMaterialData>

    @Query("DELETE FROM MATERIALS WHERE registryID = :id")
    override suspend fun deleteMaterialsFromCount(id: String)

    @Query("SELECT * FROM MATERIALS WHERE registryId = :registryId ORDER BY position ASC")
    override suspend fun getRequestedMaterials(registryId: Long): List<RequestMaterialData>

    /**
     * Filters on idRegistroConteo, not on registryId as the queries above do, and keeps only rows
     * whose fav equals 1.
     */
    @Query("SELECT * FROM MATERIALS WHERE fav == 1 AND idRegistroConteo = :registryId ORDER BY position ASC")
    override suspend fun getFavMaterials(registryId: Long): List<RequestMaterialData>

    @Query("SELECT * FROM materials WHERE grupoMaterial == :group AND idRegistroConteo == :registryId ORDER BY position ASC")
    override suspend fun getMaterialByGroup(
        group: String,
        registryId: Long
    ): List<RequestMaterialData>

    @Query("UPDATE materials SET fechaVencimiento = :newDate WHERE id = :id")
    override suspend fun updateMaterialExpirationDate(id: Int, newDate: String)

    /**
     * LIKE matches the id as a pattern: ASCII case is ignored, and any % or _ in the id acts as a
     * wildcard.
     */
    @Query("SELECT position FROM REGISTRIES WHERE id LIKE :registryId")
    suspend fun getRegistryPosition(registryId: String): Long

    @Query("UPDATE REGISTRIES SET position = :position WHERE id LIKE :registryId")
    suspend fun setRegistryPosition(registryId: String, position: Long)

    /**
     * Runs in one transaction, so no other write can change the position between the update and
     * the read.
     */
    @Transaction
    override suspend fun setAndGetRegistryPosition(registryId: String, position: Long): Long {
        setRegistryPosition(registryId, position)
        return getRegistryPosition(registryId)
    }
}
