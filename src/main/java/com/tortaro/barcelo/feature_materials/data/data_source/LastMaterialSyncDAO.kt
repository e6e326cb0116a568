package com.tortaro.barcelo.feature_materials.data.data_source

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.tortaro.barcelo.feature_materials.domain.model.LastMaterialSync

@Dao
interface LastMaterialSyncDAO : LastMaterialSyncLocalDataSource {
    /**
     * No conflict strategy, so inserting a row whose primary key already exists throws instead of
     * replacing it.
     */
    @Insert
    override suspend fun saveLastSync(lastMaterialSync: LastMaterialSync)

    /**
     * Declared non-null here, while the interface return allows null.
     */
    @Query("SELECT * FROM LAST_MATERIALS_SYNC WHERE id = :id")
    override suspend fun getCountLastSync(id: String): LastMaterialSync
}
