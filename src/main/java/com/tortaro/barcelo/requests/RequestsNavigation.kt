/*
 * Builds the Compose navigation graph for the requests feature and the screen pieces its routes
 * share. RequestsNavigation keeps three remembered view-model holders, a top toolbar, a
 * five-action bottom toolbar and three navigation view models. It hands them to route-specific
 * destination builders, so one route can create a view model and later routes can read it from the
 * same holder. GenerateMaterialScreen draws a material list with swipe-to-clear and count actions
 * on each row. The three get* functions create Hilt view models through assisted factories that
 * take a registry or a fixed key.
 */
package com.tortaro.barcelo.requests

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Card
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.tortaro.barcelo.components.BStoresToolbar
import com.tortaro.barcelo.components.Swipe
import com.tortaro.barcelo.core.R
import com.tortaro.barcelo.feature_base.navigation.navigateTo
import com.tortaro.barcelo.feature_base.navigation.onBack
import com.tortaro.barcelo.feature_base.util.SafeSingleAction
import com.tortaro.barcelo.feature_base.util.viewModelFactory
import com.tortaro.barcelo.feature_images.presentation.BaseImagesViewModel
import com.tortaro.barcelo.feature_images.presentation.ImagesViewModel
import com.tortaro.barcelo.feature_images.presentation.ImagesViewModelFactory
import com.tortaro.barcelo.feature_materials.domain.model.RequestMaterialData
import com.tortaro.barcelo.feature_materials.presentation.NavToMaterialsViewModel
import com.tortaro.barcelo.feature_materials.presentation.materials_screen.MaterialsScreen
import com.tortaro.barcelo.feature_registry.domain.model.request.RequestRegistry
import com.tortaro.barcelo.feature_registry.presentation.NavToRegistryViewModel
import com.tortaro.barcelo.feature_stock_types.presentation.NavToStockTypesViewModel
import com.tortaro.barcelo.interfaces.ComposeCallBack
import com.tortaro.barcelo.requests.composables.BottomToolbar
import com.tortaro.barcelo.requests.feature_materials.presentation.RequestsMaterialsViewModel
import com.tortaro.barcelo.requests.feature_materials.presentation.RequestsMaterialsViewModelFactory
import com.tortaro.barcelo.requests.feature_registry.presentation.RequestRegistryViewModel
import com.tortaro.barcelo.requests.feature_registry.presentation.RequestRegistryViewModelFactory
import com.tortaro.barcelo.service.Jobs
import com.tortaro.barcelo.util.Util
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Hosts every request route. Each destination builder gets only the shared state it needs and
 * returns a composable lambda, which the route then runs with its scope and back-stack entry.
 */
