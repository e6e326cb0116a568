package com.tortaro.barcelo

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import com.tortaro.barcelo.feature_base.navigation.navigateTo
import com.tortaro.barcelo.feature_base.navigation.onBack
import com.tortaro.barcelo.feature_stock_types.domain.model.StockType
import com.tortaro.barcelo.feature_stock_types.presentation.InventoriesStockTypesViewModel
import com.tortaro.barcelo.feature_stock_types.presentation.InventoriesStockTypesViewModelFactory
import com.tortaro.barcelo.feature_stock_types.presentation.NavToStockTypesViewModel
import com.tortaro.barcelo.feature_stock_types.presentation.StockTypesScreen
import com.tortaro.barcelo.feature_stock_types.presentation.StockTypesViewModel
import com.tortaro.barcelo.feature_stores.domain.model.Warehouse
import com.tortaro.barcelo.interfaces.ComposeCallBack
import com.tortaro.barcelo.util.Properties

/**
 *  Función Composable que se encarga de componer dentro del NavHost la pantalla de stock types
 */
class StockTypesRouteContent(
    private val navToStockTypesViewModel: NavToStockTypesViewModel,
    private val resultInter: ComposeCallBack,
    private val toolbar: @Composable (titleToolbar: String) -> Unit,
    private val navController: NavController
) {
    /**
     * The creationCallback runs only when the view model is first created for this back stack
     * entry. Later changes in navToStockTypesViewModel do not reach an instance that already
     * exists. Missing stock types are passed on as an empty list.
     */
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        /**
         * Si el warehouse es null NO es esta pantalla en la que pueda funcionar
         * porque dependemos del warehouse para luego obtener los stockTypes.
         * */
        navToStockTypesViewModel.apply {
            // This check has to run before hiltViewModel below, because the factory callback
            // unwraps warehouse with !! and would throw when no warehouse was set. When
            // WarehousesRouteContent passed a null warehouse, the route ends up here.
            if (warehouse == null) {
                resultInter.goHome()
                // Leaving invoke early means this route draws nothing. Going home is the only
                // effect.
                return@invoke
            }
        }

        /**
         * Toolbar de la pantalla con el título de selección de stock type
         * */
        val composable =
            @Composable {
                // A new toolbar wrapper is built on each composition, with its title set in
                // StockTypesToolbar.
                StockTypesToolbar(
                    toolbar = toolbar
                )
            }

        /**
         * Instancia del viewModel [InventoriesStockTypesViewModel]
         * */
        val viewModel: StockTypesViewModel =
            hiltViewModel<InventoriesStockTypesViewModel, InventoriesStockTypesViewModelFactory>(
                creationCallback = { factory ->
                    factory.create(
                        warehouse = navToStockTypesViewModel.warehouse!!,
                        stockTypes = navToStockTypesViewModel.stocktypes ?: emptyList()
                    )
                }
            ) as StockTypesViewModel

        /**
         * Instancia callback para el evento de selección de un stock type
         * y a continuación navegar a la ruta "ROUTE_REGISTRY"
         * */
        val onStockTypeSelected: (warehouse: Warehouse, stockType: StockType) -> Unit =
            { warehouse, stockType ->
                Properties.RegistryProperties.currentWarehouse = warehouse
                Properties.RegistryProperties.currentStockType = stockType
                (navController as NavHostController).navigateTo("ROUTE_REGISTRY")
            }

        // Back goes to ROUTE_PENDING with false, the same call as the pending button on the
        // warehouses screen, not to the previous entry.
        StockTypesScreen(
            toolBar = composable,
            viewModel = viewModel,
            onNavigateToPending = {
                navController.onBack("ROUTE_PENDING", false)
            },
            onNavigateToRegistry = onStockTypeSelected
        )
    }
}
