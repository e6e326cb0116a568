/*
 * Emits two tabs: label_favorites at index 0 and label_all at index 1. Each tab reports its own
 * index to the view model when tapped. A tab's look follows the shared selected index, with
 * colorBlack as the selected tab's background and colorPrimaryDark for the other.
 */
package com.tortaro.barcelo.feature_stores.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.tortaro.barcelo.core.R

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun WarehouseTabs(
    state: State<WarehousesState>,
    viewModel: WarehousesViewModel,
) {
    run {
        // The index passed to onChangeTab must match this tab's position in the row, because
        // WarehouseTabIndicator uses selectedTab to pick from tabPositions. Reordering the tabs
        // without swapping their indices would place the underline under the wrong tab.
        Tab(
            modifier = Modifier
                .background(color = colorResource(if (state.value.selectedTab == 0) R.color.colorBlack else R.color.colorPrimaryDark))
                .padding(
                    horizontal = 0.dp,
                    vertical = 2.dp,
                ),
            selected = state.value.selectedTab == 0,
            onClick = { viewModel.onChangeTab(0) },
            text = { Text(text = stringResource(R.string.label_favorites)) },
        )
        Tab(
            modifier = Modifier
                .background(color = colorResource(if (state.value.selectedTab == 1) R.color.colorBlack else R.color.colorPrimaryDark))
                .padding(
                    horizontal = 0.dp,
                    vertical = 2.dp,
                ),
            selected = state.value.selectedTab == 1,
            onClick = { viewModel.onChangeTab(1) },
            text = { Text(text = stringResource(R.string.label_all)) },
        )
    }
}
