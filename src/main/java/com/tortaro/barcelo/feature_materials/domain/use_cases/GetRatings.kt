/*
 * Loads the rating names stored for a count and returns them as plain strings, keeping the
 * repository's error code in the CustomResponse.
 */
package com.tortaro.barcelo.feature_materials.domain.use_cases

import com.tortaro.barcelo.feature_base.domain.model.CustomResponse
import com.tortaro.barcelo.feature_materials.domain.model.RatingEntity
import com.tortaro.barcelo.feature_materials.domain.repository.RatingEntityRepository
import javax.inject.Inject

class GetRatings @Inject constructor(private val ratingEntityRepository: RatingEntityRepository) {
    suspend operator fun invoke(countId: String?): CustomResponse<List<String>> {
        // A null count id is sent to the repository as an empty string.
        val ratingsFromDB = ratingEntityRepository.getRatings(countId.orEmpty())
        if (ratingsFromDB.errorCode != 0){
            // On error the body becomes an empty list, so callers never get a null list.
            return CustomResponse(body = emptyList(), ratingsFromDB.errorCode)
        }
        @Suppress("UNCHECKED_CAST")
        val materialsList = ratingsFromDB.body as List<RatingEntity>?
        return CustomResponse(materialsList?.map { it.name }.orEmpty(), ratingsFromDB.errorCode)
    }
}
