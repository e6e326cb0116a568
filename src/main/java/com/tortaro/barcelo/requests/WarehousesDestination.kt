/*
 * Builds the composable content for the warehouse selection route. The Hilt-provided
 * RequestsStoresViewModel is passed as the shared WarehousesViewModel type that the screen
 * expects. A selection either goes straight to the registry route with a warehouse and stock type,
 * or stores a stock type list and warehouse in NavToStockTypesViewModel and opens the stock type
 * route, which reads them back.
 */
package com.tortaro.barcelo.requests

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.tortaro.barcelo.core.R as core_R
import com.tortaro.barcelo.feature_base.navigation.clearStack
import com.tortaro.barcelo.feature_base.navigation.onBack
import com.tortaro.barcelo.feature_registry.domain.model.request.RequestRegistry
import com.tortaro.barcelo.feature_registry.presentation.NavToRegistryViewModel
import com.tortaro.barcelo.feature_stock_types.domain.model.StockType
import com.tortaro.barcelo.feature_stock_types.presentation.NavToStockTypesViewModel
import com.tortaro.barcelo.feature_stores.domain.model.Warehouse
import com.tortaro.barcelo.feature_stores.presentation.WarehousesScreen
import com.tortaro.barcelo.feature_stores.presentation.WarehousesViewModel
import com.tortaro.barcelo.requests.feature_stores.presentation.RequestsStoresViewModel

/**
 * Both selection callbacks write into shared holder view models before navigating, because the
 * next route reads those fields when it is composed. The warehouse passed on for stock types may
 * be null, but StockTypesDestination dereferences it with !!. The registry is set to null so that
 * a new request starts. Going home calls onBack, and when that returns false the pending route is
 * opened instead. The historical callback does nothing.
 */
internal fun WarehousesDestination(
    toolbar: @Composable (title: String, onBackAction: (() -> Unit)?) -> Unit,
    registryViewModel: NavToRegistryViewModel<RequestRegistry>,
    navController: NavController,
    navToStockTypesViewModel: NavToStockTypesViewModel
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    val toolbarContent: @Composable () -> Unit = {
        toolbar(
            stringResource(id = core_R.string.nav_option_select_warehouse),
            null
        )
    }
    val storesViewModel: WarehousesViewModel = hiltViewModel<RequestsStoresViewModel>()

    val onStoreSelected: (Warehouse, StockType) -> Unit = { warehouse, stockType ->
        // A new request: no registry yet, the header screen builds it
        registryViewModel.registry = null
        registryViewModel.store = warehouse
        registryViewModel.stockType = stockType
        navController.navigate("ROUTE_REGISTRY_REQUEST")
    }

    val onStockTypesSelected: (List<StockType>, Warehouse?) -> Unit = { stockTypes, warehouse ->
        navToStockTypesViewModel.stocktypes = stockTypes
        navToStockTypesViewModel.warehouse = warehouse
        navController.navigate("ROUTE_STOCK_TYPE")
    }

    WarehousesScreen(
        toolBar = toolbarContent,
        viewModel = storesViewModel,
        onNavigateToRegistry = onStoreSelected,
        onNavigateToStocks = onStockTypesSelected,
        onNavigateToPending = {
            navController.clearStack()
            navController.navigate("ROUTE_PENDING")
        },
        onNavigateToHistorical = {},
        onGoBackHome = {
            if (!navController.onBack()) navController.navigate("ROUTE_PENDING")
        }
    )
}
