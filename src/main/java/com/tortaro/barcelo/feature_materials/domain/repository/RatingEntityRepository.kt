/*
 * Contract for storing, reading and deleting rating entities by count id; save and delete report
 * failures through an ErrorApp callback rather than a CustomResponse.
 */
package com.tortaro.barcelo.feature_materials.domain.repository

import com.tortaro.barcelo.feature_base.domain.model.CustomResponse
import com.tortaro.barcelo.feature_materials.domain.model.RatingEntity
import com.tortaro.barcelo.model.ErrorApp

interface RatingEntityRepository {

    suspend fun saveRatings(ratings: List<RatingEntity>, callback: (error: ErrorApp) -> Unit)
    suspend fun getRatings(countId: String): CustomResponse<List<RatingEntity>>
    suspend fun deleteRatings(countId: String, callback: (error: ErrorApp) -> Unit)
}
