/*
 * Renders a stock type picker from the view model's state flow, showing a breadcrumb of the center
 * and warehouse, a search field and the filtered stock types. User input goes to the view model as
 * search query changes and stock type clicks. The view model answers by updating state, which this
 * screen turns into dialogs, a loading overlay or a one-shot navigation event. Confirming the
 * steps dialog passes the dialog's store and the state's stock type to the registry navigation
 * callback.
 */
package com.tortaro.barcelo.feature_stock_types.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.tortaro.barcelo.components.SearchTextField
import com.tortaro.barcelo.components.Step
import com.tortaro.barcelo.components.StepsList
import com.tortaro.barcelo.compose_components.LoadingView
import com.tortaro.barcelo.compose_components.compose_dialogs.TwoOptionsDialog
import com.tortaro.barcelo.config.UserProperties
import com.tortaro.barcelo.core.R
import com.tortaro.barcelo.feature_stock_types.domain.model.StockType
import com.tortaro.barcelo.feature_stock_types.presentation.components.StockTypeItem
import com.tortaro.barcelo.feature_stores.domain.model.Warehouse
import com.tortaro.barcelo.model.FieldState
import com.tortaro.barcelo.ui.theme.black
import com.tortaro.barcelo.ui.theme.lightGray
import com.tortaro.barcelo.ui.theme.white
import com.tortaro.barcelo.util.DialogState

import de.palm.composestateevents.EventEffect

@Composable
fun StockTypesScreen(
    toolBar: @Composable () -> Unit,
    viewModel: StockTypesViewModel,
    onNavigateToPending: () -> Unit,
    onNavigateToRegistry: (Warehouse, StockType) -> Unit
) {
    // Each new state emitted by the view model recomposes the screen, and collection pauses while
    // the lifecycle is below STARTED.
    val state by viewModel.state.collectAsStateWithLifecycle()

    // The action runs once when the event is triggered, and onConsumed lets the view model reset
    // it so the same navigation is not replayed.
    EventEffect(
        event = state.onNavigateToPending,
        onConsumed = viewModel::onNavigateToPendingConsumed,
        action = { onNavigateToPending() }
    )

    // Binding the dialog state to a local val lets the branches smart-cast it; any other dialog
    // state shows no dialog.
    when (val dialogState = state.dialogState) {
        is DialogState.TextDialogState -> {
            // The text dialog keeps the state's buttons and callbacks and only swaps in white,
            // padded body text.
            TwoOptionsDialog(
                dialogState = dialogState.copyWithText(
                    content = {
                        Text(
                            text = dialogState.text,
                            modifier = Modifier.padding(horizontal = 20.dp),
                            color = Color.White,
                            fontSize = 16.sp
                        )
                    }
                )
            )
        }

        is DialogState.StepsDialogState -> {
            // The primary click first runs the state's own primary action and then navigates, so
            // the view model sees the confirmation before the screen leaves. The stock type in
            // state must already be set by then, because it is read with a non-null assertion.
            TwoOptionsDialog(
                dialogState = dialogState.copy(
                    content = {
                        StepsList(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    horizontal = 30.dp,
                                    vertical = 10.dp
                                ),
                            steps = dialogState.steps
                        )
                    },
                    onClickPrimary = {
                        dialogState.onClickPrimary()
                        onNavigateToRegistry(
                            dialogState.store,
                            state.stockType!!
                        )
                    }
                )
            )
        }

        else -> {}
    }

    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        topBar = toolBar,
        content = { paddingValues ->
            LazyColumn {
                item {
                    Spacer(modifier = Modifier.height(10.dp))
                }

                // Breadcrumb: current center and selected warehouse
                val steps = listOf(
                    UserProperties.center,
                    state.warehouse?.name ?: ""
                )
                // The list always has two entries, so the center is drawn with the first flag set
                // and the warehouse with the last flag set, for example Step(center, true, false,
                // 30.dp) then Step(name, false, true, 30.dp). With no warehouse, the second step
                // shows an empty name.
                itemsIndexed(steps) { index, step ->
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(black)
                            .padding(horizontal = 25.dp)
                    ) {
                        Step(
                            step,
                            index == 0,
                            index == steps.size - 1,
                            30.dp
                        )
                    }
                }

                item {
                    Text(
                        text = stringResource(R.string.message_select_stock_type),
                        modifier = Modifier.padding(
                            vertical = 20.dp,
                            horizontal = 25.dp
                        ),
                        color = lightGray,
                        fontSize = 15.sp
                    )
                }

                item {
                    Box(
                        modifier = Modifier.background(lightGray)
                    ) {
                        // FieldState is rebuilt from state.query on every composition, so the text
                        // only changes after onSearchQueryChange updates the view model and the
                        // new state flows back.
                        SearchTextField(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    horizontal = 12.dp,
                                    vertical = 10.dp
                                )
                                .background(white),
                            fieldState = FieldState(
                                value = state.query
                            ),
                            onValueChange = viewModel::onSearchQueryChange,
                            hint = stringResource(R.string.hint_search_inventory)
                        )
                    }
                }

                // Only the filtered list is shown, and every row, including the last, is followed
                // by a 1 dp black divider.
                items(state.stockTypesFiltered) { stockType ->
                    StockTypeItem(
                        stockType = stockType,
                        onClick = { viewModel.onClickStockType(stockType) }
                    )

                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(1.dp)
                            .background(black)
                    )
                }
            }

            if (state.isLoading) {
                // LoadingView is drawn after the list inside the same content, so it sits on top
                // of the list while loading is true.
                LoadingView()
            }
        }
    )
}
