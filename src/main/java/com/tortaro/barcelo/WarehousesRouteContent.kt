/*
 * Composes the warehouses screen inside the NavHost and turns each screen event into navigation or
 * shared state. Choosing a warehouse stores its stock types and the warehouse, which may be null,
 * in the shared NavToStockTypesViewModel before navigating to "ROUTE_STOCK_TYPE".
 * StockTypesRouteContent reads those fields there and sends the user home when the warehouse is
 * null. Choosing a stock type directly skips that screen: it writes the global registry properties
 * and opens "ROUTE_REGISTRY". The back-to-home handler pops the back stack first and then calls
 * goHome.
 */
package com.tortaro.barcelo

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import com.tortaro.barcelo.feature_base.navigation.navigateTo
import com.tortaro.barcelo.feature_base.navigation.onBack
import com.tortaro.barcelo.feature_stock_types.domain.model.StockType
import com.tortaro.barcelo.feature_stock_types.presentation.NavToStockTypesViewModel
import com.tortaro.barcelo.feature_stores.domain.model.Warehouse
import com.tortaro.barcelo.feature_stores.presentation.InventoriesWarehousesViewModel
import com.tortaro.barcelo.feature_stores.presentation.WarehousesScreen
import com.tortaro.barcelo.feature_stores.presentation.WarehousesViewModel
import com.tortaro.barcelo.interfaces.ComposeCallBack
import com.tortaro.barcelo.util.Properties

/**
 * Función Composable que se encarga de componer dentro del NavHost la pantalla de warehouses
 * */
class WarehousesRouteContent(
    private val navController: NavController,
    private val resultInter: ComposeCallBack,
    private val navToStockTypesViewModel: NavToStockTypesViewModel
) {

        /**
         * The NavHost content lambda calls this with its AnimatedContentScope receiver as the
         * first parameter.
         */
        @Composable
        operator fun invoke(
            animatedContentScope: AnimatedContentScope,
            backStackEntry: NavBackStackEntry
        ) {
            /**
             * Contenido composable que se pasa a la pantalla de warehouses
             * */
            val composable =
                @Composable {

                    // A new WarehouseToolbarContent is built each time this lambda composes. It
                    // receives the same navController and resultInter as this route, so toolbar
                    // actions drive the same navigation graph.
                    WarehouseToolbarContent(
                        navController = navController,
                        resultInter = resultInter
                    ).invoke()
                }

            /**
             * Instancia del viewModel [InventoriesWarehousesViewModel]
             * */
            val viewModel: WarehousesViewModel =
                hiltViewModel<InventoriesWarehousesViewModel>() as WarehousesViewModel

            /**
             * Instancia callback para el evento de selección de un warehouse
             * y a continuación navegar a la ruta "ROUTE_STOCK_TYPE"
             * */
            val onWarehouseSelected: (stockTypes: List<StockType>, warehouse: Warehouse?) -> Unit =
                { stockTypes, warehouse ->
                    navToStockTypesViewModel.stocktypes = stockTypes
                    navToStockTypesViewModel.warehouse = warehouse
                    (navController as NavHostController).navigateTo("ROUTE_STOCK_TYPE")
                }

            // This has the same body as onStockTypeSelected in StockTypesRouteContent. It sets
            // currentWarehouse and currentStockType in Properties.RegistryProperties before
            // navigating, so a change to what the registry route expects must be made in both
            // handlers.
            val onStockTypeSelected: (warehouse: Warehouse, stockType: StockType) -> Unit = { warehouse, stockType ->
                Properties.RegistryProperties.currentWarehouse = warehouse
                Properties.RegistryProperties.currentStockType = stockType
                (navController as NavHostController).navigateTo("ROUTE_REGISTRY")
            }

            // The pending and historical events reuse routes shared with other screens.
            // onNavigateToPending calls onBack with "ROUTE_PENDING" and false, as the stock types
            // screen does, while historical pushes "ROUTE_HISTORIC" as a new destination.
            WarehousesScreen(
                toolBar = composable,
                modifier = Modifier.fillMaxSize(),
                viewModel = viewModel,
                onNavigateToRegistry = onStockTypeSelected,
                onNavigateToStocks = onWarehouseSelected,
                onNavigateToPending = {
                    navController.onBack("ROUTE_PENDING", false)
                },
                onNavigateToHistorical = {
                    (navController as NavHostController).navigateTo("ROUTE_HISTORIC")
                },
                onGoBackHome = {
                    navController.onBack()
                    resultInter.goHome()
                }
            )
        }
    }
