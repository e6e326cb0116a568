/*
 * Fetches categories from the remote data source and maps the outcome to a CustomResponse: the
 * response body with its own codeError, the HTTP status on an HTTP failure, or -1 for any other
 * failure.
 */
package com.tortaro.barcelo.requests.feature_categories.data.repository

import com.tortaro.barcelo.feature_base.domain.model.CustomResponse
import com.tortaro.barcelo.requests.feature_categories.data.data_source.CategoriesRemoteDataSource
import com.tortaro.barcelo.requests.feature_categories.domain.model.RequestsCategoriesRequest
import com.tortaro.barcelo.requests.feature_categories.domain.model.RequestsCategoriesResponse
import retrofit2.HttpException

class CategoriesRemoteRepositoryImpl(
    private val categoriesRemoteDataSource: CategoriesRemoteDataSource
) : CategoriesRepository {

    override suspend fun getCategories(request: Any?, isMain : Boolean) : CustomResponse<Any?> {
        return try {
            val response: RequestsCategoriesResponse? =
                categoriesRemoteDataSource.categoriesList(request as RequestsCategoriesRequest)
            // A null body has no codeError, so the code falls back to -1 while the data stays
            // null.
            CustomResponse(response, response?.codeError ?: -1)
        }catch (error: HttpException){
           CustomResponse(null, error.code())
        } catch (e: Exception) {
            CustomResponse(null, -1)
        }
    }

    override suspend fun saveCategories(category: Any?): CustomResponse<Any?> {
        return CustomResponse(null, -1)
    }

    override suspend fun deleteCategories(id : Long): CustomResponse<Any?> {
        return CustomResponse(null, -1)
    }
}
