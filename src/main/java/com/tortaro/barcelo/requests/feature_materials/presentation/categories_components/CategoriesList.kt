/*
 * Shows either the family list or the group list from a materials view model's state, keeping only
 * the rows that belong to the current parent selection. At the group level, a tappable header
 * above the list shows the categories route, collapsed to one step or expanded to two. Tapping a
 * row writes the selection and a route step back to the view model; for groups it also requests
 * that group's materials, and then it calls onClickCategory. Because the list and its filter both
 * read the collected state, these view model updates redraw the screen.
 */
package com.tortaro.barcelo.requests.feature_materials.presentation.categories_components

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.tortaro.barcelo.components.Gap
import com.tortaro.barcelo.components.compose_signature_library.AnimatedStepsList
import com.tortaro.barcelo.core.R
import com.tortaro.barcelo.feature_materials.domain.model.RequestMaterialDataType
import com.tortaro.barcelo.feature_materials.presentation.BaseMaterialsViewModel

@Composable
fun <T : RequestMaterialDataType, K> CategoriesList(
    viewModel: BaseMaterialsViewModel<T, K>,
    onClickCategory: () -> Unit,
    familyList: Boolean
) {

    // Collected with lifecycle awareness, so every emitted state recomposes this function while
    // the lifecycle is at least started.
    val state by viewModel.state.collectAsStateWithLifecycle()

    // The same flag also decides which selection filters the rows and what a tap on a row does.
    val list = if (familyList) state.familyList else state.groupList

    // Remembered across recompositions and starts collapsed; only the route header reads or flips
    // it.
    var expanded by remember {
        mutableStateOf(false)
    }

//--------------------------------------Animation-------------------------------------

    val alphaAnimation = remember { Animatable(0f) }
    val yAnimation = remember { Animatable(0f) }

    // The constant key starts this effect once when the list enters composition, and recomposition
    // does not restart it. Each animateTo suspends until it finishes, so alpha reaches 1 first,
    // then y goes to 100, then to 500 over 100 ms.
    LaunchedEffect("animationKey") {
        alphaAnimation.animateTo(targetValue = 1f)
        yAnimation.animateTo(targetValue = 100f)
        yAnimation.animateTo(targetValue = 500f, animationSpec = tween(100))
    }

    Column(modifier = Modifier.fillMaxSize()) {

        // The route header appears only at the group level, not for families.
        if (!familyList) {

            //--------------------------------------expand categories pathway-------------------------------------

            val source = remember {
                MutableInteractionSource()
            }

            // indication = null removes the press ripple, and animateContentSize animates the
            // height change between one and two route steps.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .animateContentSize()
                    .background(colorResource(id = R.color.colorGrayLight))
                    .clickable(
                        interactionSource = source,
                        indication = null
                    ) { expanded = !expanded }
            ) {

                // Both branches need categoriesRoute to hold at least two entries, or subList
                // throws; expanded shows entries 0 and 1, collapsed shows only entry 1.
                if (expanded) {
                    AnimatedStepsList(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        steps = state.categoriesRoute.subList(0, 2)
                    )
                } else {
                    AnimatedStepsList(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        steps = state.categoriesRoute.subList(1, 2)
                    )
                }
            }

//--------------------------------------expand categories pathway-------------------------------------

            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(),
                thickness = 1.dp,
                color = Color.Black
            )
        }

//--------------------------------------List of categories ( groups or family )-------------------------------------

        LazyColumn() {

            // Rows are addressed by index, so a row removed by the filter below emits nothing but
            // still counts as a list item.
            items(list.size) {

                val category = list[it]


                // Only rows whose fatherId matches the parent level's selection are drawn:
                // families under the selected category, groups under the selected family, read
                // from the collected state so that another selection redraws the list.
                if (category.fatherId.toString() == (if (familyList) state.categorySelected else state.familySelected)) {

                    CategoryRow(
                        categoryName = category.description,
                        categoryId = category.articlesGroup,
                        action = {
                            if (familyList) {
                                // The id is stored as a string so it matches the
                                // fatherId.toString() comparison that later filters the groups;
                                // the step is recorded at route level 1.
                                viewModel.setFamilySelected(category.id.toString())
                                viewModel.addStepToCategoriesRoute(category.description, 1)
                            } else {
                                // requestId!! throws if a group row has no requestId; the
                                // materials request is made before the selection and route step
                                // are stored.
                                viewModel.getMaterialsByGroup(
                                    group = category.articlesGroup,
                                    registryId = category.requestId!!
                                )
                                viewModel.setGroupSelected(category.articlesGroup)
                                viewModel.addStepToCategoriesRoute(category.description, 2)
                            }
                            onClickCategory()
                        }
                    )

                    // The gap follows drawn rows only, so rows that are filtered out leave no
                    // space.
                    Gap(5)
                }

            }
        }


    }

}
