/*
 * Composes the pending inventories screen, creating its view model through Hilt with an assisted
 * factory called with true. Screen callbacks become navigations to the warehouses, historic and
 * registry routes, while the toolbar's back and menu actions are forwarded to the ComposeCallBack
 * to go home or open the drawer. Summary and delete dialog contents are passed through as given.
 */
package com.tortaro.barcelo

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import com.tortaro.barcelo.components.BStoresToolbar
import com.tortaro.barcelo.core.R
import com.tortaro.barcelo.feature_base.navigation.navigateTo
import com.tortaro.barcelo.feature_pending.presentation.PendingScreen
import com.tortaro.barcelo.feature_pending.presentation.inventories.PendingInventoriesViewModel
import com.tortaro.barcelo.feature_pending.presentation.inventories.PendingInventoriesViewModelFactory
import com.tortaro.barcelo.interfaces.ComposeCallBack

/**
 * Navigation destination that displays the pending inventories screen.
 */
class PendingInventoriesDestination(
    private val navController: NavController,
    private val resultInter: ComposeCallBack,
) {

    /**
     * Every navigation callback casts navController to NavHostController, which throws
     * ClassCastException if a plain NavController was injected.
     */
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry,
    ) {

        // hiltViewModel runs creationCallback only when the view model is first created for this
        // back stack entry, so factory.create(true) is not repeated on recomposition.
        PendingScreen(
            viewModel = hiltViewModel<PendingInventoriesViewModel, PendingInventoriesViewModelFactory>(
                creationCallback = { factory -> factory.create(true) }
            ),
            onNavigateToWarehouses = { isRefresh ->
                if (isRefresh) {
                    // On refresh the current entry is popped before navigating to
                    // ROUTE_WAREHOUSES; without refresh the navigation runs with this screen still
                    // on the back stack.
                    navController.popBackStack()
                }
                (navController as NavHostController).navigateTo("ROUTE_WAREHOUSES")
            },
            onNavigateToHistoric = { (navController as NavHostController).navigateTo("ROUTE_HISTORIC") },
            onNavigateToRegistry = {
                (navController as NavHostController).navigateTo("ROUTE_REGISTRY")
            },
            toolBar = {
                BStoresToolbar(
                    title = stringResource(R.string.inventory_pending_toolbar),
                    onClickBack = {
                        resultInter.goHome()
                    },
                    onClickMenu = { resultInter.openDrawer() })
            },
            registrySummaryDialogContent = inventorySummaryDialogContent,
            registryDeleteDialogContent = deleteRegistryDialogContent,
        )
    }
}
