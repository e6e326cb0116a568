/*
 * Shows the count screen for one material, taking that material from
 * MaterialsProperties.currentMaterial, which must be set before this composes or the non-null
 * assertions throw. The images and materials view models live in Ref.ObjectRef holders shared with
 * other destinations, so a materials view model placed there by the materials list is reused here.
 * Swipes, row clicks and image clicks first write the selected material or image into the shared
 * properties and then navigate, so the destination they open reads the new value.
 */
package com.tortaro.barcelo

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import com.tortaro.barcelo.feature_QRKeyboard.QRKeyboardViewModel
import com.tortaro.barcelo.feature_base.navigation.navigateTo
import com.tortaro.barcelo.feature_base.navigation.onBack
import com.tortaro.barcelo.feature_base.util.SafeSingleAction
import com.tortaro.barcelo.feature_base.util.viewModelFactory
import com.tortaro.barcelo.feature_calculator.CalculatorViewModel
import com.tortaro.barcelo.feature_date_picker.DatePickerViewModel
import com.tortaro.barcelo.feature_images.presentation.BaseImagesViewModel
import com.tortaro.barcelo.feature_materials.domain.model.MaterialData
import com.tortaro.barcelo.feature_materials.presentation.BaseMaterialsViewModel
import com.tortaro.barcelo.feature_materials.presentation.InventoriesMaterialsViewModel
import com.tortaro.barcelo.feature_materials.presentation.count_screen.CountScreen
import com.tortaro.barcelo.feature_registry.domain.model.inventory.InventoryRegistry
import com.tortaro.barcelo.interfaces.ComposeCallBack
import com.tortaro.barcelo.util.Properties.ImagesProperties
import com.tortaro.barcelo.util.Properties.MaterialsProperties
import kotlin.jvm.internal.Ref

/**
 * Keeps no state of its own: the view models it picks sit in the two shared holders, and the
 * selected material and image sit in the global properties objects.
 */
internal class CountScreenDestination(
    private val imagesViewModel: Ref.ObjectRef<BaseImagesViewModel?>,
    private val materialsViewModel: Ref.ObjectRef<BaseMaterialsViewModel<MaterialData, InventoryRegistry>?>,
    private val navController: NavController,
    private val safeBackCountScreen: SafeSingleAction,
    private val resultInter: ComposeCallBack
) {
    /**
     * Called like a composable function; the body reads neither animatedContentScope nor
     * backStackEntry.
     */
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {

        // The images view model is replaced on every composition, while the materials one is
        // fetched only when its holder is still null.
        imagesViewModel.element = getHistoricImagesViewModel()
        if (materialsViewModel.element == null) materialsViewModel.element =
            getHistoricMaterialsViewModel()
        // isFirst and isLast each call getIsFirstAndIsLast on the same material and take one half
        // of the returned pair.
        CountScreen(
            viewModel = materialsViewModel.element!!,
            swipe = { material, sidePosition ->
                try {
                    // Any exception is swallowed. If getSideMaterial throws, the current material
                    // is unchanged and nothing navigates. If navigate throws, the side material
                    // has already been stored.
                    MaterialsProperties.currentMaterial = materialsViewModel.element!!
                        .getSideMaterial(material, sidePosition)
                    // Popping up to ROUTE_MATERIALS_HISTORIC, non-inclusive, makes each side step
                    // replace the previous count screen, so back returns to the materials list.
                    navController.navigate("ROUTE_COUNT_SCREEN_HISTORIC") {
                        popUpTo("ROUTE_MATERIALS_HISTORIC") { inclusive = false }
                    }
                } catch (_: Exception) {
                }
            },
            material = MaterialsProperties.currentMaterial!!,
            isFirst = materialsViewModel.element!!.getIsFirstAndIsLast(MaterialsProperties.currentMaterial!!).first,
            isLast = materialsViewModel.element!!.getIsFirstAndIsLast(MaterialsProperties.currentMaterial!!).second,
            onClickImage = { image ->
                ImagesProperties.currentImage = image
                (navController as NavHostController).navigateTo("ROUTE_IMAGE_MATERIALS")
            },
            imagesViewModel = imagesViewModel.element!!,
            calculatorViewModel = viewModel(factory = viewModelFactory { CalculatorViewModel() }),
            isPending = materialsViewModel.element!! is InventoriesMaterialsViewModel,
            datePickerViewModel = viewModel(factory = viewModelFactory { DatePickerViewModel() }),
            onClickMaterial = { count ->
                MaterialsProperties.currentMaterial = count
                navController.onBack()
                (navController as NavHostController).navigateTo("ROUTE_COUNT_SCREEN_HISTORIC")
            },
            QRKeyboardViewModel = viewModel(factory = viewModelFactory { QRKeyboardViewModel() }),
            onBack = { safeBackCountScreen.safeSingleAction { navController.onBack() } },
            onClickMenu = { resultInter.openDrawer() },
        )
    }

}
