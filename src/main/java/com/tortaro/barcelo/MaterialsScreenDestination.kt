/*
 * Shows the materials list and wires each row to the count screen. A click stores the tapped
 * material in MaterialsProperties.currentMaterial and only then navigates, because the count
 * screen reads that property when it composes. The materials view model is written into a
 * Ref.ObjectRef shared with the count screen destination, which reuses it instead of fetching its
 * own. Filter, menu and back actions go through the nav controller and the ComposeCallBack.
 */
package com.tortaro.barcelo

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import com.tortaro.barcelo.components.BStoresToolbar
import com.tortaro.barcelo.core.R
import com.tortaro.barcelo.feature_base.navigation.navigateTo
import com.tortaro.barcelo.feature_base.navigation.onBack
import com.tortaro.barcelo.feature_base.domain.model.MenuEnum
import com.tortaro.barcelo.feature_base.util.SafeSingleAction
import com.tortaro.barcelo.feature_materials.presentation.components.MaterialRow
import com.tortaro.barcelo.feature_materials.domain.model.MaterialData
import com.tortaro.barcelo.feature_materials.presentation.BaseMaterialsViewModel
import com.tortaro.barcelo.feature_materials.presentation.materials_screen.MaterialsScreen
import com.tortaro.barcelo.feature_registry.domain.model.inventory.InventoryRegistry
import com.tortaro.barcelo.interfaces.ComposeCallBack
import com.tortaro.barcelo.util.Properties.MaterialsProperties
import kotlin.jvm.internal.Ref

/**
 * navController is cast to NavHostController for navigateTo, so building this with any other
 * NavController makes the row and filter clicks throw ClassCastException.
 */
internal class MaterialsScreenDestination(
    private val materialsViewModel: Ref.ObjectRef<BaseMaterialsViewModel<MaterialData, InventoryRegistry>?>,
    private val navController: NavController,
    private val safeBackMaterials: SafeSingleAction,
    private val resultInter: ComposeCallBack
) {
    /**
     * The scope and back stack entry parameters are accepted but not read.
     */
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // Replaced on every composition, unlike in the count screen, which fills the holder only
        // when it is empty; the count screen therefore gets whatever view model this set last.
        materialsViewModel.element = getHistoricMaterialsViewModel()
        // Both the screen's onFilter and the toolbar's filter item open the same filter route.
        MaterialsScreen(
            viewModel = materialsViewModel.element!!,
            content = { item: MaterialData ->
                MaterialRow(
                    materialData = item,
                    onClickMaterial = { count ->
                        MaterialsProperties.currentMaterial = count
                        (navController as NavHostController).navigateTo("ROUTE_COUNT_SCREEN_HISTORIC")
                    }
                )
            },
            onClickBack = { safeBackMaterials.safeSingleAction { navController.onBack() } },
            onMenu = { resultInter.openDrawer() },
            onFilter = { (navController as NavHostController).navigateTo("ROUTE_MATERIAL_FILTER") },
            option = null,
            toolbar = {
                // "Change warehouse", as the warehouse list's own toolbar: its pop, then home.
                BStoresToolbar(
                    title = stringResource(R.string.nav_option_warehouse_selection),
                    onClickBack = {
                        navController.onBack("ROUTE_WAREHOUSES", true)
                        resultInter.goHome()
                    },
                    onClickMenu = { resultInter.openDrawer() },
                    onClickFilter = { (navController as NavHostController).navigateTo("ROUTE_MATERIAL_FILTER") },
                    menuItems = listOf(MenuEnum.FILTER, MenuEnum.BACK)
                )
            }
        )
    }

}
