/*
 * Room DAO that implements MaterialDataQuantityLocalDataSource: quantity rows belong to a material
 * through materialId, and can be listed or deleted all together for a material, or deleted one at
 * a time by their own id.
 */
package com.tortaro.barcelo.feature_materials.data.data_source

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.tortaro.barcelo.feature_materials.domain.model.MaterialDataQuantity

@Dao
interface MaterialDataQuantityDAO : MaterialDataQuantityLocalDataSource {

    /**
     * Returns the row id; REPLACE overwrites any row with the same key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override suspend fun saveMaterialDataQuantity(materialDataQuantity: MaterialDataQuantity): Long

    @Query("DELETE FROM MaterialDataQuantity WHERE materialId = :materialId")
    override suspend fun deleteQuantitiesFromMaterial(materialId: Int)

    @Query("SELECT * FROM MaterialDataQuantity WHERE materialId = :materialId")
    override suspend fun getQuantitiesFromMaterial(materialId: Int): List<MaterialDataQuantity>

    @Query("DELETE FROM MaterialDataQuantity WHERE id = :id")
    override suspend fun deleteMaterialDataQuantity(id: Int)
}