@Composable
fun RequestsNavigation(
    modifier: Modifier = Modifier,
    navController: NavController,
    resultInter: ComposeCallBack,
    startDestination: String,
    activity: Activity
) {
    // The same instance goes to the search, count and cart routes.
    val safeSingleAction = SafeSingleAction()
    // Remembered holders shared by the routes: a route that builds a view model stores it here and
    // the routes composed later read it. They start empty.
    val requestsRegistryViewModel = remember { Ref.ObjectRef<RequestRegistryViewModel?>() }
    // Set by the categories route; it must be set before any materials destination renders or the
    // fifth bottom-toolbar action runs.
    val requestsMaterialsViewModel = remember { Ref.ObjectRef<RequestsMaterialsViewModel?>() }
    // Read by the count, image, materials and favourites routes, and passed into
    // GenerateMaterialScreen.
    val imagesViewModel = remember { Ref.ObjectRef<BaseImagesViewModel?>() }

    // Shared top bar. A destination can pass its own back action, or pass null to get the default
    // back behaviour below. The menu button always opens the drawer through the callback.
    val toolbar: @Composable (
        title: String,
        onBackClick: (() -> Unit)?
    ) -> Unit =
        { title, onBackClick ->
            BStoresToolbar(
                title = title,
                onClickBack = {
                    if (onBackClick != null) {
                        onBackClick.invoke()
                    } else {
                        // A false result from onBack() means no back step happened, so the host
                        // callback is asked to go home instead.
                        if (!navController.onBack()) {
                            resultInter.goHome()
                        }
                    }
                },
                onClickMenu = {
                    resultInter.openDrawer()
                })
        }

    // The onClicks, iconRes and words lists are matched by position, so all three must keep the
    // same order and length. The first (scan) action is an empty handler, and the cart action
    // navigates even when the cart is already shown.
    val bottomToolbar: @Composable () -> Unit =
        {
            BottomToolbar(
                onClicks = listOf(
                    {

                    },
                    {
                        // The current route is checked first, so tapping categories while already
                        // on categories does nothing.
                        val currentRoute =
                            navController.currentDestination?.route

                        if (currentRoute != "ROUTE_CATEGORIES") {
                            (navController as NavHostController).navigateTo("ROUTE_CATEGORIES")
                        }
                    },
                    {
                        (navController as NavHostController).navigateTo(
                            "ROUTE_CART_SCREEN"
                        )
                    },
                    {
                        val currentRoute =
                            navController.currentDestination?.route

                        // Same guard as categories, so favourites is not opened again on top of
                        // itself.
                        if (currentRoute != "ROUTE_FAVOURITES") {
                            (navController as NavHostController).navigateTo("ROUTE_FAVOURITES")
                        }
                    },
                    {
                        // Local materials are requested before navigating, so the search screen
                        // starts with them. This reads the shared materials view model.
                        requestsMaterialsViewModel.element!!
                            .getLocalMaterials()

                        (navController as NavHostController).navigateTo("ROUTE_SEARCH_MATERIALS")
                    }
                ),
                iconRes = listOf(
                    R.drawable.ic_qr_code_menu,
                    R.drawable.ic_categories,
                    com.tortaro.barcelo.requests.R.drawable.ic_cart_icon,
                    R.drawable.ic_favourite,
                    R.drawable.ic_find),
                words = listOf(R.string.word_scan, R.string.word_categories, R.string.cart, R.string.label_favorites, R.string.hint_search_order))
        }

    // The three navigation view models are created here, outside the NavHost. Every destination
    // that receives one shares the instance from the enclosing ViewModelStoreOwner, not a copy
    // tied to its own back-stack entry.
    val navToRegistryViewModel: NavToRegistryViewModel<RequestRegistry> =
        viewModel(factory = viewModelFactory { NavToRegistryViewModel<RequestRegistry>() })

    val navToStockTypesViewModel: NavToStockTypesViewModel =
        viewModel(factory = viewModelFactory { NavToStockTypesViewModel() })

    val navToMaterialsViewModel: NavToMaterialsViewModel<RequestRegistry> =
        viewModel(factory = viewModelFactory { NavToMaterialsViewModel<RequestRegistry>() })

    // The NavController is cast to NavHostController here and in the bottom-bar actions, so
    // callers must pass a NavHostController. startDestination must be one of the route strings
    // declared below.
    NavHost(
        navController = navController as NavHostController,
        startDestination = startDestination,
        modifier
    ) {
        // Lists pending requests and shares the registry navigation view model with the registry,
        // warehouse and stock-type routes.
        composable(
            route = "ROUTE_PENDING"
        ) {
            PendingRequestsDestination(
                navController,
                navToRegistryViewModel,
                toolbar
            )(this, it)
        }

        // This route and the cart route receive the same registry holder.
        composable(
            route = "ROUTE_REGISTRY_REQUEST"
        ) {
            RequestsNavigationRegistryScreen(
                requestsRegistryViewModel,
                navToRegistryViewModel,
                toolbar,
                resultInter,
                navToMaterialsViewModel,
                navController
            )(this, it)
        }

        composable(
            route = "ROUTE_WAREHOUSES"
        ) {
            // Warehouses and stock types exchange state through navToStockTypesViewModel, and both
            // also get the registry navigation view model.
            WarehousesDestination(
                toolbar,
                navToRegistryViewModel,
                navController,
                navToStockTypesViewModel
            )(this, it)
        }

        composable(
            route = "ROUTE_STOCK_TYPE"
        ) {
            StockTypesDestination(
                toolbar,
                navToStockTypesViewModel,
                navController,
                navToRegistryViewModel
            )(this, it)
        }

        composable(
            route = "ROUTE_SEARCH_MATERIALS"
        ) {
            // Search and filter read the materials holder, so the bottom bar's search action and
            // the filter button both depend on it being filled.
            SearchMaterialsContent(
                requestsMaterialsViewModel,
                safeSingleAction,
                navController
            )(this, it)
        }

        composable(
            route = "ROUTE_MATERIAL_FILTER"
        ) {
            RequestsNavigationFilterScreen(
                requestsMaterialsViewModel,
                toolbar,
                navController
            )(this, it)
        }

        composable(
            route = "ROUTE_COUNT_SCREEN"
        ) {
            // The count screen gets the widest set of shared state: both material view models, the
            // images holder, the bottom bar, the activity and the single-action guard.
            RequestsNavigationCountScreen(
                navToMaterialsViewModel,
                navController, imagesViewModel,
                requestsMaterialsViewModel,
                bottomToolbar,
                activity,
                resultInter, safeSingleAction
            )(this, it)
        }

        composable(
            route = "ROUTE_IMAGE_MATERIALS"
        ) {
            RequestsNavigationImageScreen(imagesViewModel, navController)(this, it)
        }

        composable(
            route = "ROUTE_CART_SCREEN"
        ) {
            // Cart screen, built from the registry holder, the materials navigation view model and
            // the single-action guard.
            RequestsNavigation9(
                requestsRegistryViewModel,
                navToMaterialsViewModel,
                safeSingleAction, navController,
                resultInter
            )(this, it)
        }

        composable(
            route = "ROUTE_CATEGORIES"
        ) {
            // Besides the holders, categories also gets navToMaterialsViewModel, which it shares
            // with the registry, count and cart routes.
            CategoriesDestination(
                navToMaterialsViewModel,
                navController,
                requestsMaterialsViewModel,
                bottomToolbar,
                resultInter
            )(this, it)
        }

        composable(
            route = "ROUTE_GROUPS"
        ) {
            // Groups, materials and favourites all show the bottom toolbar and read the materials
            // holder.
            RequestsNavigationGroupsScreen(
                requestsMaterialsViewModel,
                bottomToolbar,
                navController,
                resultInter
            )(this, it)
        }

        composable(
            route = "ROUTE_MATERIALS"
        ) {
            RequestsNavigationMaterialsScreen(
                requestsMaterialsViewModel,
                navController,
                resultInter,
                imagesViewModel, bottomToolbar
            )(this, it)
        }

        composable(
            route = "ROUTE_FAVOURITES"
        ) {
            RequestsNavigationFavoritesScreen(
                requestsMaterialsViewModel,
                navController,
                resultInter,
                imagesViewModel, bottomToolbar
            )(this, it)
        }
    }
}

