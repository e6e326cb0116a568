/*
 * Storage contract for the ratings of a count, keyed by registry id: save a batch, read them all,
 * or delete them all.
 */
package com.tortaro.barcelo.feature_materials.data.data_source

import com.tortaro.barcelo.feature_materials.domain.model.RatingEntity

interface RatingEntityLocalDataSource {
    suspend fun saveRatings(ratings: List<RatingEntity>)
    suspend fun getRatings(registryId: String): List<RatingEntity>
    suspend fun deleteRatings(registryId: String)
}
