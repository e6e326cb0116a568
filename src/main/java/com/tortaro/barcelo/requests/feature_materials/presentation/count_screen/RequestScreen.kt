/*
 * Edits one requested material's count and saves it back through the materials view model. Each
 * field (quantity, comment, unit, conversion flag) is remembered per material id, so moving to
 * another material starts again from that material's stored values. A unit tap asks the view model
 * to convert the typed quantity. The result arrives later through state.quantityField, and an
 * effect copies it into the field only while the conversion flag is set. The save lambda writes
 * the fields into a working copy and calls onExitCountScreen; a lifecycle observer runs it on
 * ON_PAUSE.
 */
package com.tortaro.barcelo.requests.feature_materials.presentation.count_screen

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.tortaro.barcelo.components.BStoresToolbar
import com.tortaro.barcelo.core.R
import com.tortaro.barcelo.feature_calculator.CalculatorViewModel
import com.tortaro.barcelo.feature_calculator.components.CalculatorDialog
import com.tortaro.barcelo.feature_images.domain.model.Image
import com.tortaro.barcelo.feature_images.presentation.BaseImagesViewModel
import com.tortaro.barcelo.feature_images.presentation.ImagesComponent
import com.tortaro.barcelo.feature_materials.domain.model.MaterialDataType
import com.tortaro.barcelo.feature_materials.domain.model.RequestMaterialData
import com.tortaro.barcelo.feature_materials.presentation.BaseMaterialsViewModel
import com.tortaro.barcelo.feature_registry.domain.model.request.RequestRegistry
import com.tortaro.barcelo.util.Constants
import com.tortaro.barcelo.util.Properties

/**
 * Count screen of one requested material: quantity in the order unit or the base unit (tap the
 * unit to switch, the quantity is converted), comment, photos, calculator, trash (clears quantity,
 * comment and photos) and arrows to the previous/next material of the list.
 * The edits are kept on one working copy of the material, saved through onExitCountScreen when the
 * screen goes to the background or is left.
 */
