/*
 * Shows the pending-requests list and lets the user resume one. A PendingRequestsViewModel is
 * built through its Hilt factory with true. PendingScreen gets a callback that opens
 * ROUTE_WAREHOUSES and one for item selection. Selecting an item copies its registry, store and
 * stock type into the shared NavToRegistryViewModel and then opens ROUTE_REGISTRY_REQUEST, so that
 * destination starts from the saved request.
 */
package com.tortaro.barcelo.requests

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.tortaro.barcelo.core.R
import com.tortaro.barcelo.feature_pending.presentation.PendingScreen
import com.tortaro.barcelo.feature_registry.domain.model.request.RequestRegistry
import com.tortaro.barcelo.feature_registry.presentation.NavToRegistryViewModel
import com.tortaro.barcelo.feature_stock_types.domain.model.StockType
import com.tortaro.barcelo.feature_stores.domain.model.Warehouse
import com.tortaro.barcelo.requests.feature_pending.presentation.PendingRequestsViewModel
import com.tortaro.barcelo.requests.feature_pending.presentation.PendingRequestsViewModelFactory

class PendingRequestsDestination(
    private val navController: NavController,
    private val navToRegistryViewModel: NavToRegistryViewModel<RequestRegistry>,
    private val toolbar: @Composable (String, (() -> Unit)?) -> Unit
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // hiltViewModel scopes the instance to this back-stack entry, so the factory callback runs
        // only when no view model exists for it yet.
        val pendingRequestsViewModel =
            hiltViewModel<PendingRequestsViewModel, PendingRequestsViewModelFactory>(
                creationCallback = { factory ->
                    factory.create(true)
                })
        PendingScreen(
            pendingRequestsViewModel,
            { navController.navigate("ROUTE_WAREHOUSES") },
            { },
            { item ->
                val registry = item as RequestRegistry
                // Each item is cast to RequestRegistry, so any other item type throws
                // ClassCastException here.
                navToRegistryViewModel.registry = registry
                navToRegistryViewModel.store = Warehouse(
                    code = registry.codeStore,
                    name = registry.nameStore
                )
                // The final argument is codeStockType.isNotBlank(), so a registry with an empty or
                // blank stock-type code produces false.
                navToRegistryViewModel.stockType = StockType(
                    registry.nameStockType,
                    registry.codeStockType,
                    registry.codeStore,
                    registry.codeCenter,
                    registry.codeStockType.isNotBlank()
                )
                navController.navigate("ROUTE_REGISTRY_REQUEST")
            },
            { toolbar(stringResource(id = R.string.tab_pending), null) },
            `ComposableSingletons$RequestsNavigationKt`.lambda_1,
            `ComposableSingletons$RequestsNavigationKt`.lambda_2,
        )
    }
}
