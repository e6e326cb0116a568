package com.tortaro.barcelo.feature_materials.data.data_source

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.tortaro.barcelo.feature_materials.domain.model.RatingEntity

@Dao
interface RatingEntityDAO : RatingEntityLocalDataSource {

    /**
     * Default ABORT strategy: if any rating's key already exists, the insert fails. Clear the
     * registry with deleteRatings before saving again.
     */
    @Insert
    override suspend fun saveRatings(ratings: List<RatingEntity>)

    /**
     * Sorted by materialId so the order is stable between reads.
     */
    @Query("SELECT * FROM RATINGS WHERE registryID = :registryId ORDER BY materialId ASC")
    override suspend fun getRatings(registryId: String): List<RatingEntity>

    @Query("DELETE FROM RATINGS WHERE registryID = :registryId")
    override suspend fun deleteRatings(registryId: String)
}
