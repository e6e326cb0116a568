/*
 * Draws the warehouse screen from the view model's state flow and asks for the warehouses again
 * each time the lifecycle reaches ON_RESUME. One-shot events in the state (open stocks, go home,
 * registry already created) run through EventEffect, and each is marked consumed by its own view
 * model callback so it fires once. The state's dialog state picks which dialog is drawn. The steps
 * dialog's primary button also opens the registry with an own-stock StockType built here. The body
 * is a Scaffold with a history button and a lazy list, and a loading overlay is drawn above it.
 */
package com.tortaro.barcelo.feature_stores.presentation

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.rememberUpdatedState
import com.tortaro.barcelo.feature_stores.presentation.components.WarehouseItem
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Card
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.tortaro.barcelo.components.StepsList
import com.tortaro.barcelo.compose_components.LoadingView
import com.tortaro.barcelo.compose_components.compose_dialogs.InfoDialog
import com.tortaro.barcelo.compose_components.compose_dialogs.TwoOptionsDialog
import com.tortaro.barcelo.config.UserProperties
import com.tortaro.barcelo.core.R
import com.tortaro.barcelo.feature_stock_types.domain.model.StockType
import com.tortaro.barcelo.feature_stores.domain.model.Warehouse
import com.tortaro.barcelo.ui.theme.black
import com.tortaro.barcelo.ui.theme.yellow
import com.tortaro.barcelo.util.DialogState
import de.palm.composestateevents.EventEffect

