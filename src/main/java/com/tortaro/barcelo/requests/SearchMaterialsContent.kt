/*
 * Builds the content of a navigation destination that shows the material search dialog, using a
 * view model held in a mutable reference and read through requireViewModel each time it is needed.
 * Accepting the dialog clears the search query, reloads the materials and then navigates back, all
 * inside safeSingleAction.
 */
package com.tortaro.barcelo.requests

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.tortaro.barcelo.feature_base.navigation.onBack
import com.tortaro.barcelo.feature_base.util.SafeSingleAction
import com.tortaro.barcelo.feature_registry.domain.model.request.RequestRegistry
import com.tortaro.barcelo.requests.feature_materials.presentation.RequestsMaterialsViewModel
import com.tortaro.barcelo.requests.feature_materials.presentation.categories_components.SearchMaterialsDialog
import kotlin.jvm.internal.Ref

internal fun SearchMaterialsContent(
    requestsMaterialsViewModel: Ref.ObjectRef<RequestsMaterialsViewModel?>,
    safeSingleAction: SafeSingleAction,
    navController: NavController
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {

    SearchMaterialsDialog(
        viewModel = requestsMaterialsViewModel.requireViewModel(),
        onClickAccept = {
            safeSingleAction.safeSingleAction {
                requestsMaterialsViewModel.requireViewModel().onSearchQueryChange("")
                // The reload reads the selected group and the registry from the current state. The
                // cast and the !! require the registry to be a RequestRegistry with a non-null id;
                // otherwise this throws.
                requestsMaterialsViewModel.requireViewModel().getMaterialsByGroup(
                    requestsMaterialsViewModel.requireViewModel().state.value.groupSelected,
                    (requestsMaterialsViewModel.requireViewModel().state.value.registry as RequestRegistry).id!!
                )
                // Navigation back happens only after the reload has been requested.
                navController.onBack()
            }
        },
        materialComponent = MaterialRowContent(
            requestsMaterialsViewModel,
            navController
        )
    )
}
