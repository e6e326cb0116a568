/*
 * Saves one Category through the LocalCategoriesRepository-qualified repository and returns the
 * Long that the repository puts in its body.
 */
package com.tortaro.barcelo.requests.feature_categories.domain.use_cases

import com.tortaro.barcelo.feature_base.domain.model.CustomResponse
import com.tortaro.barcelo.feature_categories.domain.model.Category
import com.tortaro.barcelo.requests.feature_categories.data.repository.CategoriesRepository

import com.tortaro.barcelo.requests.di.LocalCategoriesRepository
import javax.inject.Inject

class SaveCategories @Inject constructor(
    @LocalCategoriesRepository private val categoriesRepository: CategoriesRepository
) {
    suspend operator fun invoke(categories: Category): CustomResponse<Long>{
        return try {
            val result = categoriesRepository.saveCategories(categories)
            // This cast throws if the body is not a Long, for example when it is null, and the
            // catch below handles that.
            val body = result.body as Long
            CustomResponse(body = body, errorCode = result.errorCode)
        }catch (e:Exception){
            // Any exception, from the save or from the cast, becomes body 0 with errorCode -1.
            CustomResponse(body = 0, errorCode = -1)
        }
    }
}