/**
 * The opt-in is needed for the stickyHeader call in the list below. Navigation is left to the
 * caller through the lambda parameters, and the screen only triggers them.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun WarehousesScreen(
    toolBar: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: WarehousesViewModel,
    onNavigateToRegistry: (Warehouse, stockType: StockType) -> Unit,
    onNavigateToStocks: (List<StockType>, Warehouse?) -> Unit,
    onNavigateToPending: () -> Unit,
    onNavigateToHistorical: () -> Unit,
    onGoBackHome: () -> Unit
) {
    val context = LocalContext.current

    val lifecycleOwner = LocalLifecycleOwner.current
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, so the
    // screen gets no updates while it is in the background.
    val state: WarehousesState by viewModel.state.collectAsStateWithLifecycle()
    // The search field and the tab row read the state through this holder.
    val currentState = rememberUpdatedState(state)

    // Keyed on lifecycleOwner, so a new owner removes the old observer in onDispose and registers
    // a fresh one. An observer added to a lifecycle that is already resumed is brought up to the
    // current state, so ON_RESUME also fires on first display and not only when the user returns.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                viewModel.getWarehouses()
            }
        }

        lifecycleOwner.lifecycle.addObserver(observer)

        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    // The stock types come from the event payload, while the warehouse is read from the same state
    // at the time the action runs.
    EventEffect(
        event = state.onNavigateToStocks,
        onConsumed = viewModel::setOnNavigateToStocksConsumed,
        action = {
            onNavigateToStocks(it, state.warehouse)
        }
    )

    EventEffect(
        event = state.onNavigateToHome,
        onConsumed = viewModel::onNavigateToHomeConsumed,
        action = {
            onGoBackHome()
        }
    )

    // The event payload is the message shown in the dialog. The dialog is stored in the view
    // model's dialog state rather than shown here, so the when block below draws it on the next
    // recomposition. Both buttons reset the dialog, and only the secondary one also moves to the
    // pending screen.
    EventEffect(
        event = state.onRegistryAlreadyCreated,
        onConsumed = viewModel::setOnRegistryAlreadyCreated,
        action = { message ->
            viewModel.setDialogState(
                DialogState.TwoOptionsDialogState(
                    dialogTitle = context.getString(R.string.title_dialog_confirmation),
                    content = {
                        Text(
                            text = message,
                            modifier = Modifier.padding(horizontal = 20.dp, vertical = 10.dp),
                            color = Color.White
                        )
                    },
                    primaryButtonText = context.getString(R.string.button_accept_confirmation),
                    secondaryButtonText = context.getString(R.string.btn_back_dialog_registry_already_added),
                    onClickPrimary = { viewModel.resetDialog() },
                    onClickSecondary = {
                        viewModel.resetDialog()
                        onNavigateToPending()
                    }
                )
            )
        }
    )

    // Each recomposition draws at most one dialog. Any state not matched below, including no
    // dialog, draws nothing.
    when (val dialogState = state.dialogState) {
        is DialogState.InfoDialogState -> InfoDialog(dialogState = dialogState)
        is DialogState.StepsDialogState -> TwoOptionsDialog(
            dialogState = dialogState.copy(
                content = {
                    StepsList(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                vertical = 10.dp,
                                horizontal = 30.dp
                            ),
                        steps = dialogState.steps
                    )
                },
                onClickPrimary = {
                    dialogState.onClickPrimary.invoke()

                    onNavigateToRegistry(
                        dialogState.store,
                        StockType(
                            context.getString(R.string.own_stock),
                            "",
                            dialogState.store.code,
                            UserProperties.codeCenter
                        )
                    )
                }
            )
        )

        is DialogState.TwoOptionsDialogState -> TwoOptionsDialog(dialogState = dialogState)

        else -> {}
    }

    // The Box centres its children and draws them in order, so the LoadingView added after the
    // Scaffold sits centred on top of it.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        contentAlignment = Alignment.Center
    ) {
        // The floating button opens the history screen directly, without going through the view
        // model.
        Scaffold(
            modifier = modifier,
            topBar = {
                toolBar()
            },
            floatingActionButton = {
                ExtendedFloatingActionButton(
                    onClick = onNavigateToHistorical,
                    containerColor = yellow,
                    contentColor = black
                ) {
                    Text(
                        text = stringResource(R.string.historical_movements),
                        fontWeight = FontWeight.ExtraBold,
                        textAlign = TextAlign.Center,
                    )
                }
            },
        ) { paddings ->
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddings)
            ) {
                paddings.calculateTopPadding()
                // The list holds one element, so exactly one card is drawn. Its label uses
                // UserProperties.center both as the prefix and as the item.
                val listState = listOf(UserProperties.center)
                itemsIndexed(
                    items = listState,
                    key = null
                ) { _, item ->
                    val centerName = UserProperties.center
                    Card(
                        modifier = Modifier.padding(10.dp)
                    ) {
                        Text(
                            text = "$centerName: $item",
                            fontWeight = FontWeight.ExtraBold
                        )
                    }
                }
                item {
                    // WarehouseSearchField returns a function that is called at once with the item
                    // scope. It gets the State holder rather than a snapshot, so it reads the
                    // latest value when it runs.
                    WarehouseSearchField(
                        viewModel = viewModel,
                        state = currentState
                    )(this)
                }
                // The tab row stays pinned at the top while the warehouse rows scroll under it.
                stickyHeader {
                    WarehouseTabRow(
                        state = currentState,
                        viewModel = viewModel
                    )(this)
                }
                // With a null key, rows are identified by position, so a change in the filtered
                // list reuses the composition of whatever row now sits at each index.
                items(
                    items = state.warehousesFiltered,
                    key = null
                ) { item ->
                    WarehouseItem(
                        warehouse = item,
                        onClickFavorite = FavoriteToggleAction(viewModel = viewModel, warehouse = item),
                        onClickWarehouse = { viewModel.onClickWarehouse(it) }
                    )
                    // Thin black divider below each warehouse row
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(1.dp)
                            .background(color = Color.Black),
                    )
                }
            }
        }

        // This condition sits inside the Box after the Scaffold, so the spinner covers the list
        // and blocks the view without replacing it.
        if (state.isLoading) {
            LoadingView()
        }
    }
}
