/*
 * Shared contract for local and remote category stores; request is Any? so each implementation
 * casts it to its own type.
 */
package com.tortaro.barcelo.requests.feature_categories.data.repository

import com.tortaro.barcelo.feature_base.domain.model.CustomResponse

interface CategoriesRepository {
    suspend fun getCategories(request: Any?, isMain : Boolean): CustomResponse<Any?>
    suspend fun saveCategories(category : Any?): CustomResponse<Any?>
    suspend fun deleteCategories(id : Long): CustomResponse<Any?>
}
