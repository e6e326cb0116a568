/*
 * Draws the materials list around a BaseMaterialsViewModel. State is collected from the view
 * model, one-shot events (snackbar, last-sync message, go back) are consumed through EventEffect,
 * and user actions are forwarded to view model methods. Whether the scanner, the registry ratings
 * dialog or the last-sync text is showing is held locally with remember, not in the view model.
 * Overlays (mask, scanner, dialogs, loading) sit in a Box over the list column in drawing order,
 * so each later one covers the earlier ones.
 */
package com.tortaro.barcelo.feature_materials.presentation.materials_screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.tortaro.barcelo.components.BStoresToolbar
import com.tortaro.barcelo.compose_components.LoadingView
import com.tortaro.barcelo.compose_components.compose_dialogs.InfoDialog
import com.tortaro.barcelo.compose_components.compose_dialogs.RatingsDialog
import com.tortaro.barcelo.core.R
import com.tortaro.barcelo.feature_materials.domain.model.MaterialDataType
import com.tortaro.barcelo.feature_materials.domain.model.Rating
import com.tortaro.barcelo.feature_materials.presentation.BaseMaterialsViewModel
import com.tortaro.barcelo.feature_materials.presentation.components.InventorySearchViewRow
import com.tortaro.barcelo.feature_materials.presentation.components.MaterialList
import com.tortaro.barcelo.feature_materials.presentation.components.OrderingMaterialsTabs
import com.tortaro.barcelo.feature_qr_scanner.BarcodeScannable
import com.tortaro.barcelo.feature_qr_scanner.BarcodeScanner
import com.tortaro.barcelo.feature_registry.domain.model.inventory.InventoryRegistry
import com.tortaro.barcelo.util.DialogState
import com.tortaro.barcelo.util.Util
import de.palm.composestateevents.EventEffect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * List of the materials of a count or request: toolbar (sync, ratings, filter), tabs by group,
 * description and location, search by text, voice or scanned code, and one row per material drawn
 * by content. option is the NAV_OPTION_MATERIALS route argument (see NavigationOptions); toolbar
 * replaces the default toolbar when given.
 */
