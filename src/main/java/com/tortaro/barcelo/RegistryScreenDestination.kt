/*
 * Wraps the registry screen as a navigation destination that builds the inventory registry view
 * model through its Hilt assisted factory and turns the screen's callbacks into navigation. Option
 * selection goes to the historic materials route, back pops the stack, drawer requests go to the
 * ComposeCallBack, and PDF viewing requires a PDF already stored in shared registry properties.
 */
package com.tortaro.barcelo

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import com.tortaro.barcelo.feature_base.navigation.navigateTo
import com.tortaro.barcelo.feature_base.navigation.onBack
import com.tortaro.barcelo.feature_registry.presentation.InventoryRegistryViewModel
import com.tortaro.barcelo.feature_registry.presentation.InventoryRegistryViewModelFactory
import com.tortaro.barcelo.feature_registry.presentation.RegistryScreen
import com.tortaro.barcelo.interfaces.ComposeCallBack
import com.tortaro.barcelo.util.Properties

/**
 * Both fields are captured once at construction and read by every call to invoke.
 */
internal class RegistryScreenDestination(
    private val navController: NavController,
    private val resultInter: ComposeCallBack
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, it: NavBackStackEntry) {
        // The PDF callback navigates only when currentPdf is set; a null value reaches the elvis
        // branch and throws a plain Exception, so PdfViewerDestination's non-null assertion is
        // never reached from here with null. Navigation calls cast to NavHostController and throw
        // on any other controller type.
        RegistryScreen(
            viewModel = hiltViewModel<InventoryRegistryViewModel,
                    InventoryRegistryViewModelFactory> {
                // Built through the assisted factory with isPending = false, scoped by
                // hiltViewModel to this back stack entry.
                it.create(
                    isPending = false
                )
            },
            onSelectOption = { (navController as NavHostController).navigateTo("ROUTE_MATERIALS_HISTORIC") },
            onBackClicked = { navController.onBack() },
            onOpenDrawer = { resultInter.openDrawer() },
            navigateToPdfViewer = {
                Properties.RegistryProperties.currentPdf?.let {
                    (navController as NavHostController).navigateTo("ROUTE_PDF_VIEWER")
                } ?: throw Exception()
            }
        )
    }
}
