/*
 * Shows the cart as a navigation destination, invoked as a composable with its animation scope and
 * back stack entry. The view model sits in a Ref.ObjectRef passed in, so the instance is shared
 * with every holder of that Ref; this destination creates it only when the Ref is empty, from the
 * registry in navToMaterialsViewModel. It then loads the requested material once and draws the
 * toolbar and CartScreen over that same instance.
 */
package com.tortaro.barcelo.requests

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.tortaro.barcelo.components.BStoresToolbar
import com.tortaro.barcelo.feature_base.navigation.onBack
import com.tortaro.barcelo.feature_base.util.SafeSingleAction
import com.tortaro.barcelo.feature_registry.domain.model.request.RequestRegistry
import com.tortaro.barcelo.feature_materials.presentation.NavToMaterialsViewModel
import com.tortaro.barcelo.interfaces.ComposeCallBack
import com.tortaro.barcelo.requests.feature_registry.presentation.RequestRegistryViewModel
import com.tortaro.barcelo.requests.feature_summary.presentation.CartScreen
import kotlin.jvm.internal.Ref

class RequestsNavigation9(
    private val requestsRegistryViewModel: Ref.ObjectRef<RequestRegistryViewModel?>,
    private val navToMaterialsViewModel: NavToMaterialsViewModel<RequestRegistry>,
    private val safeSingleAction: SafeSingleAction,
    private val navController: NavController,
    private val resultInter: ComposeCallBack
) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // Recreate the view model when it is missing, from the registry the header screen handed
        // on (also set for a new request)
        if (requestsRegistryViewModel.element == null) {
            // The registry must already be set on reaching this route, or the !! throws.
            requestsRegistryViewModel.element =
                getRequestsRegistryViewModel(
                    navToMaterialsViewModel.registry!!,
                    true
                )
        }
        // Keyed on Unit, so the load runs once when this destination enters composition, not on
        // each recomposition, and it reads the Ref after the check above has filled it.
        LaunchedEffect(Unit) {
            requestsRegistryViewModel.element!!.getRequestedMaterial()
        }

        Box(modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                BStoresToolbar(title = stringResource(id = com.tortaro.barcelo.core.R.string.cart), onClickBack = {
                    safeSingleAction.safeSingleAction {
                        // Coming from the count screen, go back to the materials list instead
                        if(navController.currentBackStack.value.run { this[this.size - 2] }.destination.route == "ROUTE_COUNT_SCREEN"){
                            // Popping up to ROUTE_MATERIALS inclusive removes the old materials
                            // entry and all above it before pushing a new one, so a stack of
                            // materials, count, cart becomes a single materials entry on top.
                            navController.navigate("ROUTE_MATERIALS") { popUpTo("ROUTE_MATERIALS") { inclusive = true } }
                        } else {
                            // Any other previous route gets a plain back step.
                            navController.onBack()
                        }
                    }
                }, onClickMenu = { resultInter.openDrawer() }, cartIcon = R.drawable.ic_cart_icon)

                // Uses the instance ensured above, so this !! holds.
                CartScreen(viewModel = requestsRegistryViewModel.element!!,
                    goHome = { resultInter.goHome() })
            }


        }
    }
}
