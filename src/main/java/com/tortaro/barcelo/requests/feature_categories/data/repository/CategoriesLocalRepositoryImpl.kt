/*
 * Wraps the local categories data source behind CategoriesRepository, turning each call into a
 * CustomResponse whose code is 0 when the call returns and -1, with null data, when it throws.
 */
package com.tortaro.barcelo.requests.feature_categories.data.repository

import com.tortaro.barcelo.feature_base.domain.model.CustomResponse
import com.tortaro.barcelo.feature_categories.data.data_source.CategoriesLocalDataSource
import com.tortaro.barcelo.feature_categories.domain.model.Category

class CategoriesLocalRepositoryImpl(
    private val categoriesLocalDataSource: CategoriesLocalDataSource
): CategoriesRepository {
    override suspend fun getCategories(
        request: Any?, isMain: Boolean
    ): CustomResponse<Any?> = try {
        // The request must be a Long; anything else, including null, throws on the cast and is
        // reported as -1 rather than propagated.
        CustomResponse(categoriesLocalDataSource.getCategories(request as Long, isMain), 0)
    } catch (_: Exception) {
        CustomResponse<Any?>(null, -1)
    }

    override suspend fun saveCategories(category: Any?): CustomResponse<Any?> = try {
        CustomResponse(categoriesLocalDataSource.saveCategory(category as Category), 0)
    } catch (_: Exception) {
        CustomResponse<Any?>(null, -1)
    }

    override suspend fun deleteCategories(id: Long): CustomResponse<Any?> = try {
        CustomResponse(categoriesLocalDataSource.deleteCategories(id), 0)
    } catch (_: Exception) {
        CustomResponse<Any?>(null, -1)
    }
}