@Composable
fun RequestScreen(
    viewModelMaterials: BaseMaterialsViewModel<RequestMaterialData, RequestRegistry>,
    openDrawer: () -> Unit,
    goBack: () -> Unit,
    bottomToolbar: @Composable () -> Unit,
    resultIncident: Boolean,
    materialCurrently: MaterialDataType,
    viewModelCalc: CalculatorViewModel,
    activity: Activity,
    onSaveButton: (RequestMaterialData, Int) -> Unit,
    toImageFullScreen: (Image) -> Unit,
    viewModelImages: BaseImagesViewModel,
    isFirstMaterial: Boolean,
    isLastMaterial: Boolean
) {
    // The cast throws ClassCastException if the caller passes any MaterialDataType that is not a
    // RequestMaterialData.
    val material = materialCurrently as RequestMaterialData
    val state by viewModelMaterials.state.collectAsStateWithLifecycle()
    // A request is edited until it is sent, so the screen is always editable
    val isPending = !resultIncident

    // One working copy per material: the saved position stays on it, so saving twice keeps it
    val working = remember(material.id) { material.copy() }
    // Keyed on the id, so these values reset when another material is shown; a null quantity or
    // comment starts as an empty field.
    val quantity = remember(material.id) { mutableStateOf(material.quantity ?: "") }
    val comment = remember(material.id) { mutableStateOf(material.comment ?: "") }
    // A blank or null umSelected falls back to the order unit: umSelected "" with umOrder "BOX"
    // opens the screen in "BOX".
    val unit = remember(material.id) {
        mutableStateOf(material.umSelected.takeUnless { it.isNullOrBlank() } ?: material.umOrder)
    }
    // True only between a unit tap and the moment the converted quantity is copied in.
    val converting = remember(material.id) { mutableStateOf(false) }
    // Not keyed on the id, so an open calculator stays open when the material changes.
    val showCalculator = remember { mutableStateOf(false) }
    val focusRequester = remember { FocusRequester() }
    val lifecycleOwner = LocalLifecycleOwner.current

    // Reads the remembered states when it is called, so the lifecycle observer that captured it
    // still saves the latest text.
    val save: () -> Unit = {
        working.quantity = quantity.value
        working.comment = comment.value
        working.umSelected = unit.value
        // The route shows this copy when the screen comes back (e.g. from the photo viewer); after
        // Previous or Next the neighbour stays the current material
        if (Properties.RequestsMaterialsProperties.currentMaterial?.id == material.id)
            Properties.RequestsMaterialsProperties.currentMaterial = working
        viewModelMaterials.onExitCountScreen(working)
    }

    // The photos of this material
    LaunchedEffect(material.id) {
        // Reruns only when the id changes, pointing the images view model at the material now
        // shown.
        viewModelImages.setObjectId(material.id.toString())
    }

    // The converted quantity comes back through the state after a unit switch
    LaunchedEffect(state.quantityField) {
        // Runs when quantityField changes; the flag keeps other state updates from overwriting
        // what the user typed, and it is cleared once the value is applied.
        if (converting.value) {
            quantity.value = state.quantityField
            converting.value = false
        }
    }

    // Saves when the screen is left or goes to the background
    DisposableEffect(lifecycleOwner, material.id) {
        // Re-created when the lifecycle owner or the material id changes, so the observer always
        // calls the save built for the material now shown.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_PAUSE) save()
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // The block's last expression is the effect's dispose result, which Compose runs when a
        // key changes or the screen leaves the composition.
        RequestScreenOnDispose(lifecycleOwner, observer)
    }

    if (showCalculator.value) {
        // Accepting copies the calculator's result straight into the quantity and closes the
        // dialog; cancel and dismiss only close it.
        CalculatorDialog(
            primaryButtonText = stringResource(R.string.button_accept_confirmation),
            secondaryButtonText = stringResource(R.string.cancel),
            onClickPrimary = {
                quantity.value = viewModelCalc.accept()
                showCalculator.value = false
            },
            onClickSecondary = { showCalculator.value = false },
            onDismissRequest = { showCalculator.value = false },
            viewModel = viewModelCalc
        )
    }

    // Typed text and labels light on the dark ground
    val fieldColors = OutlinedTextFieldDefaults.colors(
        focusedTextColor = Color.White,
        unfocusedTextColor = Color.White,
        disabledTextColor = Color.White,
        cursorColor = Color.White,
        focusedBorderColor = colorResource(R.color.colorYellow),
        unfocusedBorderColor = colorResource(R.color.colorGray),
        disabledBorderColor = colorResource(R.color.colorGray),
        focusedLabelColor = colorResource(R.color.colorYellow),
        unfocusedLabelColor = colorResource(R.color.colorLabelInputLayout),
        disabledLabelColor = colorResource(R.color.colorLabelInputLayout)
    )
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.colorPrimary)),
        contentAlignment = Alignment.TopCenter
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            BStoresToolbar(
                title = material.name,
                onClickBack = goBack,
                onClickMenu = openDrawer
            )
            // Only this column is weighted and scrolls, so the arrows and the bottom toolbar stay
            // fixed below it however long the form grows.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 20.dp, vertical = 10.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                // The heading joins code and name: code 1020 and name Flour give "1020 - Flour".
                Text(text = "${material.code} - ${material.name}", color = Color.White, fontSize = 20.sp)
                Text(text = material.groupName, color = Color.White.copy(alpha = .7f))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    // Commas become dots before parsing and storing, so typing "2,5" stores "2.5".
                    // Text that does not parse as a number, such as "abc", or that is at or above
                    // MAX_QUANTITY is dropped and the previous text stays. An empty field is
                    // always accepted.
                    OutlinedTextField(
                        value = quantity.value,
                        onValueChange = { newValue ->
                            // Requested quantities stay below the maximum the server accepts
                            val number = newValue.replace(',', '.').toBigDecimalOrNull()
                            if (newValue.isEmpty() ||
                                (number != null && number < Constants.Materials.MAX_QUANTITY)
                            ) quantity.value = newValue.replace(',', '.')
                        },
                        modifier = Modifier
                            .weight(1f)
                            .focusRequester(focusRequester),
                        enabled = isPending,
                        singleLine = true,
                        colors = fieldColors,
                        label = { Text(stringResource(com.tortaro.barcelo.requests.R.string.quantity_requested)) },
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal)
                    )
                    // Tapping the unit switches between the order unit and the base unit
                    Row(
                        modifier = Modifier.clickable(enabled = isPending && !material.um.isNullOrBlank()) {
                            // Set before the conversion is requested so that the quantityField
                            // effect knows to take the result.
                            converting.value = true
                            // Gets the unit in effect before the switch on the next line, with the
                            // material's quantityBase and umOrder; the converted text comes back
                            // later through state.quantityField.
                            viewModelMaterials.unitConverter(
                                quantity.value,
                                unit.value,
                                material.quantityBase,
                                material.umOrder
                            )
                            // Toggles between umOrder and um; um is non-null here because the
                            // click is enabled only when it is not blank.
                            unit.value = if (unit.value == material.umOrder) material.um!! else material.umOrder
                        }
                    ) {
                        // The label drawn matches the unit now selected, so it flips with each
                        // tap.
                        if (unit.value == material.umOrder) RequestScreenUmOrderText(material)(this)
                        else RequestScreenUmText(material)(this)
                    }
                    // Receives showCalculator, the flag that shows the CalculatorDialog above.
                    RequestScreenPendingCalculatorIcon(isPending, viewModelCalc, showCalculator)()
                    RequestScreenDeleteIcon(isPending, quantity, viewModelImages, material, focusRequester, activity, comment)()
                }
                // Recomputed on each recomposition, so the price follows the selected unit; the
                // current unit is passed along with the order unit, unit price and quantityBase.
                Text(
                    text = "${viewModelMaterials.getCurrentUnitPrice(unit.value, material.umOrder, material.unitPrice, material.quantityBase)} ${material.currency}",
                    color = Color.White
                )
                // Comments are stored as typed, with no filtering.
                OutlinedTextField(
                    value = comment.value,
                    onValueChange = { comment.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = isPending,
                    colors = fieldColors,
                    label = { Text(stringResource(R.string.label_comment)) }
                )
                // Photos appear only once a quantity is entered; when the screen is not pending,
                // the add button is hidden.
                if (quantity.value.isNotBlank())
                    ImagesComponent(
                        modifier = Modifier.fillMaxWidth(),
                        viewModel = viewModelImages,
                        onClickImage = toImageFullScreen,
                        hideAddButton = !isPending
                    )
            }
            // Previous / next material of the list
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp, vertical = 5.dp),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // Passes the material as received, not the working copy, with -1 for previous; the
                // click is disabled on the first material.
                Box(modifier = Modifier.clickable(enabled = !isFirstMaterial) { onSaveButton(material, -1) }) {
                    if (!isFirstMaterial) ComposableSingletonsRequestScreenKt.previousSlider()
                }
                // Same as above with 1 for next, disabled on the last material.
                Box(modifier = Modifier.clickable(enabled = !isLastMaterial) { onSaveButton(material, 1) }) {
                    if (!isLastMaterial) ComposableSingletonsRequestScreenKt.nextSlider()
                }
            }
            bottomToolbar()
        }
    }
}

