/*
 * Edits a request's header fields and signature and saves them before moving on. Each field value
 * lives in the view model's state under a request constant, and every edit goes back through
 * onFieldChanged or onSignatureChanged. Back, the header's navigation and the two buttons all go
 * through saveAndThen. It waits for updateRegistry to finish and only then passes the registry
 * from the latest state to the next screen. A loading view and an info dialog are drawn over the
 * form when the state asks for them.
 */
package com.tortaro.barcelo.requests.feature_registry.presentation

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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.tortaro.barcelo.components.Gap
import com.tortaro.barcelo.components.LabeledTextField
import com.tortaro.barcelo.components.PrimaryButton
import com.tortaro.barcelo.components.SignatureField
import com.tortaro.barcelo.compose_components.LoadingView
import com.tortaro.barcelo.compose_components.compose_dialogs.InfoDialog
import com.tortaro.barcelo.core.R
import com.tortaro.barcelo.feature_registry.domain.model.request.RequestRegistry
import com.tortaro.barcelo.feature_registry.presentation.components.DatePickerComponent
import com.tortaro.barcelo.feature_registry.presentation.components.RegistryHeader
import com.tortaro.barcelo.feature_stock_types.domain.model.StockType
import com.tortaro.barcelo.feature_stores.domain.model.Warehouse
import com.tortaro.barcelo.model.FieldState
import com.tortaro.barcelo.util.Constants
import com.tortaro.barcelo.util.DialogState
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * Header of a request: warehouse and stock type, delivery date, requester, comment and the
 * requester's signature. The header is saved before leaving for the materials (categories) or the
 * cart, which receive the saved registry.
 */
@Composable
fun RequestRegistryScreen(
    viewModel: RequestRegistryViewModel,
    store: Warehouse,
    stockType: StockType,
    toolbar: @Composable (onBack: () -> Unit) -> Unit,
    onBack: () -> Unit,
    onCart: (RequestRegistry) -> Unit,
    onCategories: (RequestRegistry) -> Unit
) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    // Tied to this composition: if the screen leaves before a save finishes, the launched
    // coroutine is cancelled and the next screen is not opened.
    val scope = rememberCoroutineScope()

    // Saves the header first, so the next screen gets the registry with its id
    val saveAndThen: ((RequestRegistry) -> Unit) -> Unit = { next ->
        scope.launch {
            // updateRegistry returns a Job; joining it before reading state.value gives next the
            // registry as updated, not the one held when the button was pressed.
            viewModel.updateRegistry().join()
            next(viewModel.state.value.registry)
        }
    }

    // These keys index formFields and the labels; the requester key also indexes signatureFields.
    val dateKey = Constants.RequestConstants.DELIVERY_DATE
    val requesterKey = Constants.RequestConstants.REQUESTER
    val commentKey = Constants.RequestConstants.COMMENT

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.colorBackground)),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Leaving cancels the view model's jobs: the header is saved before going home
            toolbar {
                saveAndThen { onBack() }
            }
            // The stock-type name falls back to the own-stock string when provName is empty;
            // tapping the header saves and opens the categories, as the materials button does.
            RegistryHeader(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(colorResource(id = R.color.colorPrimary))
                    .padding(horizontal = 20.dp, vertical = 10.dp),
                codeStore = store.code,
                nameStore = store.name,
                codeStockType = stockType.provCode,
                nameStockType = stockType.provName.ifEmpty { stringResource(R.string.own_stock) },
                onNavigateTo = { saveAndThen(onCategories) }
            )
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 20.dp, vertical = 10.dp),
                verticalArrangement = Arrangement.Top
            ) {
                // The picked timestamp is stored as text in DATE_PATTERN with the device locale,
                // and the picker gets the same pattern to read it back; a missing field shows as
                // an empty FieldState.
                DatePickerComponent(
                    fieldState = state.formFields[dateKey] ?: FieldState(),
                    onValueChange = { timestamp ->
                        viewModel.onFieldChanged(
                            dateKey,
                            SimpleDateFormat(RequestRegistryViewModel.DATE_PATTERN, Locale.getDefault())
                                .format(timestamp)
                        )
                    },
                    label = viewModel.getLabelFromKey(dateKey),
                    pattern = RequestRegistryViewModel.DATE_PATTERN
                )
                Gap(10)
                LabeledTextField(
                    modifier = Modifier.fillMaxWidth(),
                    fieldState = state.formFields[requesterKey] ?: FieldState(),
                    onValueChange = { viewModel.onFieldChanged(requesterKey, it) },
                    label = viewModel.getLabelFromKey(requesterKey)
                )
                Gap(10)
                // Unlike the requester field, singleLine is false here so the comment can span
                // several lines.
                LabeledTextField(
                    modifier = Modifier.fillMaxWidth(),
                    fieldState = state.formFields[commentKey] ?: FieldState(),
                    onValueChange = { viewModel.onFieldChanged(commentKey, it) },
                    singleLine = false,
                    label = viewModel.getLabelFromKey(commentKey)
                )
                // The signature below is kept in signatureFields under the requester key, apart
                // from the requester's typed name in formFields.
                Gap(10)
                // The pad takes its own 200dp height; its save and clear buttons go below it
                SignatureField(
                    modifier = Modifier.fillMaxWidth(),
                    bitmap = state.signatureFields[requesterKey],
                    onSigned = { viewModel.onSignatureChanged(requesterKey, it) },
                    label = viewModel.getLabelFromKey(requesterKey)
                )
            }
            // Both buttons save first; the first opens the materials (categories) and the second
            // the cart.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly
            ) {
                PrimaryButton(
                    modifier = Modifier.weight(1f),
                    text = stringResource(R.string.title_materials_screen),
                    onClick = { saveAndThen(onCategories) }
                )
                PrimaryButton(
                    modifier = Modifier.weight(1f),
                    text = stringResource(R.string.cart),
                    onClick = { saveAndThen(onCart) }
                )
            }
        }
        // state is a delegated property, so Kotlin cannot smart-cast dialogState and needs the
        // explicit cast after the type check.
        if (state.dialogState is DialogState.InfoDialogState) {
            InfoDialog(dialogState = state.dialogState as DialogState.InfoDialogState)
        }
        // Drawn last in the Box, so the loading view covers the form while the state is loading.
        if (state.isLoading)
            LoadingView()
    }
}
