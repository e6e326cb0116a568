/*
 * Draws the 4 dp underline in the colorYellow resource beneath the selected tab of the warehouse
 * tab row.
 */
package com.tortaro.barcelo.feature_stores.presentation

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import com.tortaro.barcelo.core.R

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun WarehouseTabIndicator(
    state: State<WarehousesState>,
    tabPositions: List<TabPosition>,
) {
    run {
        // tabPositions is indexed by selectedTab, so that value must lie between 0 and the tab
        // count minus one; with the two tabs from WarehouseTabs, that means 0 or 1, and any other
        // value throws.
        TabRowDefaults.SecondaryIndicator(
            modifier = with(TabRowDefaults) { Modifier.tabIndicatorOffset(tabPositions[state.value.selectedTab]) },
            height = 4.dp,
            color = colorResource(R.color.colorYellow),
        )
    }
}
