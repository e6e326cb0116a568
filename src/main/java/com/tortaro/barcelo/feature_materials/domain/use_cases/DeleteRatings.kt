/*
 * Deletes the ratings of a count through the rating repository, handing it errCB for errors; the
 * call itself returns nothing.
 */
package com.tortaro.barcelo.feature_materials.domain.use_cases

import com.tortaro.barcelo.feature_materials.domain.repository.RatingEntityRepository
import com.tortaro.barcelo.model.ErrorApp
import javax.inject.Inject

class DeleteRatings @Inject constructor(
    private val ratingEntityRepository: RatingEntityRepository
) {

    suspend operator fun invoke(countId: String, errCB: (ErrorApp) -> Unit) {
        ratingEntityRepository.deleteRatings(countId,errCB)
    }
}