/**
 * Draws the material list used by the material screens. showLess turns on the transparent mask.
 * The search callback is empty and onRequest is null. imagesViewModel may be null, but it must be
 * present before a row that has a quantity is swiped.
 */
@Composable
fun GenerateMaterialScreen(
    showLess: Boolean,
    navController: NavController,
    resultInter: ComposeCallBack,
    requestsMaterialsViewModel: RequestsMaterialsViewModel,
    imagesViewModel: BaseImagesViewModel?,
    bottomToolbar: @Composable () -> Unit
) {
    // Rows open the count screen of their material (see MaterialRowContent).
    val materialRow = MaterialRowContent(
        remember { Ref.ObjectRef<RequestsMaterialsViewModel?>() }.apply { element = requestsMaterialsViewModel },
        navController
    )
    // Back first reads the entry just below the current one, so the back stack must hold at least
    // two entries when back is pressed.
    MaterialsScreen(
        viewModel = requestsMaterialsViewModel,
        doSearch = { queryString ->

        },
        onClickBack = {
            val backStack = navController.currentBackStack.value
            val subback = backStack[backStack.size - 2]

            // Returning from the count screen reopens the materials list instead of stacking it again
            if (subback.destination.route == "ROUTE_COUNT_SCREEN") {
                // Example: for the stack [MATERIALS, COUNT, MATERIALS], popping COUNT inclusive
                // leaves [MATERIALS]. The navigate call then pops that MATERIALS inclusive and
                // pushes a fresh one, so exactly one materials entry remains.
                navController.popBackStack("ROUTE_COUNT_SCREEN", inclusive = true)
                navController.navigate("ROUTE_MATERIALS") {
                    popUpTo("ROUTE_MATERIALS") {
                        inclusive = true
                    }
                }
            } else {
                // Every other case uses the shared default back step.
                navController.onBack()
            }
        }, onMenu = { resultInter.openDrawer() },
        onFilter = {
            requestsMaterialsViewModel.showFilters()
            // The filter screen is a route of its own
            (navController as NavHostController).navigateTo("ROUTE_MATERIAL_FILTER")
        },
        onRequest = null,
        content = { randomMaterial ->

            val showIcon = !randomMaterial.quantity.isNullOrBlank()

            Swipe(
                onSwipe = {
                    if (!randomMaterial.quantity.isNullOrBlank()) {
                        // Swiping only acts when the row has a non-blank quantity. It removes that
                        // material's image by id, then passes a copy with an empty quantity to
                        // onExitCountScreen. Rows with a blank quantity ignore the swipe, which
                        // matches whether the icon is shown.
                        imagesViewModel!!.getAndDelImgById(randomMaterial.id.toString())
                        randomMaterial.copy(
                            quantity = ""
                        ).let { bd ->
                            requestsMaterialsViewModel.onExitCountScreen(bd)
                        }
                    }
                },
                showIcon = showIcon,
                onCount = {
                    Jobs.JobFactory.get().launch(Dispatchers.IO) {
                        // The job belongs to the scope from Jobs.JobFactory.get() and runs on
                        // Dispatchers.IO, not on this composition's scope. The same view model
                        // fills both view-model parameters.
                        favouriteMaterial(
                            randomMaterial,
                            navController,
                            requestsMaterialsViewModel,
                            requestsMaterialsViewModel
                        )
                    }
                }) {
                // The row itself is drawn inside Swipe, so tapping it follows MaterialRowContent's
                // navigation while swiping follows onSwipe.
                materialRow(randomMaterial)
            }
            HorizontalDivider(
                modifier = Modifier
                    .fillMaxWidth(),
                thickness = 1.dp,
                color = Color.Black
            )
        },
        bottomToolbar = bottomToolbar,
        showTransparentMask = showLess,
        onSearch = true
    )
}

