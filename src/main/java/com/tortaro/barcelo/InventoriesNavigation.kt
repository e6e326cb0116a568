/*
 * Builds the inventories navigation graph, where a NavHost maps each route string to a destination
 * composable and hands each one the NavController, the drawer callback, a shared toolbar or shared
 * state. The materials and images view models sit in Ref holders that are remembered at graph
 * level. One destination can store a view model there and a later destination can read it. The
 * ROUTE_MATERIALS and ROUTE_COUNT_SCREEN routes each share a SafeSingleAction with their historic
 * counterpart. The helper composables below create view models from values held in Properties, and
 * two logging functions report missing registry state to Crashlytics.
 */
package com.tortaro.barcelo

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.tortaro.barcelo.components.BStoresToolbar
import com.tortaro.barcelo.config.UserProperties
import androidx.compose.runtime.remember
import com.tortaro.barcelo.feature_base.navigation.onBack
import com.tortaro.barcelo.feature_materials.domain.model.MaterialData
import com.tortaro.barcelo.feature_materials.presentation.BaseMaterialsViewModel
import com.tortaro.barcelo.feature_registry.domain.model.inventory.InventoryRegistry
import kotlin.jvm.internal.Ref
import com.tortaro.barcelo.feature_base.util.SafeSingleAction
import com.tortaro.barcelo.feature_base.util.viewModelFactory
import com.tortaro.barcelo.feature_emails.presentation.EmailViewModel
import com.tortaro.barcelo.feature_emails.presentation.EmailViewModelFactory
import com.tortaro.barcelo.feature_images.domain.model.Image
import com.tortaro.barcelo.feature_images.presentation.BaseImagesViewModel
import com.tortaro.barcelo.feature_images.presentation.HistoricImagesViewModel
import com.tortaro.barcelo.feature_images.presentation.ImagesViewModel
import com.tortaro.barcelo.feature_images.presentation.ImagesViewModelFactory
import com.tortaro.barcelo.feature_materials.presentation.HistoricMaterialsViewModel
import com.tortaro.barcelo.feature_materials.presentation.InventoriesMaterialsViewModel
import com.tortaro.barcelo.feature_materials.presentation.InventoriesMaterialsViewModelFactory
import com.tortaro.barcelo.feature_materials.presentation.NavToMaterialsViewModel
import com.tortaro.barcelo.feature_stock_types.presentation.NavToStockTypesViewModel
import com.tortaro.barcelo.interfaces.ComposeCallBack
import com.tortaro.barcelo.util.CrashlyticsUtils
import com.tortaro.barcelo.util.Properties
import com.tortaro.barcelo.util.Util

/**
 * The given navController is cast to NavHostController when the NavHost is built, so callers must
 * pass a NavHostController or a ClassCastException is thrown. startDestination must equal one of
 * the route strings declared below.
 */
