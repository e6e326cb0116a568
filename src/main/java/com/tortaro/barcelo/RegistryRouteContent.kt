package com.tortaro.barcelo

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import com.tortaro.barcelo.feature_base.navigation.clearStack
import com.tortaro.barcelo.feature_base.navigation.navigateTo
import com.tortaro.barcelo.feature_materials.presentation.NavToMaterialsViewModel
import com.tortaro.barcelo.feature_registry.domain.model.inventory.InventoryRegistry
import com.tortaro.barcelo.feature_registry.presentation.InventoryRegistryViewModel
import com.tortaro.barcelo.feature_registry.presentation.InventoryRegistryViewModelFactory
import com.tortaro.barcelo.feature_registry.presentation.RegistryScreen
import com.tortaro.barcelo.interfaces.ComposeCallBack

/**
 * Función Composable que se encarga de componer dentro del NavHost, cuando esta en la ruta: "ROUTE_REGISTRY"
 * */
class RegistryRouteContent(
    private val navToMaterialsViewModel: NavToMaterialsViewModel<InventoryRegistry>,
    private val navController: NavController,
    private val resultInter: ComposeCallBack
) {

        @Composable
        operator fun invoke(
            animatedContentScope: AnimatedContentScope,
            backStackEntry: NavBackStackEntry
        ) {
            // Se registra en el log si falta alguna propiedad necesaria para la pantalla
            logNullPropertyErrorRegistryScreen("ROUTE_REGISTRY")

            /**
             * Instancia callback para el evento de selección de un registro
             * y a continuación navegar a la ruta de materiales
             * */
            val onSelectOption: (material: InventoryRegistry?) -> Unit =
                { material ->
                    navToMaterialsViewModel.registry = material
                    (navController as NavHostController).navigateTo("ROUTE_MATERIALS")
                }

            // Going home is requested first and the back stack is cleared afterwards. This differs
            // from clearBackButton below, which never clears the stack.
            val onBackButton: () -> Unit = {
                resultInter.goHome()
                navController.clearStack()
            }
            val onOpenDrawer: () -> Unit =
                {
                    resultInter.openDrawer()
                }

            // The email list route receives no arguments. Only the route name is used.
            val onEmailList: () -> Unit = {
                (navController as NavHostController).navigateTo("ROUTE_REGISTRY_EMAIL_LIST")
            }

            // This route always passes isPending = true. The factory callback runs only
            // when the view model is first created for this back stack entry.
            val viewModel: InventoryRegistryViewModel =
                hiltViewModel<InventoryRegistryViewModel, InventoryRegistryViewModelFactory>(
                    creationCallback = { factory ->
                        factory.create(
                            isPending = true
                        )
                    }
                )
            // onSelectOption stores the selected registry in navToMaterialsViewModel before
            // navigating. clearBackButton only goes home and leaves the back stack untouched.
            RegistryScreen(
                onBackClicked = onBackButton,
                onOpenDrawer = onOpenDrawer,
                viewModel = viewModel,
                onSelectOption = onSelectOption,
                sendByEmail = onEmailList,
                clearBackButton = {
                    resultInter.goHome()
                }
            )
        }
    }
