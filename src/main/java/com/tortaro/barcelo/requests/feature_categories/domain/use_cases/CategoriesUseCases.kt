/*
 * Bundles three category use cases so callers can hold them as one object.
 */
package com.tortaro.barcelo.requests.feature_categories.domain.use_cases

data class CategoriesUseCases (
    val getRequestsCategoriesFromRemote: GetRequestsCategoriesFromRemote,
    val saveCategories: SaveCategories,
    val getLocalCategories: GetLocalCategories,
        )