@Composable
fun InventoriesNavigation(
    modifier: Modifier = Modifier,
    navController: NavController,
    resultInter: ComposeCallBack,
    startDestination: String
) {

    // Toolbar shared by the destinations, titled with the given text
    val toolbarComposable: @Composable (String) -> Unit = { currentRoute ->
        BStoresToolbar(
            title = currentRoute,
            onClickBack = { navController.onBack() },
            onClickMenu = { resultInter.openDrawer() }
        )
    }
    // Holders shared by the destinations: the materials and images view models are set by the
    // list and count screens and read by the screens opened from them.
    val imagesViewModel = remember { Ref.ObjectRef<BaseImagesViewModel?>() }
    // Typed to InventoryRegistry, so only materials view models of that registry type can be
    // stored. It stays null until a destination assigns it, and readers must handle that.
    val materialsViewModel = remember { Ref.ObjectRef<BaseMaterialsViewModel<MaterialData, InventoryRegistry>?>() }
    // Remembered so the same instance survives recomposition. It is passed to both ROUTE_MATERIALS
    // and ROUTE_MATERIALS_HISTORIC, so both routes share its state.
    val safeActionBackMaterials = remember { SafeSingleAction() }
    // Shared in the same way between ROUTE_COUNT_SCREEN and ROUTE_COUNT_SCREEN_HISTORIC.
    val safeActionBackCountScreen = remember { SafeSingleAction() }

    val navToStockTypesFactory = viewModelFactory { NavToStockTypesViewModel() }
    // viewModel() is called outside the NavHost, so it is scoped to the caller's
    // ViewModelStoreOwner rather than to a back stack entry. The warehouses and stock types routes
    // therefore see one instance, and the factory runs only when that store has none yet.
    val navToStockTypesViewModel = viewModel<NavToStockTypesViewModel>(factory = navToStockTypesFactory)

    val navToMaterialsFactory = viewModelFactory { NavToMaterialsViewModel<InventoryRegistry>() }
    // Created and scoped the same way, so ROUTE_REGISTRY and ROUTE_MATERIALS share one instance to
    // pass data between them.
    val navToMaterialsViewModel = viewModel<NavToMaterialsViewModel<InventoryRegistry>>(factory = navToMaterialsFactory)

    NavHost(navController = navController as NavHostController, startDestination = startDestination, modifier = modifier) {
        composable("ROUTE_PENDING") {
            PendingInventoriesDestination(navController, resultInter)(this, it)
        }

        composable("ROUTE_WAREHOUSES") {
            WarehousesRouteContent(navController, resultInter, navToStockTypesViewModel)(this, it)
        }

        composable("ROUTE_STOCK_TYPE") {
            StockTypesRouteContent(navToStockTypesViewModel, resultInter, toolbarComposable, navController)(this, it)
        }

        composable("ROUTE_REGISTRY") {
            RegistryRouteContent(navToMaterialsViewModel, navController, resultInter)(this, it)
        }

        composable("ROUTE_IMAGE_MATERIALS") {
            InventoriesNavigationComposable5(imagesViewModel, navController)(this, it)
        }

        composable(
            route = "ROUTE_MATERIALS?NAV_OPTION_MATERIALS={NAV_OPTION_MATERIALS}",
            arguments = listOf(
                navArgument("NAV_OPTION_MATERIALS") {
                    type = NavType.StringType
                    // Nullable, so navigating to plain "ROUTE_MATERIALS" with no query still
                    // matches the route and the argument arrives as null.
                    nullable = true
                }
            )
        ) {
            // Receives the materials holder and back action that ROUTE_MATERIALS_HISTORIC and the
            // filter route also use.
            InventoriesNavigationComposable7(navToMaterialsViewModel, navController, materialsViewModel, resultInter, safeActionBackMaterials)(this, it)
        }

        composable("ROUTE_COUNT_SCREEN") {
            // Gets both holders, so the count screen can reach the images and materials view
            // models that the other destinations store or read.
            InventoriesNavigationComposable8(imagesViewModel, materialsViewModel, navController, resultInter, safeActionBackCountScreen)(this, it)
        }

        composable("ROUTE_EMAIL_LIST") {
            EmailListRoute(navController, resultInter).run { invoke(it) }
        }

        composable("ROUTE_ADD_EMAIL") {
            AddEmailDestination(navController, toolbarComposable)(this, it)
        }

        composable("ROUTE_REGISTRY_EMAIL_LIST") {
            EmailListDestination(navController, toolbarComposable)(this, it)
        }

        composable("ROUTE_REGISTRY_ADD_EMAIL") {
            AddEmailFromRegistryDestination(navController, toolbarComposable)(this, it)
        }

        composable("ROUTE_HISTORIC") {
            PendingScreenDestination(navController, toolbarComposable)(this, it)
        }

        composable("ROUTE_MATERIAL_FILTER") {
            MaterialsFilterDestination(toolbarComposable, navController, materialsViewModel)
        }

        composable("ROUTE_REGISTRY_HISTORIC") {
            RegistryScreenDestination(navController, resultInter)(this, it)
        }

        composable("ROUTE_PDF_VIEWER") {
            PdfViewerDestination(toolbarComposable)
        }

        composable("ROUTE_MATERIALS_HISTORIC") {
            // The historic materials route reuses the holder and back action passed to
            // ROUTE_MATERIALS. Whatever one route leaves in them is visible to the other.
            MaterialsScreenDestination(materialsViewModel, navController, safeActionBackMaterials, resultInter)(this, it)
        }

        composable("ROUTE_COUNT_SCREEN_HISTORIC") {
            // Mirrors ROUTE_COUNT_SCREEN with the same holders and back action.
            CountScreenDestination(imagesViewModel, materialsViewModel, navController, safeActionBackCountScreen, resultInter)(this, it)
        }
    }
}

/**
 * Builds a HistoricImagesViewModel from Properties.ImagesProperties.currentHistoricImages, or from
 * an empty list when that is null. viewModel() runs the factory only if the store holds no view
 * model for this class yet. An existing instance keeps the images it was created with, even if the
 * property changes later.
 */
