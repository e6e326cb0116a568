/*
 * Draws the warehouse-selection toolbar, whose back action leaves the warehouse flow and returns
 * home through the ComposeCallBack.
 */
package com.tortaro.barcelo

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import com.tortaro.barcelo.components.BStoresToolbar
import com.tortaro.barcelo.core.R
import com.tortaro.barcelo.feature_base.navigation.onBack
import com.tortaro.barcelo.interfaces.ComposeCallBack

internal class WarehouseToolbarContent(
    private val navController: NavController,
    private val resultInter: ComposeCallBack
) {

    @Composable
    operator fun invoke() {

        val currentWarehouseName = stringResource(R.string.nav_option_warehouse_selection)

        // Declared as a local function so that it can be passed to onClickBack by reference.
        fun changeWarehouse() {
            // The pending route is popped only when the warehouses pop returns true; goHome runs
            // either way.
            if (navController.onBack("ROUTE_WAREHOUSES", true)) navController.onBack(
                "ROUTE_PENDING",
                true
            )
            resultInter.goHome()
        }

        BStoresToolbar(
            title = currentWarehouseName,
            onClickBack = ::changeWarehouse,
            onClickMenu = { resultInter.openDrawer() }
        )

    }

}
