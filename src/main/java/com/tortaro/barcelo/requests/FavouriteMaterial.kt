/*
 * Toggles a material's favourite flag and persists it by a path chosen from the current route. On
 * the favourites screen it saves through vm's use cases and reloads that registry's favourites.
 * Anywhere else it hands the material to markMaterialAsFav.
 */
package com.tortaro.barcelo.requests

import androidx.navigation.NavController
import com.tortaro.barcelo.feature_materials.domain.model.RequestMaterialData
import com.tortaro.barcelo.feature_registry.domain.model.request.RequestRegistry
import com.tortaro.barcelo.requests.feature_materials.presentation.RequestsMaterialsViewModel

suspend fun favouriteMaterial(
    material: RequestMaterialData,
    navController: NavController,
    vm: RequestsMaterialsViewModel,
    requestsMaterialsViewModel: RequestsMaterialsViewModel
) {
    // The flag is flipped in place before branching, so both paths store the new value.
    material.isFav = !material.isFav

    // Verificar si estamos en la ruta de favoritos o no
    if (navController.currentDestination?.route == "ROUTE_FAVOURITES") {
        vm.requestsUseCases.saveMaterialData(material)
        vm.getFavMaterials(
            (vm.state.value.registry as RequestRegistry).id!!
        )
    } else {
        requestsMaterialsViewModel.markMaterialAsFav(material)
    }
}
