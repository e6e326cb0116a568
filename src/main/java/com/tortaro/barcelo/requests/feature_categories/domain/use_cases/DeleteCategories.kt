/*
 * Deletes stored categories by id through the repository qualified by LocalCategoriesRepository,
 * and wraps the outcome in a CustomResponse.
 */
package com.tortaro.barcelo.requests.feature_categories.domain.use_cases

import com.tortaro.barcelo.feature_base.domain.model.CustomResponse
import com.tortaro.barcelo.requests.feature_categories.data.repository.CategoriesRepository

import com.tortaro.barcelo.requests.di.LocalCategoriesRepository
import javax.inject.Inject

class DeleteCategories @Inject constructor(
    @LocalCategoriesRepository private val categoriesRepository: CategoriesRepository
){
    suspend operator fun invoke(id:Long):CustomResponse<Any?>{
        return try {
            val response = categoriesRepository.deleteCategories(id)
            // The repository's body and error code pass through unchanged.
            CustomResponse(response.body, errorCode = response.errorCode)
        }catch (e:Exception){
            // Any exception becomes body 0 with errorCode -1, so callers learn of failure from
            // errorCode instead of a thrown exception.
            CustomResponse(body = 0, errorCode = -1)
        }
    }
}
