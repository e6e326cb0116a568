/*
 * Draws the count screen for one material: a header with code, location and name, the stored
 * quantity, a quantity field fed by the QR keyboard or the calculator, a "no units" switch, an
 * expiration date, photos, the total, and the list of quantity entries, with the QR keyboard and a
 * barcode scanner drawn over it. Data comes in from the materials view model's state and the
 * keyboard view model's state, both collected with lifecycle awareness, and goes out only through
 * view-model calls. The keyboard's quantityChangeEvent is copied into the materials view model,
 * and on ON_STOP the field still being typed is saved as a count. A lifecycle observer ties image
 * loading and the keyboard's visibility to the host's lifecycle. Moving to another material goes
 * through the swipe callback with +1 or -1, or, from the scanner and the locations dialog, through
 * onClickMaterial and the view model.
 */
package com.tortaro.barcelo.feature_materials.presentation.count_screen

import android.app.Activity
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.tortaro.barcelo.components.BStoresComposeStyles
import com.tortaro.barcelo.components.BStoresToolbar
import com.tortaro.barcelo.components.ChildLayout
import com.tortaro.barcelo.components.ExpirationDateField
import com.tortaro.barcelo.components.Gap
import com.tortaro.barcelo.components.IconWord
import com.tortaro.barcelo.components.LoadItemAfterSafeCast
import com.tortaro.barcelo.components.VerticalScrollLayout
import com.tortaro.barcelo.compose_components.compose_dialogs.LocationsDialog
import com.tortaro.barcelo.core.R
import com.tortaro.barcelo.feature_QRKeyboard.QRKeyboard
import com.tortaro.barcelo.feature_QRKeyboard.QRKeyboardViewModel
import com.tortaro.barcelo.feature_calculator.CalculatorViewModel
import com.tortaro.barcelo.feature_calculator.components.CalculatorDialog
import com.tortaro.barcelo.feature_date_picker.DatePickerDialog
import com.tortaro.barcelo.feature_date_picker.DatePickerViewModel
import com.tortaro.barcelo.feature_images.domain.model.Image
import com.tortaro.barcelo.feature_images.presentation.BaseImagesViewModel
import com.tortaro.barcelo.feature_images.presentation.ImagesComponent
import com.tortaro.barcelo.feature_materials.domain.model.MaterialData
import com.tortaro.barcelo.feature_materials.domain.model.MaterialDataQuantity
import com.tortaro.barcelo.feature_materials.domain.model.MaterialDataType
import com.tortaro.barcelo.feature_materials.presentation.BaseMaterialsViewModel
import com.tortaro.barcelo.feature_qr_scanner.BarcodeScannable
import com.tortaro.barcelo.feature_qr_scanner.BarcodeScanner
import com.tortaro.barcelo.util.Properties
import com.tortaro.barcelo.util.Util
import de.palm.composestateevents.EventEffect
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Generic over the material type T, bounded by MaterialDataType and cast to MaterialData wherever
 * the view model needs it, and over K, which is only passed through to the view model's type. The
 * suppression covers the unchecked cast of a picked location to T. isFirst and isLast hide the
 * back and forward controls at the ends of the list. isPending decides whether the count can still
 * be edited: the keyboard, calculator, switch, delete buttons and a writable date all need it.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun <T, K> CountScreen(
    viewModel: BaseMaterialsViewModel<T, K>,
    swipe: (T, Int) -> Unit,
    material: T,
    isFirst: Boolean,
    isLast: Boolean,
    onClickImage: (Image) -> Unit,
    imagesViewModel: BaseImagesViewModel,
    isPending: Boolean,
    datePickerViewModel: DatePickerViewModel,
    calculatorViewModel: CalculatorViewModel,
    onClickMaterial: (MaterialData) -> Unit,
    QRKeyboardViewModel: QRKeyboardViewModel,
    onBack: () -> Unit,
    onClickMenu: () -> Unit,
) where T : MaterialDataType {
    // Issued when the material is first shown and again only when the material changes.
    LaunchedEffect(material as MaterialData) { viewModel.getMaterialDataQuantities(material) }
    // Each emission of the materials state recomposes the screen.
    val state by viewModel.state.collectAsStateWithLifecycle()
    // The lifecycle observer below is registered against this owner and is registered again only
    // when the owner changes.
    val lifecycleOwner = LocalLifecycleOwner.current
    // Holds whether the keyboard and scanner are visible, the typed quantity field and the event
    // raised when it changes.
    val qrKeyboardState by QRKeyboardViewModel.state.collectAsStateWithLifecycle()
    // Controls the date picker's visibility; each of the dialog's three callbacks sets it back to
    // false.
    var showDatePicker by remember { mutableStateOf(false) }
    // Remembered across recompositions. It starts at the current time and is replaced by the
    // Calendar that the date picker's accept returns.
    var datePicked by remember { mutableStateOf(Calendar.getInstance()) }
    // Holds the last result accepted from the calculator dialog.
    var text by remember { mutableStateOf("") }
    // Controls the calculator dialog's visibility. The calculator icon sets it, and every exit
    // from the dialog clears it.
    var showDialog by remember { mutableStateOf(false) }
    // Flipped by tapping the header. While true, the group code and name row is shown and the info
    // icon turns yellow.
    var showMoreInfo by remember { mutableStateOf(false) }
    // A plain local that is read again from material.expiration on every composition, so the date
    // field follows the material object.
    var expiration = material.expiration
    // Not remembered state. It is recomputed from material.quantity on every composition and is
    // true exactly when the stored quantity is the string "0"; "0.0", "" or null leave it false.
    var switchIsChecked = material.quantity == "0"
    // While the switch is on, the keyboard's quantity field is set to "0" when the material or the
    // switch changes.
    LaunchedEffect(material, switchIsChecked) { if (switchIsChecked) QRKeyboardViewModel.quantityFieldChange("0") }

    // Adding an observer to an androidx Lifecycle replays the events up to its current state. On a
    // first composition in a resumed host, ON_CREATE, ON_START and ON_RESUME therefore arrive at
    // once: setObjectId runs twice and the keyboard may open. onDispose removes the observer when
    // the effect leaves composition or the owner changes.
    DisposableEffect(lifecycleOwner) {
        // The lambda keeps the material, isPending and switchIsChecked of the composition that
        // created it, because the effect restarts only with a new lifecycleOwner. qrKeyboardState
        // is read through its State delegate, so the quantityField read at ON_STOP is the current
        // one.
        val lifecycleObserver = LifecycleEventObserver { _: LifecycleOwner, event: Lifecycle.Event ->
            try {
                // Returning to the screen reopens the keyboard, but only for a pending count whose
                // switch is off.
                if (event == Lifecycle.Event.ON_RESUME)
                    if (!switchIsChecked && isPending) QRKeyboardViewModel.showQRKeyboard()
                // This runs on start as well as on create, so coming back after a stop reloads the
                // images and resets the picture count from the material.
                if (event == Lifecycle.Event.ON_CREATE || event == Lifecycle.Event.ON_START) {
                    // Attaches the image gallery to this material (loading its pictures) and seeds
                    // the global picture count from the stored number of pictures taken.
                    imagesViewModel.setObjectId(material.id.toString())
                    Properties.ImagesProperties.imageCount = material.picturesTaken
                }
                if (event == Lifecycle.Event.ON_STOP) {
                    // Saves whatever is in the keyboard's quantity field when the screen stops, so
                    // a value typed but not confirmed is still stored; the field is then emptied so
                    // that a later stop (photo viewer, camera) does not count it again.
                    viewModel.updateMaterialCount(material, qrKeyboardState.quantityField)
                    QRKeyboardViewModel.updateOwnQuantityField("")
                }
            } catch (ignored: Exception) { }
        }
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
        onDispose { lifecycleOwner.lifecycle.removeObserver(lifecycleObserver) }
    }

    // Point the images to the material once its data is loaded
    EventEffect(
        event = state.dataLoadedEvent,
        onConsumed = viewModel::onDataLoadedEventConsumed
    ) {
        // Uses the material of the current composition, unlike the lifecycle observer. The event
        // is consumed after this block runs, so each trigger re-points the gallery once.
        imagesViewModel.setObjectId(material.id.toString())
    }

    // Bridges the keyboard to the materials view model. Each time the keyboard triggers
    // quantityChangeEvent, its current field is copied with setQuantityField, and
    // onQuantityFieldChangeConsumed then clears the event so it is not handled twice.
    EventEffect(
        event = qrKeyboardState.quantityChangeEvent,
        onConsumed = QRKeyboardViewModel::onQuantityFieldChangeConsumed
    ) {
        viewModel.setQuantityField(qrKeyboardState.quantityField)
    }


    // Shown only when the current material has two or more locations. onDismissRequest does
    // nothing, so the dialog stays open until an entry is picked.
    if(state.currentMaterialLocations.size > 1) Dialog(
        onDismissRequest = {}
    ) {
        LocationsDialog(state.currentMaterialLocations, {
            // Picking an entry empties the location list, which closes the dialog on the next
            // composition. The entry then becomes the current material through the unchecked cast
            // to T, and its full data is requested.
            viewModel.setCurrentMaterialLocations(listOf())
            viewModel.setCurrentMaterial(it as T)
            viewModel.getMaterialData(it)
        })
    }

    // After the two button labels come three lambdas: the first accepts, and the other two only
    // close the dialog.
    if (showDatePicker)
        DatePickerDialog(stringResource(R.string.button_accept_confirmation),
            stringResource(R.string.button_cancel_confirmation),
            {
                showDatePicker = false
                // Takes the Calendar chosen in the picker's view model and keeps it in datePicked.
                datePicked = datePickerViewModel.accept()
                // Formats the date as a two-digit day and month and a four-digit year, separated
                // by slashes. The fixed locale keeps the string independent of the device's
                // locale.
                val date = SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(
                    datePicked.time
                )

                // Stores the formatted date through the view model, then updates the local copy
                // used by the date field.
                viewModel.onExpirationDateChanged(material as MaterialData, date)
                expiration = date
            },
            {
                showDatePicker = false
            },
            {
                showDatePicker = false
            }, datePickerViewModel
        )

    // Screen content
    Box(
        modifier = with(Util) {
            // with(Util) gives access to swipeGesture through Util's scope. The first callback
            // moves forward (+1) unless this is the last material, and the second moves back (-1)
            // unless it is the first, matching the arrow buttons further down.
            Modifier
                .fillMaxSize()
                .background(colorResource(id = R.color.colorBackground))
                .swipeGesture(
                    { if (!isLast) swipe(material, 1) },
                    { if (!isFirst) swipe(material, -1) }
                )
        }
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(id = R.color.colorBackground))
        ) {
            // Back leaves the screen only when validateExit(true) returns true, and it hides the
            // keyboard first so the keyboard is not left open over the next screen.
            BStoresToolbar(
                title = stringResource(id = R.string.title_count_screen),
                onClickBack = {
                    if(viewModel.validateExit(true)) {
                        QRKeyboardViewModel.hideQRKeyboard()
                        onBack()
                    }
                },
                onClickMenu = onClickMenu
            )

            // Has three children in order: the count section, one row per entry in
            // currentMaterialQuantities, and a closing divider.
            VerticalScrollLayout(
                modifier = Modifier.fillMaxWidth(),
                children = arrayOf (
                    ChildLayout(
                        contentType = "CountScreenContent",
                        content = { _ ->
                            val interactionSource = remember {
                                // Used with a null indication, so tapping the header toggles the
                                // details with no ripple.
                                MutableInteractionSource() }
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .animateContentSize()
                                    .clickable(
                                        interactionSource,
                                        null,
                                        onClick = {
                                            showMoreInfo = !showMoreInfo })
                            ) {
                                // This is the expanded row. A null group code or group name shows
                                // as empty text.
                                if (showMoreInfo)
                                    Row(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .background(Color.Black)
                                            .padding(horizontal = 25.dp, vertical = 10.dp)
                                    ) {
                                        Text(
                                            text = material.groupCode ?: "",
                                            modifier = Modifier.padding(end = 10.dp),
                                            color = Color.White,
                                            fontSize = 13.sp
                                        )
                                        Text(
                                            text = material.groupName ?: "",
                                            color = Color.White,
                                            fontSize = 13.sp
                                        )
                                    }
                                Column(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(horizontal = 25.dp, vertical = 15.dp)
                                ) {
                                    // The code sits on the left half and the info and location
                                    // controls on the right half; both halves have equal weight.
                                    Row {
                                        // Materials code
                                        Column(
                                            modifier = Modifier.weight(1f),
                                            horizontalAlignment = Alignment.Start
                                        ) {
                                            Text(
                                                text = material.code ?: "",
                                                color = Color.White
                                            )
                                        }

                                        // Materials Location
                                        Row(
                                            modifier = Modifier.weight(1f),
                                            horizontalArrangement = Arrangement.End,
                                            verticalAlignment = Alignment.CenterVertically
                                        ) {
                                            // The icon is tinted yellow while the details are
                                            // expanded and white while they are collapsed.
                                            Icon(
                                                painter = painterResource(R.drawable.ic_info),
                                                contentDescription = "Show more info",
                                                modifier = Modifier.size(30.dp),
                                                tint = if (showMoreInfo)
                                                    colorResource(
                                                        id = R.color.colorYellow
                                                    )
                                                else
                                                    colorResource(
                                                        id = R.color.colorWhite
                                                    )
                                            )
                                            // Its word, beside it (the header is the toggle)
                                            IconWord(R.string.word_info, modifier = Modifier.padding(start = 4.dp))
                                            Gap(
                                                width = 10
                                            )
                                            // The location icon and its text are yellow; a null
                                            // location leaves only the icon visible.
                                            Icon(
                                                painter = painterResource(R.drawable.ic_menu_home),
                                                contentDescription = "Location",
                                                tint = colorResource(id = R.color.colorYellow)
                                            )
                                            Text(
                                                text = material.location ?: "",
                                                color = colorResource(id = R.color.colorYellow)
                                            )
                                        }
                                    }

                                    // Material title
                                    Text(
                                        text = material.name ?: "",
                                        color = Color.White,
                                        fontSize = 17.sp
                                    )
                                }
                            }

                            Spacer(
                                modifier = Modifier
                                    .height(1.dp)
                                    .fillMaxWidth()
                                    .background(colorResource(id = R.color.colorGray))
                            )

                            // Unit + Quantity Text
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 25.dp, vertical = 15.dp)
                            ) {
                                // Shows the stored quantity followed by the unit: quantity "12"
                                // and unit "kg" give "12 kg", and a null quantity leaves only a
                                // space before the unit.
                                Text(
                                    text = (material.quantity ?: "") + " " + material.unit,
                                    color = colorResource(id = R.color.colorGray)
                                )

                                // Quantity field
                                Row(
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    // Show Calculator icon if it is pending
                                    // The icon is a plain square, so its word sits below it,
                                    // inside the same click.
                                    if (!switchIsChecked && isPending) Column(
                                        modifier = Modifier.clickable {
                                            // Clears any earlier expression so the calculator
                                            // opens empty, then hides the keyboard so that only
                                            // the dialog takes input.
                                            calculatorViewModel.expression.value = ""
                                            showDialog = true
                                            QRKeyboardViewModel.hideQRKeyboard()
                                        },
                                        horizontalAlignment = Alignment.CenterHorizontally
                                    ) {
                                        // A 45 dp white icon, with its label below it inside the
                                        // same clickable column.
                                        Icon(
                                            painter = painterResource(id = R.drawable.ic_calculator_2),
                                            contentDescription = "Calculator",
                                            modifier = Modifier.size(45.dp),
                                            tint = Color.White
                                        )
                                        IconWord(R.string.calc_dialog_title)
                                    }

                                    // Takes 60% of the row width that remains after the calculator
                                    // icon.
                                    Column(
                                        modifier = Modifier.fillMaxWidth(0.6f)
                                    ) {
                                        // Enable Quantity field modification
                                        Button(
                                            onClick = {
                                                if (!switchIsChecked && isPending)
                                                    QRKeyboardViewModel.showQRKeyboard()
                                            },
                                            modifier = Modifier
                                                .fillMaxWidth(),
                                            colors = ButtonDefaults.buttonColors(
                                                containerColor = Color.Transparent
                                            )
                                        ) {
                                            // Shows "0" while the switch is on; otherwise it shows
                                            // the keyboard's live field, not the stored quantity.
                                            Text(
                                                text = if (switchIsChecked) "0" else qrKeyboardState.quantityField,
                                                color = Color.White
                                            )
                                        }
                                        // Underlines the field so it reads as an input line under
                                        // the button.
                                        HorizontalDivider(thickness = 2.dp)
                                    }
                                    // Calculator dialog
                                    if (showDialog)
                                        // The first lambda accepts: the calculator's result is
                                        // stored in text and sent to the keyboard as the new
                                        // quantity field, then the dialog closes. The two other
                                        // lambdas only close the dialog.
                                        CalculatorDialog(
                                            stringResource(R.string.calc_dialog_ok),
                                            stringResource(R.string.calc_dialog_cancel),
                                            {
                                                text = calculatorViewModel.accept()
                                                QRKeyboardViewModel.quantityFieldChange(text)
                                                showDialog = false
                                            },
                                            { showDialog = false },
                                            { showDialog = false },
                                            calculatorViewModel
                                        )
                                    // Spaces the quantity field away from the switch column that
                                    // follows.
                                    Gap(width = 15)

                                    // Switch bar
                                    if (isPending) {
                                        // The switch column takes the row's remaining width. Only
                                        // a pending count shows the switch.
                                        Column(
                                            modifier = Modifier.weight(1f),
                                            horizontalAlignment = Alignment.CenterHorizontally
                                        ) {
                                            // Turning it on hides the keyboard, forces the field
                                            // to "0" and saves the material without a quantity.
                                            // Turning it off deletes only the first quantity entry
                                            // (index 0) if any exist; otherwise it hides the
                                            // keyboard and saves an empty count. In both cases
                                            // timesCounted on the material object itself is set to
                                            // 0. The checked state shown is read back from
                                            // material.quantity, so the switch follows what the
                                            // view model stores.
                                            Switch(
                                                modifier = Modifier.scale(1.4f),
                                                checked = switchIsChecked,
                                                onCheckedChange = {
                                                    switchIsChecked = it
                                                    viewModel.onSwitchCheckedChange(it)

                                                    // If it's disabled
                                                    if (it) {
                                                        QRKeyboardViewModel.hideQRKeyboard()
                                                        QRKeyboardViewModel.quantityFieldChange("0")
                                                        viewModel.updateWithoutQuantity(material)
                                                    } else { // If it's enabled
                                                        // Reads the entries from the state of the current
                                                        // composition. With no entries, an empty count is
                                                        // saved instead of a deletion.
                                                        if (state.currentMaterialQuantities.isNotEmpty())
                                                            viewModel.onDeleteQuantity(
                                                                state.currentMaterialQuantities[0],
                                                                material as MaterialData
                                                            )
                                                        else {
                                                            QRKeyboardViewModel.hideQRKeyboard()
                                                            viewModel.updateMaterialCount(material, "")
                                                        }
                                                    }

                                                    // Reset the counter
                                                    material.timesCounted = 0
                                                },
                                                thumbContent = {
                                                    Icon(
                                                        imageVector = Icons.Filled.Check,
                                                        contentDescription = null,
                                                        modifier = Modifier.size(SwitchDefaults.IconSize),
                                                    )
                                                },
                                                colors = BStoresComposeStyles.switchColors
                                            )
                                            Gap(
                                                height = 5
                                            )
                                            // Uppercased with Locale.ROOT so the device locale's
                                            // casing rules cannot change the label.
                                            Text(
                                                text = stringResource(id = R.string.textview_no_units_count).uppercase(
                                                    Locale.ROOT
                                                ),
                                                color = colorResource(
                                                    id = R.color.colorGray
                                                ),
                                                fontSize = 12.sp
                                            )
                                        }
                                        Gap(
                                            width = 5
                                        )
                                    }
                                }

                                // Separates the quantity controls from the navigation arrows.
                                Gap(height = 25)

                                // Previous and next material buttons
                                Row(
                                    modifier = Modifier.fillMaxWidth()
                                ) {
                                    // Back arrow column. The arrow is absent on the first
                                    // material, so swipe never receives -1 from it there.
                                    Column(
                                        modifier = Modifier.weight(1f),
                                        horizontalAlignment = Alignment.Start
                                    ) {
                                        if (!isFirst)
                                            IconButton(
                                                onClick = { swipe(material, -1) },
                                                modifier = Modifier.scale(1.25f)
                                            ) {
                                                Icon(
                                                    imageVector = Icons.AutoMirrored.Filled.KeyboardArrowLeft,
                                                    contentDescription = null,
                                                    tint = Color.White
                                                )
                                            }
                                    }
                                    // Forward arrow column. The arrow is absent on the last
                                    // material, so swipe never receives +1 from it there.
                                    Column(
                                        modifier = Modifier.weight(1f),
                                        horizontalAlignment = Alignment.End
                                    ) {
                                        if (!isLast)
                                            IconButton(
                                                onClick = { swipe(material, 1) },
                                                modifier = Modifier.scale(1.25f)
                                            ) {
                                                Icon(
                                                    imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                                                    contentDescription = null,
                                                    tint = Color.White
                                                )
                                            }
                                    }
                                }

                                // Expiration date
                                if ((isPending && !switchIsChecked) || (!isPending && !expiration.isNullOrBlank()))
                                    // Shown for a pending count with the switch off, or for a
                                    // finished count that already has a date. A pending count with
                                    // the switch on, or a finished count with a blank date, shows
                                    // no field. Finished counts get a read-only field. A typed
                                    // date is stored through the view model just as a picked date
                                    // is.
                                    ExpirationDateField(
                                        date = expiration ?: "",
                                        onDateChange = {
                                            viewModel.onExpirationDateChanged(material as MaterialData, it)
                                            expiration = it
                                        },
                                        readOnly = !isPending,
                                        onShowDatePickerDialog = { showDatePicker = true }
                                    )
                            }

                            // Photos
                            if (material.quantity?.toFloatOrNull() != null
                                || !material.quantity.isNullOrBlank()
                                || qrKeyboardState.quantityField.isNotBlank()
                            )
                                ImagesComponent(
                                    Modifier
                                        .padding(horizontal = 30.dp, vertical = 10.dp)
                                        .fillMaxWidth(),
                                    imagesViewModel,
                                    { onClickImage(it) },
                                    10,
                                    { viewModel.onPicturesTakenChange(material as MaterialData, it) },
                                    !isPending
                                )

                            // Total count
                            Row(
                                modifier = Modifier
                                    .padding(vertical = 10.dp)
                                    .fillMaxWidth()
                                    .background(colorResource(id = R.color.colorPrimary))
                                    .padding(vertical = 10.dp),
                                horizontalArrangement = Arrangement.Center
                            ) {
                                // The total row is split into three equal thirds: the label on the
                                // left, the stored quantity in the middle and the unit on the
                                // right.
                                Row(
                                    modifier = Modifier.weight(1f),
                                    horizontalArrangement = Arrangement.Start
                                ) {
                                    Gap(
                                        width = 25
                                    )
                                    Text(
                                        text = stringResource(R.string.info_total_count),
                                        color = Color.White,
                                        fontSize = 17.sp,
                                        fontWeight = FontWeight.Bold
                                    )
                                }
                                Column(
                                    modifier = Modifier.weight(1f),
                                    horizontalAlignment = Alignment.CenterHorizontally
                                ) {
                                    // Shows the stored material.quantity, not the field being
                                    // typed; a null quantity shows as empty text.
                                    Text(
                                        text = material.quantity ?: "",
                                        color = Color.White,
                                        fontSize = 17.sp
                                    )
                                }
                                Row(
                                    modifier = Modifier.weight(1f),
                                    horizontalArrangement = Arrangement.End
                                ) {
                                    // A null unit shows as empty text, and a trailing gap balances
                                    // the label's leading gap.
                                    Text(
                                        text = material.unit ?: "",
                                        color = Color.White,
                                        fontSize = 17.sp
                                    )
                                    Gap(
                                        width = 25
                                    )
                                }
                            }
                        }
                    ),
                    ChildLayout(
                        contentType = "QuantitiesList",
                        content = { item ->
                            LoadItemAfterSafeCast(item) { quantity: MaterialDataQuantity ->
                                Row(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(horizontal = 25.dp),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    // Each entry shows the quantity it added.
                                    Text(
                                        text = quantity.quantity,
                                        modifier = Modifier.weight(1f),
                                        color = Color.White
                                    )
                                    // Only a pending count shows the delete button. The entry is
                                    // removed through the view model together with the material it
                                    // belongs to.
                                    if (isPending)
                                        IconButton(
                                            onClick = {
                                                viewModel.onDeleteQuantity(quantity, material as MaterialData)
                                            }
                                        ) {
                                            Icon(
                                                imageVector = Icons.Filled.Delete,
                                                contentDescription = "Delete quantity",
                                                tint = Color.White
                                            )
                                        }
                                }
                            }
                        },
                        items = state.currentMaterialQuantities
                    ),
                    ChildLayout(
                        contentType = "Divider",
                        content = { _ ->
                            Column(
                                    modifier = Modifier
                                        .animateContentSize()
                                        .fillMaxWidth()
                                ) {
                                    // Divider
                                    Gap(
                                        height = 15
                                    )
                                    // A thick rule with equal gaps above and below closes the
                                    // scrolling list.
                                    HorizontalDivider(
                                        thickness = 3.dp,
                                        modifier = Modifier.fillMaxWidth()
                                    )
                                    Gap(
                                        height = 15
                                    )
                            }
                        }
                    )
                )
            )
        }

        // Drawn after the column inside the Box, so the keyboard lies over the content. The
        // full-height column with bottom arrangement pins it to the bottom edge.
        if (qrKeyboardState.showQRKeyboard)
            Column(
                modifier = Modifier.fillMaxHeight(),
                verticalArrangement = Arrangement.Bottom
            ) {
                QRKeyboard(QRKeyboardViewModel)
            }

        // Lookups of scanned codes are handed to getMaterialFromQR, which answers through the
        // callback. Judging by their bodies, the three lambdas that follow handle a material
        // found, a failed lookup, and closing the scanner.
        if (qrKeyboardState.showScanner)
            BarcodeScanner(
                object: BarcodeScannable {
                    override fun getObjectByScannedCode(
                        code: String,
                        callback: (barcodeResponse: Any?) -> Unit
                    ) { viewModel.getMaterialFromQR(
                        code, callback
                    ) }
                },
                {
                    // Unlike the toolbar's back action, the result of validateExit is not checked
                    // here. Navigation to the scanned material is posted through the activity to
                    // the UI thread, whatever thread the callback runs on.
                    viewModel.validateExit(true, true)
                    QRKeyboardViewModel.hideQRKeyboard()
                    (Util.context as Activity).runOnUiThread {
                        onClickMaterial(it as MaterialData)
                    }
                },
                {
                    // The error text comes from resources and is shown through the view model's
                    // count snackbar event.
                    val message = Util.context.getString(
                        R.string.error_search_material_from_qr
                    )
                    viewModel.triggerShowCountSnackBarEvent(
                        message
                    )
                },
                {
                    // Closing the scanner only calls hideScanner.
                    QRKeyboardViewModel.hideScanner()
                })

        // While its quantity is "0", the material is saved without a quantity when the material or
        // the switch changes.
        LaunchedEffect(material, switchIsChecked) {
            // Runs on the first composition and again whenever material or switchIsChecked
            // changes. Because switchIsChecked comes from material.quantity, showing a material
            // whose quantity is "0" saves it again; the keyboard-side counterpart is the effect
            // near the top.
            if (switchIsChecked) viewModel.updateWithoutQuantity(material)
        }
    }
}
