/*
 * Builds a generic categories screen for any BaseMaterialsViewModel. It collects the view model's
 * state, then shows a toolbar, a horizontally scrolling row of main-category icons, a content area
 * and footer supplied by the caller, and a loading overlay. Category taps and the toolbar's sync
 * and ratings actions go straight back to the view model, so this composable holds no state of its
 * own beyond scroll position.
 */
package com.tortaro.barcelo.requests.feature_categories.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.tortaro.barcelo.components.BStoresToolbar
import com.tortaro.barcelo.components.horizontalScrollBar
import com.tortaro.barcelo.compose_components.LoadingView
import com.tortaro.barcelo.core.R
import com.tortaro.barcelo.feature_base.domain.model.MenuEnum
import com.tortaro.barcelo.feature_materials.domain.model.MaterialDataType
import com.tortaro.barcelo.feature_materials.presentation.BaseMaterialsViewModel
import com.tortaro.barcelo.requests.feature_categories.presentation.Components.CategoryIconSelector

@Composable
fun <T : MaterialDataType, K> CategoriesScreen(
    viewModel: BaseMaterialsViewModel<T, K>,
    onClickBack: () -> Unit,
    onClickMenu: () -> Unit,
    onClickFilter: () -> Unit,
    content: @Composable () -> Unit,
    footer: @Composable () -> Unit = {}
){
    // Recomposes on each state emission, and collection pauses while the lifecycle is below its
    // active state.
    val state by viewModel.state.collectAsStateWithLifecycle()
    // One remembered scroll state feeds both the scrollbar and horizontalScroll, so the bar tracks
    // the row's actual offset across recompositions.
    val scrollState = rememberScrollState()

    // The outer Box exists so LoadingView can be centered on top of the whole column.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        contentAlignment = Alignment.Center
    ) {
        Column(modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start ){

            val title = stringResource(R.string.title_materials_screen)
            val menuItems = listOf(MenuEnum.BACK)
            // Only the BACK entry is passed in menuItems.
            BStoresToolbar(
                title = title,
                onClickBack = { onClickBack() },
                onClickMenu = onClickMenu,
                onClickFilter = onClickFilter,
                onClickSync = viewModel::onClickSync,
                onClickRatings = viewModel::onClickRatings,
                menuItems = menuItems
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 16.dp, horizontal = 0.dp)
                    .height(100.dp)
                    .horizontalScrollBar(scrollState)
                    .horizontalScroll(scrollState),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Center,
            ) {
                // Only main categories are shown as selectable icons
                state.categoryList.forEach { category ->
                    if(category.isMain){
                        // The category id is passed as a string here and to setCategorySelected,
                        // so selection matching in the view model works on the string form.
                        CategoryIconSelector(viewModel, category.articlesGroup, category.description, category.id.toString()) {
                            viewModel.setCategorySelected(category.id.toString())
                            // Selection is set before the category description is appended as a
                            // route step, with 0 as its second argument.
                            viewModel.addStepToCategoriesRoute(category.description, 0)
                        }
                    }
                }
            }
            // As the column's only weighted child, this box takes all height left after the
            // toolbar, icon row and footer, which pushes the footer to the bottom.
            Box(
                modifier = Modifier
                    .weight(2f),
                contentAlignment = Alignment.TopStart,
            ) {
                content()
            }
            footer()
        }

        // Drawn after the column inside the Box, so it covers the screen while loading.
        if (state.isLoading)
            LoadingView()
    }

}
