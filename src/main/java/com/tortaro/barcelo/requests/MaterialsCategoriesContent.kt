/*
 * Renders the category list for the materials flow with familyList = false, and navigates to
 * ROUTE_MATERIALS when a category is tapped.
 */
package com.tortaro.barcelo.requests

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import com.tortaro.barcelo.feature_base.navigation.navigateTo
import com.tortaro.barcelo.requests.feature_materials.presentation.RequestsMaterialsViewModel
import com.tortaro.barcelo.requests.feature_materials.presentation.categories_components.CategoriesList
import kotlin.jvm.internal.Ref

/**
 * The view model is read from the holder at composition time, and an empty holder throws
 * UninitializedPropertyAccessException. Something that fills it, such as CategoriesDestination,
 * must therefore compose first.
 */
class MaterialsCategoriesContent(
    private val requestsMaterialsViewModel: Ref.ObjectRef<RequestsMaterialsViewModel?>,
    private val navController: NavController
) {
    @Composable
    operator fun invoke() {
        CategoriesList(viewModel = requestsMaterialsViewModel.element
            ?: throw UninitializedPropertyAccessException("lateinit property requestsMaterialsViewModel has not been initialized"),
            familyList = false,
            onClickCategory = { (navController as NavHostController).navigateTo("ROUTE_MATERIALS") })
    }
}
