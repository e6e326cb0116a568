package com.tortaro.barcelo.feature_materials.data.data_source

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.tortaro.barcelo.feature_materials.domain.model.RatingEntity

@Dao
interface RatingEntityDAO : RatingEntityLocalDataSource {

    /**
     * REPLACE: saving the ratings of a count again keeps one row per rating.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override suspend fun saveRatings(ratings: List<RatingEntity>)

    /**
     * Sorted by name so the order is stable between reads.
     */
    @Query("SELECT * FROM RatingEntity WHERE countId = :registryId ORDER BY name ASC")
    override suspend fun getRatings(registryId: String): List<RatingEntity>

    @Query("DELETE FROM RatingEntity WHERE countId = :registryId")
    override suspend fun deleteRatings(registryId: String)
}
