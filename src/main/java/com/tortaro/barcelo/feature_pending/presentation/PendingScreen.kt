/*
 * Shows a list of registry items from the view model's state and reloads that list each time the
 * screen resumes. User actions go back to the view model: tapping a row selects it, and swiping a
 * row away deletes it. One-shot events in the state become navigation, snackbars or an
 * ownership-transfer prompt, and each one is reported back through its consumed callback.
 * state.dialogState decides which dialog is drawn. A separate local string drives the transfer
 * prompt, which acts on the row tapped most recently. When isPending is false, the screen shows no
 * action buttons or swipe, and selection sends the item id instead of codeProvider.
 */
package com.tortaro.barcelo.feature_pending.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.ExtendedFloatingActionButton
import androidx.compose.material.Scaffold
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material.rememberScaffoldState
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.tortaro.barcelo.compose_components.LoadingView
import com.tortaro.barcelo.compose_components.compose_dialogs.InfoDialog
import com.tortaro.barcelo.compose_components.compose_dialogs.TwoOptionsDialog
import com.tortaro.barcelo.components.CustomDivider
import com.tortaro.barcelo.components.Swipe
import com.tortaro.barcelo.core.R
import com.tortaro.barcelo.feature_pending.domain.model.RegistryItem
import com.tortaro.barcelo.feature_pending.presentation.components.RegistryItemRow
import com.tortaro.barcelo.ui.theme.black
import com.tortaro.barcelo.ui.theme.shapes
import com.tortaro.barcelo.ui.theme.yellow
import com.tortaro.barcelo.util.Constants
import com.tortaro.barcelo.util.DialogState
import com.tortaro.barcelo.util.Properties.RegistryProperties

import de.palm.composestateevents.EventEffect

import kotlinx.coroutines.launch

/**
 * The caller supplies navigation and the dialog bodies as lambdas, so this screen only decides
 * when they run. onNavigateToHistoric does nothing unless the caller passes one.
 */