@Composable
internal fun getHistoricImagesViewModel(): BaseImagesViewModel {
    val viewModelFactory = viewModelFactory {
        HistoricImagesViewModel(
            objectId = "",
            images = Properties.ImagesProperties.currentHistoricImages ?: emptyList<Image>()
        )
    }
    val imagesViewModel = viewModel<BaseImagesViewModel>(factory = viewModelFactory)
    return imagesViewModel
}

/**
 * Creates an ImagesViewModel through its Hilt assisted factory with the fixed argument
 * "MaterialData". As with viewModel(), the creation callback runs only when the store holds no
 * instance yet.
 */
@Composable
internal fun getImagesViewModel(): BaseImagesViewModel {
    val imagesViewModel = hiltViewModel<ImagesViewModel, ImagesViewModelFactory>(
        creationCallback = { factory ->
            factory.create("MaterialData")
        }
    )
    return imagesViewModel
}

/**
 * Returns null while Properties.RegistryProperties.currentInventoryRegistry is null, and callers
 * must handle that case. Otherwise it hands the current registry to the assisted factory when the
 * view model is first created.
 */
@Composable
fun getMaterialsViewModel(): InventoriesMaterialsViewModel? {
    return if (Properties.RegistryProperties.currentInventoryRegistry != null) {
        val inventoriesViewModel =
            hiltViewModel<InventoriesMaterialsViewModel, InventoriesMaterialsViewModelFactory>(
                creationCallback = { factory ->
                    factory.create(Properties.RegistryProperties.currentInventoryRegistry!!)
                }
            )
        inventoriesViewModel
    } else {
        null
    }

}

/**
 * Precondition: currentInventoryRegistry must be set before the first call for a given store. The
 * !! in the factory throws a NullPointerException if it is null at creation time.
 */
@Composable
fun getHistoricMaterialsViewModel(): HistoricMaterialsViewModel {
    val viewModelFactory = viewModelFactory {
        HistoricMaterialsViewModel(Properties.RegistryProperties.currentInventoryRegistry!!)
    }

    val historicMaterialsViewModel =
        viewModel<HistoricMaterialsViewModel>(factory = viewModelFactory)

    return historicMaterialsViewModel
}

/**
 * destination goes to the assisted factory only when the store has no EmailViewModel yet. Later
 * calls with a different value return the existing instance.
 */
@Composable
fun getEmailViewModel(destination: String?): EmailViewModel {
    val emailViewModel = hiltViewModel<EmailViewModel, EmailViewModelFactory>(
        creationCallback = { factory ->
            factory.create(destination)
        }
    )
    return emailViewModel
}

/**
 * Reports only when the warehouse or the stock type is missing. The message interpolates whichever
 * fields exist, and a missing one prints as the text null. For example, a null warehouse and a
 * stock type with provCode P1 and provName Main give "Warehouse (null-null) or StockType (P1-Main)
 * is null before RegistryScreen".
 */
internal fun logNullPropertyErrorRegistryScreen(currentDestination: String) {
    val isNullValues =
        Properties.RegistryProperties.currentWarehouse == null || Properties.RegistryProperties.currentStockType == null
    if (isNullValues) {
        val message =
            "Warehouse (${Properties.RegistryProperties.currentWarehouse?.code}-${Properties.RegistryProperties.currentWarehouse?.name}) " +
                    "or StockType (${Properties.RegistryProperties.currentStockType?.provCode}-${Properties.RegistryProperties.currentStockType?.provName}) " +
                    "is null before RegistryScreen"
        CrashlyticsUtils.log(message)
        // Besides the plain log line, records an IV_NULL_PROPERTY event with the destination as
        // item_id, so events can be grouped by the route where the state was missing.
        CrashlyticsUtils.logEvent(
            Util.context,
            Bundle().apply {
                putString("item_id", currentDestination)
                putString("item_name", "Error message: $message")
                putString("ERROR_MESSAGE", message)
            },
            "IV_NULL_PROPERTY"
        )
    }
}

/**
 * Logs unconditionally, with no null check, so callers decide when to report. item_id holds
 * UserProperties.user, and the message embeds the registry's string form, which reads null when it
 * is unset.
 */
internal fun logNullCurrentInventoryRegistry(currentDestination: String) {
    CrashlyticsUtils.logEvent(Util.context, Bundle().apply {
        putString("item_id", UserProperties.user)
        putString(
            "ERROR_MESSAGE",
            "Current inventory registry: ${Properties.RegistryProperties.currentInventoryRegistry}"
        )
        putString("item_name", "Current Destination: $currentDestination")

    }, "NULL_CURRENT_INVENTORY_REGISTRY")
}
