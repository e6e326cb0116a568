/*
 * Reads locally stored categories for a registry id and main flag through the
 * LocalCategoriesRepository-qualified repository, and returns them as a typed Category list.
 */
package com.tortaro.barcelo.requests.feature_categories.domain.use_cases

import com.tortaro.barcelo.feature_base.domain.model.CustomResponse
import com.tortaro.barcelo.feature_categories.domain.model.Category
import com.tortaro.barcelo.requests.feature_categories.data.repository.CategoriesRepository

import com.tortaro.barcelo.requests.di.LocalCategoriesRepository
import javax.inject.Inject

class GetLocalCategories @Inject constructor(
    @LocalCategoriesRepository private val categoriesRepository: CategoriesRepository
) {
    suspend operator fun invoke(registryId:Long, isMain:Boolean):CustomResponse<List<Category>>{
        val response = categoriesRepository.getCategories(registryId, isMain)
        val list = mutableListOf<Category>()
        // Only errorCode 0 fills the list; any other code yields an empty list carrying that code.
        // A body that is not a List is treated as empty, and non-Category elements are skipped.
        if (response.errorCode == 0){
            (response.body as? List<*>)?.forEach {category->
                if (category is Category){
                    list.add(category)
                }
            }
        }
        // Repository exceptions are not caught here and reach the caller.
        return CustomResponse(list, response.errorCode)
    }
}
