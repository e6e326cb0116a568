/*
 * Builds the categories step of a material request. If the shared NavToMaterialsViewModel holds no
 * registry, it sends the user back to the registry-request route. Otherwise it gets a
 * RequestsMaterialsViewModel for that registry and stores it in the mutable holder. It then
 * renders CategoriesScreen around a CategoriesList that reads the view model back from that
 * holder.
 */
package com.tortaro.barcelo.requests

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import com.tortaro.barcelo.feature_base.navigation.navigateTo
import com.tortaro.barcelo.feature_materials.presentation.NavToMaterialsViewModel
import com.tortaro.barcelo.feature_registry.domain.model.request.RequestRegistry
import com.tortaro.barcelo.interfaces.ComposeCallBack
import com.tortaro.barcelo.requests.feature_categories.presentation.CategoriesScreen
import com.tortaro.barcelo.requests.feature_materials.presentation.RequestsMaterialsViewModel
import com.tortaro.barcelo.requests.feature_materials.presentation.categories_components.CategoriesList
import kotlin.jvm.internal.Ref

class CategoriesDestination(
    private val navToMaterialsViewModel: NavToMaterialsViewModel<RequestRegistry>,
    private val navController: NavController,
    private val requestsMaterialsViewModel: Ref.ObjectRef<RequestsMaterialsViewModel?>,
    private val bottomToolbar: @Composable () -> Unit,
    private val resultInter: ComposeCallBack
) {

    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        val registry = navToMaterialsViewModel.registry
        // Without a registry there is nothing to list, so the redirect runs once as an effect
        // keyed on Unit rather than during composition; popUpTo with inclusive false keeps the
        // registry-request entry, and launchSingleTop avoids stacking a second copy.
        if (registry == null) {
            LaunchedEffect(Unit) {
                navController.navigate("ROUTE_REGISTRY_REQUEST") {
                    launchSingleTop = true
                    popUpTo("ROUTE_REGISTRY_REQUEST") { inclusive = false }
                }
            }
            return
        }
        // Reassigned on each composition that passes the check, so later reads of the holder see
        // the view model for the current registry.
        requestsMaterialsViewModel.element = getRequestsMaterialsViewModel(registry)
        // This list passes familyList = true and sends a tapped category to ROUTE_GROUPS, whereas
        // MaterialsCategoriesContent passes false and ROUTE_MATERIALS.
        CategoriesScreen(viewModel = requestsMaterialsViewModel.element
            ?: throw UninitializedPropertyAccessException("lateinit property requestsMaterialsViewModel has not been initialized"),
            onClickBack = { navController.navigate("ROUTE_REGISTRY_REQUEST") { launchSingleTop = true; popUpTo("ROUTE_REGISTRY_REQUEST") { inclusive = false } } },
            footer = bottomToolbar,
            onClickFilter = { },
            onClickMenu = { resultInter.openDrawer() },
            content = {
                CategoriesList(viewModel = requestsMaterialsViewModel.element
                    ?: throw UninitializedPropertyAccessException("lateinit property requestsMaterialsViewModel has not been initialized"),
                    familyList = true,
                    onClickCategory = { (navController as NavHostController).navigateTo("ROUTE_GROUPS") })
            })
    }
}
