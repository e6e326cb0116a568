/*
 * Routes the request count screen: it shows counting for the material held in
 * `Properties.RequestsMaterialsProperties.currentMaterial`, or leaves the route when
 * `navToMaterialsViewModel` has no registry. The two `Ref.ObjectRef` holders are shared with other
 * route classes. This screen fills the images holder but only reads the materials holder, so that
 * holder must be set before this route is shown. Saving swaps the current material and rebuilds
 * this route on top of the materials route. Tapping an image stores it in
 * `Properties.ImagesProperties` and opens the image route.
 */
package com.tortaro.barcelo.requests

import android.app.Activity
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import com.tortaro.barcelo.feature_base.navigation.navigateTo
import com.tortaro.barcelo.feature_base.navigation.onBack
import com.tortaro.barcelo.feature_base.util.SafeSingleAction
import com.tortaro.barcelo.feature_calculator.CalculatorViewModel
import com.tortaro.barcelo.feature_images.presentation.BaseImagesViewModel
import com.tortaro.barcelo.feature_materials.domain.model.MaterialDataType
import com.tortaro.barcelo.feature_materials.presentation.NavToMaterialsViewModel
import com.tortaro.barcelo.feature_registry.domain.model.request.RequestRegistry
import com.tortaro.barcelo.interfaces.ComposeCallBack
import com.tortaro.barcelo.requests.feature_materials.presentation.RequestsMaterialsViewModel
import com.tortaro.barcelo.requests.feature_materials.presentation.count_screen.RequestScreen
import com.tortaro.barcelo.util.Properties
import kotlin.jvm.internal.Ref

// Count screen for the current request material
// Goes back when no registry is selected
internal class RequestsNavigationCountScreen(
    private val navToMaterialsViewModel: NavToMaterialsViewModel<RequestRegistry>,
    private val navController: NavController,
    private val imagesViewModel: Ref.ObjectRef<BaseImagesViewModel?>,
    private val requestsMaterialsViewModel: Ref.ObjectRef<RequestsMaterialsViewModel?>,
    private val bottomToolbar: @Composable () -> Unit,
    private val activity: Activity,
    private val resultInter: ComposeCallBack,
    private val safeSingleAction: SafeSingleAction
) {

    @Composable
    operator fun invoke(
        navBackStack: AnimatedContentScope,
        navBackEntry: NavBackStackEntry
    ) {

        // With no registry selected, nothing is drawn. `LaunchedEffect(Unit)` runs `onBack` once
        // when this branch enters composition, not again on each recomposition.
        if(navToMaterialsViewModel.registry == null) {
            LaunchedEffect(Unit) {
                navController.onBack()
            }
        }else {

            // This assignment runs on every composition of this branch. The image route reads the
            // same holder and reuses whatever was last stored here.
            imagesViewModel.element = getImagesViewModel()

            // Each `!!` throws a NullPointerException if the materials holder or the current
            // material is null. The cast throws if the current material is not a
            // `MaterialDataType`. The `remember` call keeps one `CalculatorViewModel` across
            // recompositions.
            RequestScreen(
                viewModelMaterials = requestsMaterialsViewModel.element!!,
                openDrawer = {
                    resultInter.openDrawer()
                },
                goBack = {
                    safeSingleAction.safeSingleAction { navController.onBack() }
                },
                bottomToolbar = bottomToolbar,
                resultIncident = false,
                materialCurrently = Properties.RequestsMaterialsProperties.currentMaterial!! as MaterialDataType,
                viewModelCalc = remember { CalculatorViewModel() },
                activity = activity,
                onSaveButton = { material, currentSide ->
                    try {

                        // The current material must be replaced before navigating, because the new
                        // count screen reads it from `Properties` when it composes.
                        Properties.RequestsMaterialsProperties.currentMaterial = requestsMaterialsViewModel.element!!.getSideMaterial(material, currentSide)

                        // `popUpTo` with `inclusive = false` pops every entry above
                        // `ROUTE_MATERIALS`, including this count screen, then pushes a fresh
                        // count screen. Back from the new screen therefore returns to the
                        // materials list, not to the previous side.
                        navController.navigate("ROUTE_COUNT_SCREEN") {
                            popUpTo("ROUTE_MATERIALS") { inclusive = false }
                        }
                    }catch (e: Exception) {
                    }
                },
                toImageFullScreen = {
                    Properties.ImagesProperties.currentImage = it
                    (navController as NavHostController).navigateTo("ROUTE_IMAGE_MATERIALS")
                },
                viewModelImages = imagesViewModel.element!!,
                isFirstMaterial = requestsMaterialsViewModel.element!!.getIsFirstAndIsLast(Properties.RequestsMaterialsProperties.currentMaterial!!).first,
                isLastMaterial = requestsMaterialsViewModel.element!!.getIsFirstAndIsLast(Properties.RequestsMaterialsProperties.currentMaterial!!).second
            )
        }
    }
}
