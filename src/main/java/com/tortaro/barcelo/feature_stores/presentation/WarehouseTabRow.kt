/*
 * Lazy-list item holding the warehouse tab bar: a Material 3 TabRow whose selected index,
 * indicator and tabs all read one shared screen state.
 */
package com.tortaro.barcelo.feature_stores.presentation

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

internal class WarehouseTabRow(
    private val state: State<WarehousesState>,
    private val viewModel: WarehousesViewModel,
) {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The selected index, the indicator's position lookup and each tab's highlight all read
        // state.value.selectedTab, so a single view model update moves all of them together.
        TabRow(
            selectedTabIndex = state.value.selectedTab,
            indicator = { WarehouseTabIndicator(state, it) },
            tabs = {
                WarehouseTabs(
                    state = state,
                    viewModel = viewModel,
                )
            },
        )
    }
}
