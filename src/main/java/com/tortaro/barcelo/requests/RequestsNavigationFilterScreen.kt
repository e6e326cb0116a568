/*
 * Shows the filter route for request materials. `MaterialsFilter` is seeded with the order and
 * filter currently held in the shared `RequestsMaterialsViewModel`. Applying writes both choices
 * to that view model, re-filters its list, and goes back. Cancel and the toolbar back action go
 * back without touching the view model.
 */
package com.tortaro.barcelo.requests

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.tortaro.barcelo.core.R
import com.tortaro.barcelo.feature_base.navigation.onBack
import com.tortaro.barcelo.feature_materials.presentation.filter.MaterialsFilter
import com.tortaro.barcelo.requests.feature_materials.presentation.RequestsMaterialsViewModel
import kotlin.jvm.internal.Ref

// Filter screen for the request materials
// Lets the user choose the order and the filter (all, pending count, counted)
internal class RequestsNavigationFilterScreen(
    private val requestsMaterialsViewModel: Ref.ObjectRef<RequestsMaterialsViewModel?>,
    private val toolbar: @Composable (String, () -> Unit) -> Unit,
    private val navController: NavController
) {

    @Composable
    operator fun invoke(
        navBackStack: AnimatedContentScope,
        navBackEntry: NavBackStackEntry
    ) {
        // The three `filterValues` and `filterLabels` entries pair by index. `"ALL"` is shown as
        // `title_option_all`, `"PENDING_COUNT"` as `filter_array3[0]`, and `"COUNTED"` as
        // `filter_array3[1]`. In `onApplyChanges`, order and filter are set before
        // `filterMaterialsList`, so the list is rebuilt with the new selections.
        MaterialsFilter(
            toolBar = {
                toolbar(stringResource(R.string.title_filter_page)) {
                    // Leaves without applying anything, the same as `onCancel`.
                    navController.onBack()
                }
            },
            onApplyChanges = { order, filter ->
                val viewModel = requestsMaterialsViewModel.element!!

                viewModel.onOrderSelected(order)
                viewModel.onFilterSelected(filter)
                viewModel.filterMaterialsList()

                navController.onBack()
            },
            onCancel = {
                navController.onBack()
            },
            initialOrder = requestsMaterialsViewModel.element!!.state.value.orderSelected,
            initialFilter = requestsMaterialsViewModel.element!!.state.value.filterSelected,
            filterValues = listOf("ALL", "PENDING_COUNT", "COUNTED"),
            filterLabels = listOf(
                stringResource(R.string.title_option_all),
                stringArrayResource(R.array.filter_array3)[0],
                stringArrayResource(R.array.filter_array3)[1]
            )
        )
    }
}
