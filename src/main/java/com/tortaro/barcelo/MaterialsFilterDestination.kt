/*
 * Hosts the materials filter screen, seeding it with the shared view model's current order and
 * filter and, on apply, pushing the chosen pair back before popping the screen. The view model
 * comes through a Ref.ObjectRef and may be null, in which case apply and cancel both only navigate
 * back and the initial values fall back to "NAME_A_Z" and "ALL".
 */
package com.tortaro.barcelo

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.tortaro.barcelo.feature_base.navigation.onBack
import com.tortaro.barcelo.feature_materials.domain.model.MaterialData
import com.tortaro.barcelo.feature_materials.presentation.BaseMaterialsViewModel
import com.tortaro.barcelo.feature_materials.presentation.filter.MaterialsFilter
import com.tortaro.barcelo.feature_registry.domain.model.inventory.InventoryRegistry
import kotlin.jvm.internal.Ref

@Composable
internal fun MaterialsFilterDestination(
    toolbar: @Composable (String) -> Unit,
    navController: NavController,
    materialsViewModel: Ref.ObjectRef<BaseMaterialsViewModel<MaterialData, InventoryRegistry>?>
) {
    MaterialsFilter(
        toolBar = { FilterToolbarContent(toolbar) },
        onApplyChanges = { order, filter ->
            materialsViewModel.element?.apply {
                onOrderSelected(order = order)
                onFilterSelected(filter = filter)
                // Called last, after both the order and the filter are stored on the view model.
                filterMaterialsList()
            }
            navController.onBack()
        },
        onCancel = { navController.onBack() },
        initialOrder = materialsViewModel.element?.state?.value?.orderSelected
            ?: "NAME_A_Z",
        initialFilter = materialsViewModel.element?.state?.value?.filterSelected
            ?: "ALL",
    )
}
