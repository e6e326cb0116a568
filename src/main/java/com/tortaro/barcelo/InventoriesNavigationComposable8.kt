/*
 * Shows the count screen for Properties.MaterialsProperties.currentMaterial. It reuses the
 * materials view model from the shared holder, or fetches one if the holder is empty. It also
 * stores a freshly fetched images view model in its own holder. Swiping replaces currentMaterial
 * with a neighbour and re-enters the count route above the materials list. Tapping an image stores
 * it in Properties.ImagesProperties.currentImage before opening the image route. Any screen drawn
 * after this reads those globals, so each is set before its navigation call.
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
import com.tortaro.barcelo.util.Properties
import kotlin.jvm.internal.Ref

class InventoriesNavigationComposable8(
    private val imagesViewModel: Ref.ObjectRef<BaseImagesViewModel?>,
    private val materialsViewModel: Ref.ObjectRef<BaseMaterialsViewModel<MaterialData, InventoryRegistry>?>,
    private val navController: NavController,
    private val resultInter: ComposeCallBack,
    private val safeBackCountScreen: SafeSingleAction
){

    @Composable
    operator fun invoke(p1: AnimatedContentScope, it: NavBackStackEntry) {
        // Assigned on every composition, so any screen reading this holder afterwards finds it
        // non-null.
        imagesViewModel.element = getImagesViewModel()

        // An existing view model is kept, so state from the materials list, such as which
        // materials come first and last, carries into this screen.
        if (materialsViewModel.element == null) {
            materialsViewModel.element = getMaterialsViewModel()
        }

        // This is still null only if getMaterialsViewModel() returned null.
        if (materialsViewModel.element == null) {
            // Same handling as the materials list: the destination string is logged and nothing is
            // rendered.
            logNullCurrentInventoryRegistry(navController.currentDestination.toString())
            resultInter.goHome()
        } else {
            // currentMaterial must be set before this route is reached, since each !! throws on
            // null. getIsFirstAndIsLast is called twice, and the first and second values of its
            // pair feed isFirst and isLast. isPending is true only for the
            // InventoriesMaterialsViewModel subtype. The calculator, date picker and QR keyboard
            // view models come from viewModel(), so they are scoped to the current
            // LocalViewModelStoreOwner.
            CountScreen(
                viewModel = materialsViewModel.element!!,
                material = Properties.MaterialsProperties.currentMaterial!!,
                imagesViewModel = imagesViewModel.element!!,
                isFirst = materialsViewModel.element!!.getIsFirstAndIsLast(Properties.MaterialsProperties.currentMaterial!!).first,
                isLast = materialsViewModel.element!!.getIsFirstAndIsLast(Properties.MaterialsProperties.currentMaterial!!).second,
                calculatorViewModel = viewModel<CalculatorViewModel>(factory = viewModelFactory { CalculatorViewModel() }),
                isPending = materialsViewModel.element!! is InventoriesMaterialsViewModel,
                datePickerViewModel = viewModel<DatePickerViewModel>(factory = viewModelFactory { DatePickerViewModel() }),
                QRKeyboardViewModel = viewModel<QRKeyboardViewModel>(factory = viewModelFactory { QRKeyboardViewModel() }),
                swipe = { side, currentSide ->
                    try {
                        // If getSideMaterial throws, the assignment never happens and the catch
                        // leaves currentMaterial and the screen unchanged.
                        Properties.MaterialsProperties.currentMaterial = materialsViewModel.element!!.getSideMaterial(side, currentSide)
                        // The new material is stored before navigating, because the new count
                        // entry reads it from Properties.
                        navController.navigate("ROUTE_COUNT_SCREEN") {
                            // With inclusive false, every entry above ROUTE_MATERIALS is popped
                            // and ROUTE_MATERIALS itself stays. For example, [MATERIALS, COUNT(A)]
                            // becomes [MATERIALS, COUNT(B)] instead of growing with each swipe.
                            popUpTo("ROUTE_MATERIALS") {
                                inclusive = false
                            }
                        }
                    } catch (e: Exception) {
                        // Failures are ignored and the current screen stays
                    }
                },
                onClickImage = {
                    Properties.ImagesProperties.currentImage = it
                    (navController as NavHostController).navigateTo("ROUTE_IMAGE_MATERIALS")
                },
                onClickMaterial = { model ->
                    Properties.MaterialsProperties.currentMaterial = model
                    navController.onBack()
                    (navController as NavHostController).navigateTo("ROUTE_COUNT_SCREEN")
                },
                onBack = {
                    safeBackCountScreen.safeSingleAction {
                        // Back only pops, returning to whichever entry lies below the count
                        // screen. onClickMaterial instead pops and then pushes a new count entry.
                        navController.onBack()
                    }
                },
                onClickMenu = {
                    resultInter.openDrawer()
                },
            )
        }
    }
}
