/*
 * Lays out the groups screen around two slots supplied by the caller. The view model's state is
 * read only for isLoading. The toolbar's back, menu and filter clicks go to onBack, onDrawer and
 * onGenerate, with BACK as the only menu item. The middle slot takes the height the toolbar and
 * footer leave, and the loading view is drawn over everything while loading.
 */
package com.tortaro.barcelo.requests.feature_categories.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.tortaro.barcelo.components.BStoresToolbar
import com.tortaro.barcelo.compose_components.LoadingView
import com.tortaro.barcelo.core.R
import com.tortaro.barcelo.feature_base.domain.model.MenuEnum
import com.tortaro.barcelo.feature_materials.domain.model.MaterialDataType
import com.tortaro.barcelo.feature_materials.presentation.BaseMaterialsViewModel

/**
 * Groups of the selected family: the layout of [CategoriesScreen] without the row of category
 * icons. [onViewMaterials] draws the groups list (with its breadcrumb); [bottomToolbar] is the
 * footer.
 */
@Composable
fun <T : MaterialDataType, K> GroupsScreen(
    viewModel: BaseMaterialsViewModel<T, K>,
    onBack: () -> Unit,
    onDrawer: () -> Unit,
    onGenerate: () -> Unit,
    onViewMaterials: @Composable () -> Unit,
    bottomToolbar: @Composable () -> Unit = {}
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so the
    // overlay follows the state while the screen is visible.
    val state by viewModel.state.collectAsStateWithLifecycle()

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            BStoresToolbar(
                title = stringResource(R.string.title_materials_screen),
                onClickBack = onBack,
                onClickMenu = onDrawer,
                onClickFilter = onGenerate,
                menuItems = listOf(MenuEnum.BACK)
            )
            // As the only weighted child of the Column, this box gets all remaining height
            // whatever the weight value, which pushes bottomToolbar to the bottom.
            Box(
                modifier = Modifier
                    .weight(2f),
                contentAlignment = Alignment.TopStart,
            ) {
                onViewMaterials()
            }
            bottomToolbar()
        }
        // Drawn after the Column inside the centered Box, so the loading view sits on top of the
        // content.
        if (state.isLoading)
            LoadingView()
    }
}
