/*
 * Forwards each text change from the search field to the view model unchanged.
 */
package com.tortaro.barcelo.feature_stores.presentation

internal class SearchQueryHandler(
    private val viewModel: WarehousesViewModel,
) : (String) -> Unit {
    override fun invoke(query: String) {
        viewModel.onSearchQueryChange(query)
    }
}
