/*
 * Shows a request's header screen, storing in a shared holder a view model built from the registry
 * chosen for editing or, if none was chosen, from a new registry for the selected store and stock
 * type. Going to the cart or the categories copies the registry returned by the screen into both
 * navigation view models first, so those routes work on the same registry.
 */
package com.tortaro.barcelo.requests

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import com.tortaro.barcelo.config.UserProperties
import com.tortaro.barcelo.core.R
import com.tortaro.barcelo.feature_base.navigation.navigateTo
import com.tortaro.barcelo.feature_materials.presentation.NavToMaterialsViewModel
import com.tortaro.barcelo.feature_registry.domain.model.request.RequestRegistry
import com.tortaro.barcelo.feature_registry.presentation.NavToRegistryViewModel
import com.tortaro.barcelo.interfaces.ComposeCallBack
import com.tortaro.barcelo.requests.feature_registry.presentation.RequestRegistryScreen
import com.tortaro.barcelo.requests.feature_registry.presentation.RequestRegistryViewModel
import kotlin.jvm.internal.Ref

/**
 * The store and stock type in navToRegistryViewModel must be set before composition. The screen
 * call reads them with !! even when a registry already exists.
 */
class RequestsNavigationRegistryScreen(
	private val requestsRegistryViewModel: Ref.ObjectRef<RequestRegistryViewModel?>,
	private val navToRegistryViewModel: NavToRegistryViewModel<RequestRegistry>,
	private val toolbar: @Composable (String, () -> Unit) -> Unit,
	private val resultInter: ComposeCallBack,
	private val navToMaterialsViewModel: NavToMaterialsViewModel<RequestRegistry>,
	private val navController: NavController
) {
	/**
	 * For a new request, deliveryDate is 0, the text fields are empty and creationDate is the
	 * current clock time in milliseconds. The holder's element is reassigned on every composition
	 * of this route.
	 */
	@Composable
	operator fun invoke(animatedScope: AnimatedContentScope, entry: NavBackStackEntry) {
		// Without a registry to edit, start a new request for the selected store and stock type
		requestsRegistryViewModel.element = getRequestsRegistryViewModel(
			navToRegistryViewModel.registry ?: RequestRegistry(
				codeCenter = UserProperties.codeCenter,
				nameCenter = UserProperties.center,
				codeStore = navToRegistryViewModel.store!!.code,
				nameStore = navToRegistryViewModel.store!!.name,
				codeStockType = navToRegistryViewModel.stockType!!.provCode,
				nameStockType = navToRegistryViewModel.stockType!!.provName,
				deliveryDate = 0,
				comment = "",
				requester = "",
				requesterSignature = "",
				creationDate = System.currentTimeMillis()
			), true
		)
		// The cart route uses the navigateTo extension on NavHostController, so the cast throws
		// for any other controller type. The categories route uses plain navigate.
		RequestRegistryScreen(
			viewModel = requestsRegistryViewModel.element ?: throw UninitializedPropertyAccessException("lateinit property requestsRegistryViewModel has not been initialized"),
			store = navToRegistryViewModel.store!!,
			stockType = navToRegistryViewModel.stockType!!,
			toolbar = { onDrawer ->
				toolbar(stringResource(R.string.title_request_registry), onDrawer)
			},
			onBack = { resultInter.goHome() },
			onCart = { registry ->
				// The saved registry (with its id) is reopened when coming back to the header
				navToRegistryViewModel.registry = registry
				navToMaterialsViewModel.registry = registry
				(navController as NavHostController).navigateTo("ROUTE_CART_SCREEN")
			},
			onCategories = { registry ->
				navToRegistryViewModel.registry = registry
				navToMaterialsViewModel.registry = registry
				navController.navigate("ROUTE_CATEGORIES")
			})
	}
}
