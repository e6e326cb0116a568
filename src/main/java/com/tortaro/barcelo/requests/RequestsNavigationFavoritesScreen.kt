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

class RequestsNavigationFavoritesScreen(
	private val requestsMaterialsViewModel: Ref.ObjectRef<RequestsMaterialsViewModel?>,
	private val navController: NavController,
	private val resultInter: ComposeCallBack,
	private val imagesViewModel: Ref.ObjectRef<BaseImagesViewModel?>,
	private val bottomToolbar: @Composable (() -> Unit),
) {
	@Composable
	operator fun invoke(animatedScope: AnimatedContentScope, entry: NavBackStackEntry) {
		// The registry in state must be a RequestRegistry with a non-null id, or the cast or !!
		// throws. The id limits the favorites query to this request. Loaded once when the route is
		// shown (as the group materials route).
		LaunchedEffect(Unit) {
			val whereCondition = ((requestsMaterialsViewModel.element ?: throw UninitializedPropertyAccessException("lateinit property requestsMaterialsViewModel has not been initialized")).state.value.registry as RequestRegistry).id!!
			(requestsMaterialsViewModel.element ?: throw UninitializedPropertyAccessException("lateinit property requestsMaterialsViewModel has not been initialized")).getFavMaterials(whereCondition)
		}
		// Unlike the group materials route, this passes false for showLess. The images
		// view model is forwarded as is and may be null.
		GenerateMaterialScreen(
			showLess = false,
			navController = navController,
			resultInter = resultInter,
			requestsMaterialsViewModel = requestsMaterialsViewModel.element ?: throw UninitializedPropertyAccessException("lateinit property requestsMaterialsViewModel has not been initialized"),
			imagesViewModel = imagesViewModel.element,
			bottomToolbar = bottomToolbar
		)
	}
}
