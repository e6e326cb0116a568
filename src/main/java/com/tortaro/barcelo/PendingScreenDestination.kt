/*
 * Wraps the pending screen as a navigation destination, keeping the nav controller and toolbar
 * from construction and using them in each composition. invoke builds the historic inventories
 * view model through its Hilt assisted factory, routes registry navigation to the historic
 * registry route and supplies the historical tab toolbar. Warehouse navigation does nothing here,
 * and the two registry dialogs get the shared no-op contents.
 */
package com.tortaro.barcelo

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import com.tortaro.barcelo.feature_base.navigation.navigateTo
import com.tortaro.barcelo.feature_pending.presentation.PendingScreen
import com.tortaro.barcelo.feature_pending.presentation.inventories.HistoricInventoriesViewModel
import com.tortaro.barcelo.feature_pending.presentation.inventories.HistoricInventoriesViewModelFactory

internal class PendingScreenDestination(
    private val navController: NavController,
    private val toolbar: @Composable (String) -> Unit
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, it: NavBackStackEntry) {
        // The registry callback casts to NavHostController and throws if another controller type
        // was supplied; HistoricalTabToolbar is built anew and invoked each time the toolbar slot
        // composes.
        PendingScreen(
            viewModel = hiltViewModel<HistoricInventoriesViewModel,
                    HistoricInventoriesViewModelFactory> {
                // Built through the assisted factory with isPending = false. hiltViewModel scopes
                // it to this back stack entry, so it is created only once per entry.
                it.create(
                    isPending = false
                )
            },
            onNavigateToWarehouses = {},
            onNavigateToRegistry = { (navController as NavHostController).navigateTo("ROUTE_REGISTRY_HISTORIC") },
            toolBar = { HistoricalTabToolbar(toolbar)() },
            registrySummaryDialogContent = noSummaryDialogContent,
            registryDeleteDialogContent = noDeleteDialogContent
        )
    }
}