@Composable
fun <T : MaterialDataType, K> MaterialsScreen(
    viewModel: BaseMaterialsViewModel<T, K>,
    onClickBack: () -> Unit,
    onMenu: () -> Unit,
    onFilter: () -> Unit,
    onRequest: (() -> Unit)? = null,
    content: @Composable (T) -> Unit,
    option: String? = null,
    doSearch: (String) -> Unit = {},
    bottomToolbar: @Composable () -> Unit = {},
    toolbar: (@Composable () -> Unit)? = null,
    showTransparentMask: Boolean = false,
    onSearch: Boolean = true,
) {
    // Collection pauses while the lifecycle is below STARTED, and resumes with the latest state.
    val state by viewModel.state.collectAsStateWithLifecycle()
    val snackbarHostState = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()
    // These flags use remember, not rememberSaveable, so they reset on a configuration change
    // while view model state survives.
    var showScanner by remember { mutableStateOf(false) }
    var showRegistryRatings by remember { mutableStateOf(false) }
    // Blank means no last-sync dialog; accepting that dialog sets it back to "".
    var lastSyncMessage by remember { mutableStateOf("") }

    // The navigation option is applied once per screen.
    LaunchedEffect(option) {
        // Recomposing with the same option does not call processNavOption again; a different
        // option calls it again.
        viewModel.processNavOption(option)
    }

    // The current snackbar is dismissed so the new message shows at once instead of queueing.
    // showSnackbar suspends until the snackbar is gone, hence the launch.
    val showMessage: (String) -> Unit = { message ->
        scope.launch {
            snackbarHostState.currentSnackbarData?.dismiss()
            snackbarHostState.showSnackbar(message)
        }
    }

    // EventEffect calls the consumed callback after handling, so the message is shown once and not
    // again on recomposition.
    EventEffect(
        event = state.showSnackbarEvent,
        onConsumed = viewModel::onShowSnackbarEventConsumed
    ) { message ->
        snackbarHostState.currentSnackbarData?.dismiss()
        snackbarHostState.showSnackbar(message)
    }

    // The message only lands in local state; the InfoDialog further down shows it while it is not
    // blank.
    EventEffect(
        event = state.showLastSyncTimeDialogEvent,
        onConsumed = viewModel::onShowLastSyncTimeDialogEventConsumed
    ) { message ->
        lastSyncMessage = message
    }

    // Navigation runs through onClickBack, the same callback the toolbar arrow uses.
    EventEffect(
        event = state.goBackEvent,
        onConsumed = viewModel::onGoBackEventConsumed
    ) {
        onClickBack()
    }

    // Minutes since the last synchronisation colour the sync icon.
    val syncTint = when {
        // Bounds are inclusive: 5 minutes is green, 15 is yellow, 16 is red.
        state.lastSync <= 5 -> colorResource(id = R.color.colorGreen)
        state.lastSync <= 15 -> colorResource(id = R.color.colorYellow)
        else -> colorResource(id = R.color.colorRed)
    }

    Scaffold(
        snackbarHost = { SnackbarHost(hostState = snackbarHostState) },
        containerColor = Color.White,
        bottomBar = bottomToolbar
    ) { padding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding),
            contentAlignment = Alignment.Center
        ) {
            Column(modifier = Modifier.fillMaxSize()) {
                // A custom toolbar replaces the whole default one, so onMenu, onFilter, onRequest,
                // sync and ratings are wired only if that toolbar does it.
                if (toolbar != null) {
                    toolbar()
                } else {
                    BStoresToolbar(
                        title = stringResource(R.string.title_materials_screen),
                        onClickBack = onClickBack,
                        onClickMenu = onMenu,
                        onClickFilter = onFilter,
                        // The message tells of the sync just made, so it waits for its end.
                        onClickSync = {
                            viewModel.triggerSync()
                            scope.launch {
                                // first suspends until a state is emitted with isUpdatingMaterials
                                // false.
                                viewModel.state.first { !it.isUpdatingMaterials }
                                viewModel.onClickSync()
                            }
                        },
                        onClickRatings = { showRegistryRatings = true },
                        onClickSend = { onRequest?.invoke() },
                        menuItems = viewModel.getIconsToShowList(),
                        syncTint = syncTint,
                        syncRotationState = state.isUpdatingMaterials
                    )
                }
                // Tab changes go straight to the view model; the tab contents come from state.
                OrderingMaterialsTabs(
                    descriptionState = state.orderMaterialGroup,
                    tabState = state.selectedTab,
                    onChangeTab = viewModel::onChangeTab
                )
                if (onSearch) {
                    // Each query change goes to the view model and also to doSearch, whose default
                    // does nothing.
                    InventorySearchViewRow(
                        queryState = state.query,
                        filter = {
                            viewModel.onSearchQueryChange(it)
                            doSearch(it)
                        },
                        onShowError = showMessage,
                        onShowScanner = { showScanner = true }
                    )
                }
                // weight(1f) gives the list all the column height left below the toolbar, the tabs
                // and the search row.
                MaterialList(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    materialMap = viewModel.getCurrentMaterialMap(),
                    onClickHeader = viewModel::onClickHeader,
                    headerIsCollapsed = viewModel::headerIsCollapsed,
                    materialComponent = content
                )
            }

            // Because of Box order, the mask dims the list and toolbar but stays under the
            // scanner, the dialogs and the loading view.
            if (showTransparentMask) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.Black.copy(alpha = 0.4f))
                )
            }

            // A scanned code puts the found material's code into the search.
            if (showScanner) {
                // A scanner result that is not a MaterialDataType is ignored; showScanner goes
                // back to false when the scan finishes.
                BarcodeScanner(
                    barcodeScannable = object : BarcodeScannable {
                        // Adapts the view model's callback lookup to the scanner interface; the
                        // result is passed on unchanged.
                        override fun getObjectByScannedCode(code: String, callback: (Any?) -> Unit) {
                            viewModel.getMaterialFromQR(code) { callback(it) }
                        }
                    },
                    onScannedCodeSuccessful = { material ->
                        (material as? MaterialDataType)?.let { viewModel.onSearchQueryChange(it.code) }
                    },
                    onScannedCodeNotFound = {
                        showMessage(Util.context.getString(R.string.error_search_material_from_qr))
                    },
                    onFinishedScan = { showScanner = false }
                )
            }

            // Ratings offered by the server when the count has none chosen yet.
            if (state.showRatingsDialog.isNotEmpty()) {
                // onAccept hands the chosen ratings to the view model.
                RatingsDialog(
                    ratings = state.showRatingsDialog,
                    onAccept = viewModel::onAcceptRatings
                )
            }

            // The ratings chosen for this count, read-only.
            if (showRegistryRatings) {
                // A registry that is not an InventoryRegistry, or has no ratings, gives an empty
                // list; accepting only closes the dialog.
                val registry = state.registry
                RatingsDialog(
                    ratings = (registry as? InventoryRegistry)?.ratings.orEmpty().map { Rating(it, true) },
                    onAccept = { showRegistryRatings = false },
                    readOnly = true
                )
            }

            // Only InfoDialogState is drawn here; any other dialog state draws nothing on this
            // screen.
            when (val dialogState = state.dialogState) {
                is DialogState.InfoDialogState -> InfoDialog(dialogState = dialogState)
                else -> {}
            }

            // Title and accept button are built locally; accepting clears the text, which removes
            // the dialog.
            if (lastSyncMessage.isNotBlank()) {
                InfoDialog(
                    dialogState = DialogState.InfoDialogState(
                        dialogTitle = stringResource(R.string.title_dialog_confirmation),
                        text = lastSyncMessage,
                        onClickAccept = { lastSyncMessage = "" }
                    )
                )
            }

            // Drawn last, so the loading view covers every dialog while it shows.
            if (state.isLoading) {
                LoadingView()
            }
        }
    }
}
