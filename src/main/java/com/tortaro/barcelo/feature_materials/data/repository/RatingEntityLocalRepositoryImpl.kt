/*
 * Passes rating reads, saves and deletes to the local data source, keyed by a count id. Reads come
 * back wrapped in a CustomResponse with 0 as its second argument. Saves and deletes report through
 * a callback instead of a return value.
 */
package com.tortaro.barcelo.feature_materials.data.repository

import com.tortaro.barcelo.feature_base.domain.model.CustomResponse
import com.tortaro.barcelo.feature_materials.data.data_source.RatingEntityLocalDataSource
import com.tortaro.barcelo.feature_materials.domain.model.RatingEntity
import com.tortaro.barcelo.feature_materials.domain.repository.RatingEntityRepository
import com.tortaro.barcelo.model.ErrorApp

class RatingEntityLocalRepositoryImpl constructor(private val ratingEntityLocalDataSource: RatingEntityLocalDataSource) : RatingEntityRepository {
    override suspend fun getRatings(countId: String): CustomResponse<List<RatingEntity>> {
        val list = ratingEntityLocalDataSource.getRatings(countId)
        return CustomResponse(list, 0)
    }

    override suspend fun saveRatings(ratings: List<RatingEntity>, callback: (ErrorApp) -> Unit) {
        ratingEntityLocalDataSource.saveRatings(ratings)
        // The callback receives the same fixed ErrorApp after every save that returns; if the data
        // source throws, the callback is not called.
        callback(ErrorApp("", 0))
    }

    override suspend fun deleteRatings(countId: String, callback: (ErrorApp) -> Unit) {
        ratingEntityLocalDataSource.deleteRatings(countId)
        callback(ErrorApp("", 0))
    }
}
