/*
 * Draws the header form of an inventory count, bound to InventoryRegistryViewModel. Warehouse,
 * stock type and the current registry are read from Properties.RegistryProperties; form fields,
 * signatures, dialogs and flags come from the view model's state. Going to the materials and
 * leaving by the back arrow both pass through saveHeader, which keeps the header with
 * updateRegistry before going on. Dialogs are driven by state flags, one-shot events and two local
 * variables, sentMessage and leaving, and are stacked over the form in the Box.
 */
package com.tortaro.barcelo.feature_registry.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.tortaro.barcelo.components.BStoresToolbar
import com.tortaro.barcelo.components.Gap
import com.tortaro.barcelo.components.LabeledTextField
import com.tortaro.barcelo.components.PrimaryButton
import com.tortaro.barcelo.components.SignatureField
import com.tortaro.barcelo.compose_components.LoadingView
import com.tortaro.barcelo.compose_components.compose_dialogs.InfoDialog
import com.tortaro.barcelo.compose_components.compose_dialogs.InfoDialogWithContent
import com.tortaro.barcelo.compose_components.compose_dialogs.InventorySummaryDialogContent
import com.tortaro.barcelo.compose_components.compose_dialogs.TwoOptionsDialog
import com.tortaro.barcelo.core.R
import com.tortaro.barcelo.feature_base.domain.model.MenuEnum
import com.tortaro.barcelo.feature_registry.domain.model.inventory.InventoryRegistry
import com.tortaro.barcelo.feature_registry.presentation.components.DatePickerComponent
import com.tortaro.barcelo.feature_registry.presentation.components.RegistryHeader
import com.tortaro.barcelo.util.DialogState
import com.tortaro.barcelo.util.Properties
import com.tortaro.barcelo.util.Util
import de.palm.composestateevents.EventEffect
import kotlinx.coroutines.launch

/**
 * Header of an inventory count: warehouse and stock type, counter, controller and provider names
 * with their signatures, date and comment. A pending count is saved (actualizar_conteo_parcial)
 * before its materials open and can be sent from the toolbar; a closed one is read-only and offers
 * its PDF.
 */
