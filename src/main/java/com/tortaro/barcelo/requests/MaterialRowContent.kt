package com.tortaro.barcelo.requests

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import com.tortaro.barcelo.feature_base.navigation.navigateTo
import com.tortaro.barcelo.feature_materials.domain.model.RequestMaterialData
import com.tortaro.barcelo.feature_materials.presentation.components.RequestMaterialRow
import com.tortaro.barcelo.requests.feature_materials.presentation.RequestsMaterialsViewModel
import com.tortaro.barcelo.util.Properties

/**
 * Tapping this row opens the count screen for its material.
 */
class MaterialRowContent(
    private val requestsMaterialsViewModel: RequestsMaterialsViewModel,
    private val data: RequestMaterialData,
    private val navController: NavController
) {
    @Composable
    operator fun invoke() {
        RequestMaterialRow(requestsMaterialsViewModel, data = data) {
            // The route carries no argument, so the count screen gets the material only through
            // this shared property; it must be set before navigating.
            Properties.RequestsMaterialsProperties.currentMaterial =
                data // Asignamos el material seleccionado
            (navController as NavHostController).navigateTo("ROUTE_COUNT_SCREEN")
        }
    }
}