/**
 * The cart flag is passed to the factory as isPending. As with any hiltViewModel creationCallback,
 * the factory only runs when the current ViewModelStoreOwner has no such view model yet. Later
 * calls return the existing instance, along with the arguments it was created with.
 */
@Composable
fun getRequestsRegistryViewModel(
    registry: RequestRegistry, cart: Boolean
): RequestRegistryViewModel = hiltViewModel<
        RequestRegistryViewModel,
        RequestRegistryViewModelFactory>(
    creationCallback = { factory ->
        factory.create(
            registry = registry,
            isPending = cart
        )
    }
)

/**
 * Creates the materials view model for the given registry. Only the first call in a store builds
 * it, so a later call with a different registry still gets the earlier instance.
 */
@Composable
fun getRequestsMaterialsViewModel(registry: RequestRegistry):
        RequestsMaterialsViewModel = hiltViewModel<
        RequestsMaterialsViewModel,
        RequestsMaterialsViewModelFactory>(
    creationCallback = { factory ->
        factory.create(registry)
    }
)

/**
 * Creates the concrete ImagesViewModel with the fixed key "RequestMaterialData" and returns it as
 * BaseImagesViewModel, the type the holders and GenerateMaterialScreen use.
 */
@Composable
internal fun getImagesViewModel():
        BaseImagesViewModel = hiltViewModel<
        ImagesViewModel,
        ImagesViewModelFactory>(
    creationCallback = { factory ->
        factory.create("RequestMaterialData")
    }
)