@Composable
fun RegistryScreen(
    viewModel: InventoryRegistryViewModel,
    onBackClicked: () -> Unit = {},
    onOpenDrawer: () -> Unit = {},
    onSelectOption: (InventoryRegistry?) -> Unit = {},
    sendByEmail: () -> Unit = {},
    clearBackButton: () -> Unit = {},
    navigateToPdfViewer: () -> Unit = {},
) {
    // Collection pauses while the lifecycle is below STARTED.
    val state by viewModel.state.collectAsStateWithLifecycle()
    val scope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }
    // Text of the answer to a sent count; blank means no dialog.
    var sentMessage by remember { mutableStateOf("") }

    // Read from shared properties at each recomposition, not from view model state.
    val warehouse = Properties.RegistryProperties.currentWarehouse
    val stockType = Properties.RegistryProperties.currentStockType

    // Leaving a pending count by the back arrow: 1 asks first, 2 tells that the header is saved.
    var leaving by remember { mutableStateOf(0) }

    // The header is saved first; then runs with the registry the server answered. Offline, a
    // count already created on the server goes on once the header is kept locally; it is sent
    // when the network returns.
    val saveHeader: ((InventoryRegistry?) -> Unit) -> Unit = { then ->
        scope.launch {
            // The registry is read when the coroutine runs, not when saveHeader was created.
            val current = Properties.RegistryProperties.currentInventoryRegistry
            // Three cases. A closed count goes on at once with no save. A pending count with a
            // non-blank uuid while offline waits for the local update (join) and goes on with the
            // same object. Any other pending count (online, or with a blank uuid) goes on only
            // from onFinishedSuccessfully.
            if (!state.isPending || (current != null && current.uuid.isNotBlank() && !Util.checkConnectivity())) {
                // join makes then wait until the update job has finished.
                if (state.isPending) viewModel.updateRegistry(current).join()
                then(current)
            } else {
                // On success the registry is read again from Properties instead of reusing
                // current, so then gets the value as it stands after the update.
                viewModel.updateRegistry(
                    current,
                    onFinishedSuccessfully = {
                        scope.launch { then(Properties.RegistryProperties.currentInventoryRegistry) }
                    }
                )
            }
        }
    }
    // onSelectOption gets the registry handed over by saveHeader, which may be null.
    val goToMaterials: () -> Unit = { saveHeader(onSelectOption) }

    // The view model is told before navigation takes place.
    val leave: () -> Unit = {
        viewModel.onClickedBack()
        onBackClicked()
    }
    // A pending count asks first through leaving = 1; a closed one leaves at once with no save.
    val goBack: () -> Unit = { if (state.isPending) leaving = 1 else leave() }

    // The current snackbar is dismissed so the ownership error shows at once.
    EventEffect(
        event = state.deviceIsNotOwnerEvent,
        onConsumed = viewModel::onDeviceIsNotOwnerEventConsumed
    ) {
        snackbarHostState.currentSnackbarData?.dismiss()
        snackbarHostState.showSnackbar(Util.context.getString(R.string.error_not_current_owner))
    }

    // The text opens the sent-response dialog near the end of this function while it is not blank.
    EventEffect(
        event = state.showRegistrySentResponseDialog,
        onConsumed = viewModel::onShowRegistrySentResponseDialogConsumed
    ) { message ->
        sentMessage = message
    }

    // This navigation goes straight to onSelectOption with the event's registry and skips
    // saveHeader.
    EventEffect(
        event = state.forceDetailNavigation,
        onConsumed = viewModel::onForceDetailNavigationConsumed
    ) { registry ->
        onSelectOption(registry)
    }

    Scaffold(
        snackbarHost = { SnackbarHost(hostState = snackbarHostState, snackbar = yellowSnackbar) },
        containerColor = colorResource(id = R.color.colorBackground)
    ) { padding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding),
            contentAlignment = Alignment.Center
        ) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Send does nothing when there is no current registry. A pending count shows
                // email, send and back; a closed one only back.
                BStoresToolbar(
                    title = warehouse?.name ?: "",
                    onClickBack = goBack,
                    onClickMenu = onOpenDrawer,
                    onClickEmail = sendByEmail,
                    onClickSend = {
                        Properties.RegistryProperties.currentInventoryRegistry?.let {
                            viewModel.onClickSendRegistry(it)
                        }
                    },
                    menuItems = if (state.isPending)
                        listOf(MenuEnum.EMAIL, MenuEnum.SEND, MenuEnum.BACK)
                    else
                        listOf(MenuEnum.BACK)
                )
                // The stock type name falls back to the own-stock label when provName is empty,
                // and to "" when stockType or provName is null. onNavigateTo also saves before
                // opening the materials.
                RegistryHeader(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(colorResource(id = R.color.colorPrimary))
                        .padding(horizontal = 20.dp, vertical = 10.dp),
                    codeStore = warehouse?.code ?: "",
                    nameStore = warehouse?.name ?: "",
                    codeStockType = stockType?.provCode ?: "",
                    nameStockType = stockType?.provName?.ifEmpty { stringResource(R.string.own_stock) } ?: "",
                    onNavigateTo = goToMaterials
                )
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .verticalScroll(rememberScrollState())
                        .padding(horizontal = 20.dp, vertical = 10.dp),
                    verticalArrangement = Arrangement.Top
                ) {
                    // The date is editable only while the count is pending.
                    DatePickerComponent(
                        fieldState = state.date,
                        onValueChange = viewModel::onChangeDate,
                        pattern = "dd/MM/yyyy",
                        enable = state.isPending
                    )
                    // One name field and one signature per key (counter, controller, provider).
                    state.formFields.forEach { (key, field) ->
                        Gap(10)
                        // The key is passed on with each change, so every field updates only its
                        // own entry.
                        LabeledTextField(
                            modifier = Modifier.fillMaxWidth(),
                            fieldState = field,
                            onValueChange = { viewModel.onChangeField(key, it) },
                            enabled = state.isPending,
                            label = viewModel.getLabelFromKey(key)
                        )
                        // The map lookup yields null when the key has no entry; a closed count
                        // shows the signature as a preview.
                        Gap(10)
                        // The pad is 200dp high itself; its clear/save buttons go below it.
                        SignatureField(
                            modifier = Modifier
                                .fillMaxWidth(),
                            bitmap = state.signatureFields[key],
                            onSigned = { viewModel.onChangeSignature(key, it) },
                            showPreview = !state.isPending,
                            label = viewModel.getLabelFromKey(key)
                        )
                    }
                    Gap(10)
                    // The comment is multi-line and editable only while the count is pending.
                    LabeledTextField(
                        modifier = Modifier.fillMaxWidth(),
                        fieldState = state.comment,
                        onValueChange = viewModel::onChangeComment,
                        singleLine = false,
                        enabled = state.isPending,
                        label = stringResource(R.string.label_comment)
                    )
                }
                // Both buttons use weight(1f), so a closed count shows two equal halves and a
                // pending one shows the materials button at full width.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceEvenly
                ) {
                    if (!state.isPending) {
                        // The PDF destination throws when there is no PDF; that becomes a message.
                        PrimaryButton(
                            modifier = Modifier.weight(1f),
                            text = "PDF",
                            onClick = {
                                try {
                                    // Any Exception from navigation is caught here, not only the
                                    // no-PDF case.
                                    navigateToPdfViewer()
                                } catch (e: Exception) {
                                    // showSnackbar suspends, so it runs in a coroutine from this
                                    // click handler.
                                    scope.launch { showErrorViewingPdfMessage(snackbarHostState) }
                                }
                            }
                        )
                    }
                    // Goes through saveHeader like the header's own navigation.
                    PrimaryButton(
                        modifier = Modifier.weight(1f),
                        text = stringResource(R.string.title_show_materials),
                        onClick = goToMaterials
                    )
                }
            }

            // Only InfoDialogState is drawn; any other dialog state draws nothing here.
            when (val dialogState = state.dialogState) {
                is DialogState.InfoDialogState -> InfoDialog(dialogState = dialogState)
                else -> {}
            }

            // Accepting calls hideDialog, which ends this dialog.
            if (state.showErrorDialog) {
                InfoDialog(
                    dialogState = DialogState.InfoDialogState(
                        dialogTitle = stringResource(R.string.title_dialog_confirmation),
                        text = state.errorMessage,
                        onClickAccept = viewModel::hideDialog
                    )
                )
            }

            // Summary of the prepared count; sending clears the dialog first.
            val request = state.sendInventoryRequest
            // The state property is read once into a local val, so the null check holds inside the
            // dialog lambdas.
            if (state.showSummaryDialog && request != null) {
                // Send hides the summary before calling onSendCount; cancel and dismiss only hide
                // it.
                TwoOptionsDialog(
                    dialogState = DialogState.TwoOptionsDialogState(
                        dialogTitle = stringResource(R.string.title_dialog_summary_inventory),
                        content = {
                            Column {
                                // Shows the registry carried in the prepared request.
                                InventorySummaryDialogContent(request.inventoryRegistry)
                                Text(
                                    text = stringResource(R.string.info_total_count) + ": " + request.totalMaterials,
                                    modifier = Modifier.padding(horizontal = 30.dp, vertical = 10.dp),
                                    color = Color.White,
                                    fontSize = 16.sp
                                )
                            }
                        },
                        primaryButtonText = stringResource(R.string.button_send_summary_order),
                        secondaryButtonText = stringResource(R.string.cancel),
                        onClickPrimary = {
                            viewModel.unshowSummaryDialog()
                            viewModel.onSendCount()
                        },
                        onClickSecondary = viewModel::unshowSummaryDialog,
                        onDismiss = viewModel::unshowSummaryDialog
                    )
                )
            }

            // New materials found on the server: adding them opens the materials list.
            if (state.newMaterialList.isNotEmpty()) {
                // Cancel and dismiss empty the list, which removes this dialog; accept only calls
                // onAddNewMaterials.
                TwoOptionsDialog(
                    dialogState = DialogState.TwoOptionsDialogState(
                        dialogTitle = stringResource(R.string.title_dialog_confirmation),
                        content = newMaterialsFoundText,
                        primaryButtonText = stringResource(R.string.button_accept_confirmation),
                        secondaryButtonText = stringResource(R.string.cancel),
                        onClickPrimary = { viewModel.onAddNewMaterials() },
                        onClickSecondary = { viewModel.setNewMaterialList(emptyList()) },
                        onDismiss = { viewModel.setNewMaterialList(emptyList()) }
                    )
                )
            }

            // After a send the local count is gone, so accepting leaves the screen.
            if (sentMessage.isNotBlank()) {
                // Clearing sentMessage comes first, so the dialog is gone before leaving.
                InfoDialog(
                    dialogState = DialogState.InfoDialogState(
                        dialogTitle = stringResource(R.string.title_dialog_confirmation),
                        text = sentMessage,
                        onClickAccept = {
                            sentMessage = ""
                            viewModel.onClickedBack()
                            clearBackButton()
                        }
                    )
                )
            }

            // Trace: back arrow on a pending count sets 1 and this dialog opens. Accept sets 0 and
            // saves; when the save goes on, leaving becomes 2 and the info dialog follows. Its
            // accept sets 0 and leaves. Cancel or dismiss returns to 0 and stays. An online save
            // that never reaches onFinishedSuccessfully leaves it at 0, so the user stays.
            if (leaving == 1) {
                TwoOptionsDialog(
                    dialogState = DialogState.TwoOptionsDialogState(
                        dialogTitle = stringResource(R.string.title_dialog_confirmation),
                        content = exitInventoryWarningText,
                        primaryButtonText = stringResource(R.string.button_accept_confirmation),
                        secondaryButtonText = stringResource(R.string.cancel),
                        onClickPrimary = {
                            leaving = 0
                            saveHeader { leaving = 2 }
                        },
                        onClickSecondary = { leaving = 0 },
                        onDismiss = { leaving = 0 }
                    )
                )
            } else if (leaving == 2) {
                // Accept resets leaving before leave(), so no dialog is left open behind the
                // navigation.
                InfoDialogWithContent(
                    dialogState = DialogState.InfoDialogStateWithContent(
                        dialogTitle = stringResource(R.string.title_dialog_confirmation),
                        content = exitInventoryInfoText,
                        onClickAccept = {
                            leaving = 0
                            leave()
                        }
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
