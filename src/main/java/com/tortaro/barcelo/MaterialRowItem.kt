/*
 * Renders one material as a MaterialRow; tapping it stores that material in shared properties,
 * then opens the historic count screen.
 */
package com.tortaro.barcelo

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import com.tortaro.barcelo.feature_base.navigation.navigateTo
import com.tortaro.barcelo.feature_materials.domain.model.MaterialData
import com.tortaro.barcelo.feature_materials.presentation.components.MaterialRow
import com.tortaro.barcelo.util.Properties

@Composable
internal fun MaterialRowItem(
    material: MaterialData,
    navController: NavController
) {
    MaterialRow(materialData = material) {
        // Stored before navigating, so it is in place when the route opens; the cast below throws
        // ClassCastException if navController is not a NavHostController.
        Properties.MaterialsProperties.currentMaterial = it
        (navController as NavHostController).navigateTo("ROUTE_COUNT_SCREEN_HISTORIC")
    }
}
