/*
 * Shows the groups route of the request flow by handing GroupsScreen the materials view model from
 * a shared holder, along with back, drawer and toolbar callbacks. The holder must be filled before
 * this route is composed, or reading it throws.
 */
package com.tortaro.barcelo.requests

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.tortaro.barcelo.feature_base.navigation.onBack
import com.tortaro.barcelo.interfaces.ComposeCallBack
import com.tortaro.barcelo.requests.feature_categories.presentation.GroupsScreen
import com.tortaro.barcelo.requests.feature_materials.presentation.RequestsMaterialsViewModel
import kotlin.jvm.internal.Ref

/**
 * The view model is kept in a Ref.ObjectRef holder, and its element is read each time invoke runs,
 * so a view model stored after this object is built is still picked up.
 */
class RequestsNavigationGroupsScreen(
	private val requestsMaterialsViewModel: Ref.ObjectRef<RequestsMaterialsViewModel?>,
	private val bottomToolbar: @Composable (() -> Unit),
	private val navController: NavController,
	private val resultInter: ComposeCallBack
) {

	@Composable
	operator fun invoke(animatedScope: AnimatedContentScope, entry: NavBackStackEntry) {
		// MaterialsCategoriesContent, which gets the same holder and controller, handles
		// opening the materials for a group.
		GroupsScreen(
			viewModel = requestsMaterialsViewModel.element ?: throw UninitializedPropertyAccessException("lateinit property requestsMaterialsViewModel has not been initialized"),
			onBack = { navController.onBack() },
			onDrawer = { resultInter.openDrawer() },
			onGenerate = {},
			onViewMaterials = { MaterialsCategoriesContent(requestsMaterialsViewModel, navController)() },
			bottomToolbar = bottomToolbar
		)
	}
}
