/*
 * Narrows the local data source contract for implementers, mainly by promising a non-null category
 * list.
 */
package com.tortaro.barcelo.feature_categories.data.data_source

import com.tortaro.barcelo.feature_categories.domain.model.Category

interface CategoriesDAO: CategoriesLocalDataSource {

    override suspend fun saveCategory(category: Category): Long

    /**
     * Overrides the nullable parent return with a non-null list, so DAO callers never see null.
     */
    override suspend fun getCategories(fatherId: Long, isMain: Boolean): List<Category>

    override suspend fun deleteCategories(id: Long)

}
