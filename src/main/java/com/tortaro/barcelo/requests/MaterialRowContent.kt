/*
 * Supplies the row renderer for a materials list. MaterialRowContent returns a composable lambda
 * that draws each RequestMaterialData with the view model taken from the shared holder. Tapping a
 * row records that material in Properties.RequestsMaterialsProperties before navigating to
 * ROUTE_COUNT_SCREEN. requireViewModel turns an empty holder into an
 * UninitializedPropertyAccessException.
 */
package com.tortaro.barcelo.requests

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import com.tortaro.barcelo.feature_base.navigation.navigateTo
import com.tortaro.barcelo.feature_materials.domain.model.RequestMaterialData
import com.tortaro.barcelo.feature_materials.presentation.components.RequestMaterialRow
import com.tortaro.barcelo.requests.feature_materials.presentation.RequestsMaterialsViewModel
import com.tortaro.barcelo.util.Properties
import kotlin.jvm.internal.Ref

/**
 * The holder is read each time a row composes, not when the lambda is built, so it only needs to
 * be filled before the first row is drawn.
 */
@Composable
internal fun MaterialRowContent(
    requestsMaterialsViewModel: Ref.ObjectRef<RequestsMaterialsViewModel?>,
    navController: NavController
): @Composable (RequestMaterialData) -> Unit = { material ->
    RequestMaterialRow(
        viewModel = requestsMaterialsViewModel.requireViewModel(),
        material = material,
        onClickMaterial = {
            Properties.RequestsMaterialsProperties.currentMaterial = material
            (navController as NavHostController).navigateTo("ROUTE_COUNT_SCREEN")
        }
    )
}

// Reading the shared view model before it is assigned fails like an uninitialized lateinit property
internal fun Ref.ObjectRef<RequestsMaterialsViewModel?>.requireViewModel(): RequestsMaterialsViewModel =
    element ?: throw UninitializedPropertyAccessException("lateinit property requestsMaterialsViewModel has not been initialized")
