/*
 * Room DAO that implements LastMaterialSyncLocalDataSource on the LastMaterialSync table, writing
 * the sync record of a count and reading it back by countId.
 */
package com.tortaro.barcelo.feature_materials.data.data_source

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.tortaro.barcelo.feature_materials.domain.model.LastMaterialSync

@Dao
interface LastMaterialSyncDAO : LastMaterialSyncLocalDataSource {
    /**
     * REPLACE: a count has one row, overwritten by every later sync.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override suspend fun saveLastSync(lastMaterialSync: LastMaterialSync)

    /**
     * Declares a non-null return, narrowing the nullable type of the interface method it
     * overrides.
     */
    @Query("SELECT * FROM LastMaterialSync WHERE countId = :id")
    override suspend fun getCountLastSync(id: String): LastMaterialSync
}
