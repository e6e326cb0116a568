/*
 * Shows the materials list for the inventory registry held by navToMaterialsViewModel, and
 * publishes that registry to Properties.RegistryProperties.currentInventoryRegistry for other code
 * to read. On every composition the shared materials view model holder is overwritten with the
 * result of getMaterialsViewModel(), so later screens sharing that holder, such as the count
 * screen, see this instance. A missing registry pops back, and a missing view model logs and sends
 * the user home. Row taps, the filter and back are routed through the NavController and the drawer
 * callback.
 */
package com.tortaro.barcelo

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import com.tortaro.barcelo.feature_base.navigation.navigateTo
import com.tortaro.barcelo.feature_base.navigation.onBack
import com.tortaro.barcelo.feature_base.util.SafeSingleAction
import com.tortaro.barcelo.feature_materials.domain.model.MaterialData
import com.tortaro.barcelo.feature_materials.presentation.BaseMaterialsViewModel
import com.tortaro.barcelo.feature_materials.presentation.InventoriesMaterialsViewModel
import com.tortaro.barcelo.feature_materials.presentation.NavToMaterialsViewModel
import com.tortaro.barcelo.feature_materials.presentation.components.MaterialRow
import com.tortaro.barcelo.feature_materials.presentation.materials_screen.MaterialsScreen
import com.tortaro.barcelo.feature_registry.domain.model.inventory.InventoryRegistry
import com.tortaro.barcelo.interfaces.ComposeCallBack
import com.tortaro.barcelo.util.Properties
import kotlin.jvm.internal.Ref

class InventoriesNavigationComposable7(
    private val navToMaterialsViewModel: NavToMaterialsViewModel<InventoryRegistry>,
    private val navController: NavController,
    private val materialsViewModel: Ref.ObjectRef<BaseMaterialsViewModel<MaterialData, InventoryRegistry>?>,
    private val resultInter: ComposeCallBack,
    private val safeBackMaterials: SafeSingleAction
) {

    @Composable
    operator fun invoke(p1: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // Arguments present but empty give ""; no arguments or no NAV_OPTION_MATERIALS key give
        // null; otherwise the stored string is passed to the screen as option.
        val option: String? = if (backStackEntry.arguments?.isEmpty == true) "" else backStackEntry.arguments?.getString("NAV_OPTION_MATERIALS")

        // This overwrites the global on every composition, so it always follows the registry
        // currently held by navToMaterialsViewModel, including null.
        Properties.RegistryProperties.currentInventoryRegistry = navToMaterialsViewModel.registry

        // The check reads the value just assigned, so with no registry the screen leaves before
        // any view model lookup.
        if (Properties.RegistryProperties.currentInventoryRegistry == null) {
            navController.onBack()
            return
        }

        // Unlike the count screen, this assigns unconditionally and replaces any view model
        // already in the holder.
        materialsViewModel.element = getMaterialsViewModel()

        if (materialsViewModel.element == null) {
            // The current destination's string form is passed to the log so the failing route can
            // be identified.
            logNullCurrentInventoryRegistry(navController.currentDestination.toString())
            // Nothing is rendered on this branch; recovery is left to goHome.
            resultInter.goHome()
        } else {
            // A row tap sets currentMaterial before navigating because the count screen reads it.
            // Back assumes an InventoriesMaterialsViewModel and throws on any other subtype.
            MaterialsScreen(
                viewModel = materialsViewModel.element!!,
                onClickBack = {
                    (materialsViewModel.element as InventoriesMaterialsViewModel).onClickBack()
                    safeBackMaterials.safeSingleAction { navController.onBack() }
                },
                onMenu = {
                    resultInter.openDrawer()
                },
                onFilter = {
                    (navController as NavHostController).navigateTo("ROUTE_MATERIAL_FILTER")
                },
                option = option,
                content = { item: MaterialData ->
                    MaterialRow(
                        materialData = item,
                        onClickMaterial = { model ->
                            Properties.MaterialsProperties.currentMaterial = model
                            (navController as NavHostController).navigateTo("ROUTE_COUNT_SCREEN")
                        }
                    )
                },
            )
        }
    }
}
