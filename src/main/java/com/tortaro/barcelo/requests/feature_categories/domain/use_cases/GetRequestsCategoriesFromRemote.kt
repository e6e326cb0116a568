/*
 * Fetches categories from the remote side by forwarding the request to the unqualified
 * CategoriesRepository binding, and returns the body untyped with its error code.
 */
package com.tortaro.barcelo.requests.feature_categories.domain.use_cases

import com.tortaro.barcelo.feature_base.domain.model.CustomResponse
import com.tortaro.barcelo.requests.feature_categories.data.repository.CategoriesRepository
import com.tortaro.barcelo.requests.feature_categories.domain.model.RequestsCategoriesRequest

import javax.inject.Inject

class GetRequestsCategoriesFromRemote @Inject constructor(
    private val categoriesRepository: CategoriesRepository
) {
     suspend operator fun invoke(
        request: RequestsCategoriesRequest
    ):CustomResponse<Any?>{
        // The body stays untyped for the caller to cast, and exceptions from the repository are
        // not caught here.
        val response = categoriesRepository.getCategories(request, false)
        return CustomResponse(response.body, response.errorCode)
    }
}
