/*
 * Draws the warehouse search box as a lazy-list item. It shows the query held in the shared screen
 * state and routes each edit to the view model through a SearchQueryHandler.
 */
package com.tortaro.barcelo.feature_stores.presentation

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.tortaro.barcelo.components.SearchTextField
import com.tortaro.barcelo.core.R
import com.tortaro.barcelo.model.FieldState

internal class WarehouseSearchField(
    private val viewModel: WarehousesViewModel,
    private val state: State<WarehousesState>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Reading state.value here makes this item recompose whenever the query in the shared
        // state changes, so the field tracks whatever the view model stores.
        SearchTextField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = 12.dp,
                    vertical = 10.dp,
                ),
            fieldState = FieldState(state.value.query),
            onValueChange = SearchQueryHandler(viewModel),
            hint = stringResource(R.string.hint_search_warehouse),
        )
    }
}
