package com.tortaro.barcelo.requests

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.tortaro.barcelo.feature_images.presentation.BaseImagesViewModel
import com.tortaro.barcelo.feature_registry.domain.model.request.RequestRegistry
import com.tortaro.barcelo.interfaces.ComposeCallBack
import com.tortaro.barcelo.requests.feature_materials.presentation.RequestsMaterialsViewModel
import kotlin.jvm.internal.Ref

class RequestsNavigationMaterialsScreen(
	private val requestsMaterialsViewModel: Ref.ObjectRef<RequestsMaterialsViewModel?>,
	private val navController: NavController,
	private val resultInter: ComposeCallBack,
	private val imagesViewModel: Ref.ObjectRef<BaseImagesViewModel?>,
	private val bottomToolbar: @Composable (() -> Unit),
) {
	@Composable
	operator fun invoke(animatedScope: AnimatedContentScope, entry: NavBackStackEntry) {
		// The selected group and registry id are read from the view model's current state when
		// the route is shown; loaded once then, so that a recomposition on the way to another
		// route (e.g. the search) does not overwrite that route's materials.
		LaunchedEffect(Unit) {
			val groupSelected = (requestsMaterialsViewModel.element ?: throw UninitializedPropertyAccessException("lateinit property requestsMaterialsViewModel has not been initialized")).state.value.groupSelected
			// The state's registry must be a RequestRegistry with a non-null id. Otherwise the cast or
			// the !! throws. The id scopes the materials query.
			val whereCondition = ((requestsMaterialsViewModel.element ?: throw UninitializedPropertyAccessException("lateinit property requestsMaterialsViewModel has not been initialized")).state.value.registry as RequestRegistry).id!!
			(requestsMaterialsViewModel.element ?: throw UninitializedPropertyAccessException("lateinit property requestsMaterialsViewModel has not been initialized")).getMaterialsByGroup(groupSelected, whereCondition)
		}
		
		// This route passes true for showLess, and the favorites route passes false. The
		// images holder is passed without a null check, so it may be unset.
		GenerateMaterialScreen(
			showLess = true,
			navController = navController,
			resultInter = resultInter,
			requestsMaterialsViewModel = requestsMaterialsViewModel.element ?: throw UninitializedPropertyAccessException("lateinit property requestsMaterialsViewModel has not been initialized"),
			imagesViewModel = imagesViewModel.element,
			bottomToolbar = bottomToolbar
		)
	}
}
