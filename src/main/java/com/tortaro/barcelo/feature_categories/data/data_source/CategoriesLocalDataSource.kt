/*
 * Defines the suspending calls for saving, querying and deleting categories, so callers need a
 * coroutine.
 */
package com.tortaro.barcelo.feature_categories.data.data_source

import com.tortaro.barcelo.feature_categories.domain.model.Category

interface CategoriesLocalDataSource {
    suspend fun saveCategory(category: Category): Long
    /**
     * The result may be null here, unlike the DAO override.
     */
    suspend fun getCategories(fatherId: Long, isMain: Boolean): List<Category>?
    suspend fun deleteCategories(id: Long)

}
