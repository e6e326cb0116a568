/*
 * Draws a full-width black tab row with one tab per entry of the group map, each an icon over a
 * label, and a yellow 4 dp underline beneath the selected tab. The caller owns the selection: a
 * click only reports the entry's key through onChangeTab, and the underline moves once tabState
 * comes back changed.
 */
package com.tortaro.barcelo.feature_materials.presentation.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tortaro.barcelo.components.Gap
import com.tortaro.barcelo.core.R
import com.tortaro.barcelo.feature_materials.domain.model.OrderMaterialGroup

@Composable
fun OrderingMaterialsTabs(
    descriptionState: Map<Int, OrderMaterialGroup>,
    tabState: Int,
    onChangeTab: (i: Int) -> Unit
) {
    // tabState serves both as a map key for the selected check and as a position into
    // tabPositions. So the keys must run from 0 to size minus 1 in iteration order, and a tabState
    // outside that range makes the indicator lookup throw.
    TabRow(
        selectedTabIndex = tabState,
        modifier = Modifier.fillMaxWidth(),
        containerColor = colorResource(id = R.color.colorBlack),
        contentColor = colorResource(id = R.color.colorWhite),
        indicator = { tabPositions ->
            TabRowDefaults.Indicator(
                modifier = Modifier.tabIndicatorOffset(tabPositions[tabState]),
                height = 4.dp,
                color = colorResource(id = R.color.colorYellow)
            )
        }
    ) {
        // Tabs appear in the map's iteration order, so with keys 0, 1 and 2 inserted in that
        // order, the third tab is selected when tabState is 2.
        descriptionState.forEach { (i, value) ->
            Tab(
                selected = tabState == i,
                onClick = { onChangeTab(i) },
                modifier = Modifier
                    .padding(horizontal = 0.dp, vertical = 8.dp)
            ) {
                Icon(
                    painter = painterResource(value.iconId),
                    contentDescription = "tab item group filter",
                    modifier = Modifier.size(35.dp)
                )
                Gap(2)
                // The label resource is uppercased after lookup, so every translation shows in
                // capitals however it is written.
                Text(
                    stringResource(value.textId).uppercase(),
                    fontSize = 12.sp
                )
            }
        }
    }
}
