/*
 * Builds the composable content for the stock type selection route. Its view model is built
 * through a Hilt assisted factory and seeded with the warehouse and stock types that an earlier
 * screen stored in the shared NavToStockTypesViewModel, so those fields must be set before this
 * route is opened. Picking a stock type fills the shared registry holder and then opens the
 * request registry route.
 */
package com.tortaro.barcelo.requests

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.tortaro.barcelo.feature_base.navigation.clearStack
import com.tortaro.barcelo.feature_registry.domain.model.request.RequestRegistry
import com.tortaro.barcelo.feature_registry.presentation.NavToRegistryViewModel
import com.tortaro.barcelo.feature_stock_types.presentation.NavToStockTypesViewModel
import com.tortaro.barcelo.feature_stock_types.presentation.StockTypesScreen
import com.tortaro.barcelo.requests.feature_stock_types.presentation.RequestsStockTypesViewModel
import com.tortaro.barcelo.requests.feature_stock_types.presentation.RequestsStockTypesViewModelFactory

/**
 * The factory dereferences warehouse with !!, so opening this route while it is null throws. A
 * null stock type list becomes an empty list. The registry is reset to null before navigating, so
 * the registry route starts a new request rather than reusing an earlier one. Going to pending
 * clears the back stack first, so back does not return into this flow.
 */
internal fun StockTypesDestination(
    toolbar: @Composable (title: String, onBackAction: (() -> Unit)?) -> Unit,
    navToStockTypesViewModel: NavToStockTypesViewModel,
    navController: NavController,
    registryViewModel: NavToRegistryViewModel<RequestRegistry>
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    val toolbarContent: @Composable () -> Unit = StockTypesToolbar(toolbar)

    val createStockTypesFactory: (RequestsStockTypesViewModelFactory) -> RequestsStockTypesViewModel = { viewModelFactory ->
        viewModelFactory.create(navToStockTypesViewModel.warehouse!!, navToStockTypesViewModel.stocktypes ?: listOf())
    }

    val requestsViewModel = hiltViewModel<RequestsStockTypesViewModel, RequestsStockTypesViewModelFactory>(
        creationCallback = createStockTypesFactory
    )

    StockTypesScreen(
        toolBar = toolbarContent,
        viewModel = requestsViewModel,
        onNavigateToPending = {
            navController.clearStack()
            navController.navigate("ROUTE_PENDING")
        },
        onNavigateToRegistry = { warehouse, stockType ->
            // A new request: no registry yet, the header screen builds it
            registryViewModel.registry = null
            registryViewModel.store = warehouse
            registryViewModel.stockType = stockType
            navController.navigate("ROUTE_REGISTRY_REQUEST")
        }
    )
}