@Composable
fun PendingScreen(
    viewModel: RegistriesViewModel,
    onNavigateToWarehouses: (Boolean) -> Unit,
    onNavigateToHistoric: () -> Unit = {},
    onNavigateToRegistry: (registry: Any) -> Unit,
    toolBar: @Composable () -> Unit,
    registrySummaryDialogContent: @Composable (registry: Any) -> Unit,
    registryDeleteDialogContent: @Composable (registry: RegistryItem) -> Unit
) {

    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, so state
    // read below can be stale while the screen is stopped.
    val state by viewModel.state.collectAsStateWithLifecycle()
    val scaffoldState = rememberScaffoldState()
    val coroutineScope = rememberCoroutineScope()

    // Holds the row item tapped most recently. Only RegistryItem values are stored here, and the
    // transfer dialog reads it back with a safe cast, so a null value makes the transfer a no-op.
    var currentRegistry: Any? by remember {
        mutableStateOf(null)
    }
    // A blank string means the dialog is hidden. A non-blank string both opens the dialog and is
    // its message text.
    var showOwnershipTransferDialog by remember {
        mutableStateOf("")
    }
    val lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current
    // Keyed on lifecycleOwner, so a new owner gets a fresh observer. onDispose removes the
    // observer, so reloads stop once the screen leaves composition.
    DisposableEffect(lifecycleOwner) {
        val lifecycleObserver = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                // Adding an observer replays lifecycle events up to the current state, so this
                // also runs on first display and gives the initial load. The shared current
                // inventory registry is cleared before every reload.
                RegistryProperties.currentInventoryRegistry = null
                viewModel.getRegistries()
            }
        }
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)

        onDispose {
            lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
        }
    }

    // EventEffect runs its block once per triggered event and then calls onConsumed, so the
    // navigation is not repeated on recomposition.
    EventEffect(
        event = state.noRegistriesFoundEvent,
        onConsumed = viewModel::onNoRegistriesFoundEvent
    ) {
        onNavigateToWarehouses.invoke(true)
    }


    EventEffect(
        event = state.showSnackbarEvent,
        onConsumed = viewModel::onShowSnackbarEventConsumed
    ) {
        // showSnackbar suspends until the snackbar is dismissed, so it is launched in the screen's
        // scope instead of holding the effect.
        coroutineScope.launch {
            scaffoldState.snackbarHostState.showSnackbar(it)
        }
    }

    EventEffect(
        event = state.deviceIsNotOwnerEvent,
        onConsumed = viewModel::onDeviceIsNotOwnerEventConsumed
    ) {
        // The event payload becomes the dialog message, and any non-blank value opens the transfer
        // dialog.
        showOwnershipTransferDialog = it
    }

    EventEffect(
        event = state.onUseRegistryEvent,
        onConsumed = viewModel::onUseRegistryEventConsumed
    ) {
        // Navigation uses the shared currentHistoricInventory rather than an event payload. This
        // requires that value to be non-null when the event fires, because !! throws otherwise.
        onNavigateToRegistry.invoke(RegistryProperties.currentHistoricInventory!!)
    }

    // Both summary dialogs wrap the primary click. The state's own handler runs first, then
    // navigation happens with the same registry that the dialog body shows. The delete dialog only
    // gets its body injected through copy.
    when (val dialogState = state.dialogState) {
        is DialogState.InventoryRegistrySummaryDialog -> {
            TwoOptionsDialog(
                dialogState = dialogState.copyWithInventoryRegistry(
                    content = {
                        registrySummaryDialogContent(dialogState.inventoryRegistry)
                    },
                    onClickPrimary = {
                        dialogState.onClickPrimary()
                        onNavigateToRegistry.invoke(dialogState.inventoryRegistry)
                    }
                )
            )
        }

        is DialogState.RequestRegistrySummaryDialog -> {
            TwoOptionsDialog(
                dialogState = dialogState.copyWithRequestRegistry(
                    content = {
                        registrySummaryDialogContent(dialogState.requestRegistry)
                    },
                    onClickPrimary = {
                        dialogState.onClickPrimary()
                        onNavigateToRegistry.invoke(dialogState.requestRegistry)
                    }
                )
            )
        }

        is DialogState.InfoDialogState -> InfoDialog(dialogState = dialogState)
        is DialogState.DeleteRegistryDialogState -> {
            TwoOptionsDialog(
                dialogState = dialogState.copy(content = {
                    registryDeleteDialogContent(dialogState.registryItem)
                })
            )
        }

        else -> {
            // No hay dialogo que mostrar
        }
    }

    // This dialog is independent of dialogState, so it can appear on top of one of those dialogs.
    if (showOwnershipTransferDialog.isNotBlank()) {
        TwoOptionsDialog(
            dialogState = DialogState.TwoOptionsDialogState(
                dialogTitle = stringResource(id = R.string.title_dialog_confirmation),
                content = {
                    Text(
                        text = showOwnershipTransferDialog,
                        modifier = Modifier.padding(
                            horizontal = 20.dp,
                            vertical = 10.dp
                        ),
                        color = Color.White,
                        fontSize = 16.sp
                    )
                },
                primaryButtonText = stringResource(id = R.string.label_transfer),
                secondaryButtonText = stringResource(id = R.string.cancel),
                onClickSecondary = {
                    showOwnershipTransferDialog = ""
                },
                onClickPrimary = {
                    showOwnershipTransferDialog = ""
                    (currentRegistry as? RegistryItem)?.let {
                        // The uuid comes from the row tapped most recently, not from the event
                        // that opened the dialog.
                        viewModel.onTransferOwnership(it.uuid)
                    }
                },
            )
        )
    }

    // The Box lets LoadingView, drawn after the Scaffold, overlay it centred on the whole screen.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        contentAlignment = Alignment.Center
    ) {
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            scaffoldState = scaffoldState,
            floatingActionButton = {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Both buttons appear only in pending mode. In historic mode the Row stays
                    // empty.
                    if (state.isPending) {
                        ExtendedFloatingActionButton(
                            text = {
                                Text(text = stringResource(id = R.string.label_historic_registries))
                            },
                            onClick = {
                                onNavigateToHistoric.invoke()
                            },
                            backgroundColor = yellow,
                            contentColor = black
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        FloatingActionButton(
                            onClick = {
                                onNavigateToWarehouses.invoke(state.registryItems.isEmpty())
                            },
                            shape = shapes.medium,
                            containerColor = yellow,
                            contentColor = black
                        ) {
                            Icon(
                                Icons.Rounded.Add,
                                contentDescription = Constants.AccessibilityServiceConstants.registriesScreenAddRegistryButtonAccessibilityServiceDescription
                            )
                        }
                    }
                }
            }
        ) {
            Column(modifier = Modifier.fillMaxSize()) {
                toolBar.invoke()
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize(),
                ) {
                    val registryItems = state.registryItems
                    // Keying by id keeps per-row state, such as swipe position, attached to the
                    // right registry when the list changes. Ids must be unique, because LazyColumn
                    // rejects duplicate keys.
                    items(
                        items = registryItems,
                        key = {
                            it.id
                        }
                    ) {
                        if (state.isPending) {
                            // Registries with error entries 7 to 10 cannot be swiped away
                            if (it.errorEntry != 8 && it.errorEntry != 7 && it.errorEntry != 9 && it.errorEntry != 10) {
                                Swipe(
                                    onSwipe = {
                                        viewModel.onDeleteRegistry(it)
                                    }
                                ) {
                                    RegistryItemRow(registryItem = it) {
                                        currentRegistry = it
                                        viewModel.onRegistrySelected(
                                            it.codeCenter,
                                            it.codeStore,
                                            it.codeProvider
                                        )
                                    }
                                }
                            } else {
                                RegistryItemRow(registryItem = it) {
                                    currentRegistry = it
                                    viewModel.onRegistrySelected(
                                        it.codeCenter,
                                        it.codeStore,
                                        it.codeProvider
                                    )
                                }
                            }
                        } else {
                            RegistryItemRow(registryItem = it) {
                                currentRegistry = it
                                // Non-pending rows send their id as the third argument, where
                                // pending rows send codeProvider.
                                viewModel.onRegistrySelected(
                                    it.codeCenter,
                                    it.codeStore,
                                    it.id
                                )
                            }
                        }
                        // A divider follows every row, the last one included.
                        CustomDivider()
                    }
                }
            }
        }
        // The loading overlay does not hide the list. It sits above it and is drawn only while
        // isLoading is true.
        if (state.isLoading)
            LoadingView()
    }
}
