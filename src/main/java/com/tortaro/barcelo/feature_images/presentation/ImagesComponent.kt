/*
 * Renders a horizontal strip of image thumbnails plus an add button that lets the user take a
 * photo or pick several from the gallery, then hands each resulting file path to the view model.
 * Control runs from the button, through a two-option dialog, into either a camera permission
 * request followed by the camera, or the multi-image picker; every result is copied with
 * Util.saveUriImage and stored through viewModel.saveImage. The shared counter
 * Properties.ImagesProperties.imageCount is checked against maxPictures at each step but is only
 * read here. The view model's images-changed event is passed on to the caller as a count.
 */
package com.tortaro.barcelo.feature_images.presentation

import android.Manifest
import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.tortaro.barcelo.components.Gap
import com.tortaro.barcelo.components.RadioGroup
import com.tortaro.barcelo.compose_components.compose_dialogs.TwoOptionsDialog
import com.tortaro.barcelo.core.R
import com.tortaro.barcelo.feature_images.domain.model.Image
import com.tortaro.barcelo.feature_images.presentation.components.CarrouselImage
import com.tortaro.barcelo.util.DialogState
import com.tortaro.barcelo.util.Properties
import com.tortaro.barcelo.util.Util
import de.palm.composestateevents.EventEffect

/**
 * With the default maxPictures of Int.MAX_VALUE there is effectively no limit; hideAddButton
 * removes only the add button, so the thumbnails can still be clicked.
 */
@Composable
fun ImagesComponent(
    modifier: Modifier = Modifier,
    viewModel: BaseImagesViewModel,
    onClickImage: (Image) -> Unit,
    maxPictures: Int = Int.MAX_VALUE,
    notifyNumberOfPictures: (Int) -> Unit = {},
    hideAddButton: Boolean
) {
    // Collected with the lifecycle, so updates stop while the screen is not at least started;
    // state supplies both the thumbnail list and the one-shot images-changed event.
    val state by viewModel.state.collectAsStateWithLifecycle()
    // Used as a Context for the toasts and their texts.
    val activity = LocalContext.current
    //Dialog
    var dialogSelectedOption by remember { mutableStateOf(CAMERA) }
    // Saveable because the camera runs in another activity: Uri is Parcelable, so the target
    // survives recreation and the camera result can still find the file it wrote to.
    var imageUri: Uri by rememberSaveable { mutableStateOf(Uri.EMPTY) }
    // Plain remember, so an open dialog is closed again after recreation.
    var showImageOptionsDialog by remember { mutableStateOf(false) }
    //Eventos
    EventEffect(state.imagesChangedEvent, viewModel::onImagesChangedEventConsumed) { numberOfImages ->
        notifyNumberOfPictures(numberOfImages)
    }
    //Controladores
    val cameraController =
        rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) { result ->
            if (result) {
                // Only a true result means the camera wrote to imageUri; the camera path passes
                // true as the second argument while the gallery path passes false.
                viewModel.saveImage(Util.saveUriImage(imageUri).absolutePath, true)
            } else {
                Toast.makeText(
                    activity,
                    activity.getText(R.string.error_saving_picture),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    // With maxPictures 5 and imageCount 3 the picker allows 2 items; with imageCount 4 the
    // difference is 1, so 2 is used, and onResult later keeps only 1.
    val pickMedia = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.PickMultipleVisualMedia(
            maxItems = if (maxPictures - Properties.ImagesProperties.imageCount > 1) {
                // Once maxPictures is above 1 this branch runs only when the difference is at
                // least 2, so the picker's lower bound holds.
                maxPictures - Properties.ImagesProperties.imageCount
            } else {
                //El selector múltiple necesita un máximo mayor que 1
                2
            },
        ),
        onResult = { imagesUri: List<Uri> ->
            //Se guarda cada imagen en la base de datos, tomando el path a partir de su URI
            val remainingPictures =
                (maxPictures - Properties.ImagesProperties.imageCount).coerceAtLeast(0)
            imagesUri.take(remainingPictures).forEach { uri ->
                viewModel.saveImage(Util.saveUriImage(uri).absolutePath, false)
            }
        }
    )
    // The count is checked again after permission is granted, because the permission prompt can
    // take time and the count may change meanwhile.
    val permissionController =
        rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { result ->
            if (result) {
                //Si el usuario ha llegado a la cantidad máxima de imagenes se informa esto por pantalla
                if (Properties.ImagesProperties.imageCount < maxPictures) {
                    //Caso en el que se acepta los permisos en el momento
                    imageUri = Util.createImageFile()
                    // imageUri is assigned before the launch so that the camera callback reads
                    // this target.
                    cameraController.launch(imageUri)
                } else {
                    // Reached only if the limit was hit after the button's own check passed.
                    Toast.makeText(
                        activity,
                        activity.getText(R.string.too_many_pictures),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } else {
                // A denied permission just reports it; no retry or settings redirect is made.
                Toast.makeText(
                    activity,
                    activity.getText(R.string.message_dialog_permissions),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    //Estados
    if (showImageOptionsDialog) {
        // Built only while the flag is set, so the dialog leaves the composition as soon as either
        // button clears it.
        val dialogState = DialogState.TwoOptionsDialogState(
            dialogTitle = stringResource(id = R.string.photo_add),
            content = {
                RadioGroup(
                    modifier = Modifier.padding(horizontal = 15.dp),
                    options = listOf(CAMERA, GALLERY),
                    labels = listOf(
                        stringResource(id = R.string.title_open_photo),
                        stringResource(id = R.string.title_access_gallery)
                    ),
                    selected = dialogSelectedOption
                ) { selectedOption -> dialogSelectedOption = selectedOption }
            },
            primaryButtonText = stringResource(id = R.string.button_accept_confirmation),
            onClickPrimary = {
                showImageOptionsDialog = false
                try {
                    // The dialog is already hidden before this runs, so a launch that throws is
                    // caught and reported with a short message.
                    when (dialogSelectedOption) {
                        // The camera is never opened directly; every photo goes through the
                        // permission request first, which returns at once if the permission is
                        // already granted.
                        CAMERA -> permissionController.launch(Manifest.permission.CAMERA)
                        else -> {
                            //Seleccionar multiples imagenes al momento
                            pickMedia.launch(
                                PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                            )
                        }
                    }
                } catch (_: Exception) {
                    Toast.makeText(
                        activity,
                        activity.getText(R.string.error_saving_picture),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            },
            secondaryButtonText = stringResource(id = R.string.cancel),
            onClickSecondary = {
                showImageOptionsDialog = false
            }
        )
        // The radio selection lives outside this block, so the last choice is kept between
        // openings of the dialog.
        TwoOptionsDialog(dialogState)
    }
    //Diseño inicial
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        //Carrucel de imagenes en miniatura
        LazyRow {
            // Thumbnails are keyed by id, so ids must be unique within state.images or the lazy
            // list will throw on duplicate keys.
            items(state.images, key = { it.id }) { image ->
                CarrouselImage(
                    path = image.path,
                    onClickImage = { onClickImage(image) }
                )
                // The gap is added after every item, including the last.
                Gap(width = 10)
            }
        }
        //Boton para añadir imagenes
        Gap(15)
        // Without braces this if governs only the Button; the Gap above is always shown.
        if (!hideAddButton)
            Button(
                onClick = {
                    //Si el usuario ha llegado a la cantidad máxima de imagenes se informa esto por pantalla
                    if (Properties.ImagesProperties.imageCount < maxPictures) {
                        // This only opens the dialog; the actual limit is enforced again in the
                        // permission and picker callbacks.
                        showImageOptionsDialog = true
                    } else {
                        Toast.makeText(
                            activity,
                            activity.getText(R.string.too_many_pictures),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        if (state.images.isNotEmpty()) {
                            // Yellow signals that at least one image exists; the same choice is
                            // repeated for the container colour so both layers match.
                            colorResource(id = R.color.colorYellow)
                        } else {
                            colorResource(id = R.color.colorBackgroundFilters)
                        }
                    ),
                shape = RoundedCornerShape(0),
                colors = ButtonDefaults
                    .buttonColors(
                        containerColor = if (state.images.isNotEmpty()) {
                            colorResource(id = R.color.colorYellow)
                        } else {
                            colorResource(id = R.color.colorBackgroundFilters)
                        }
                    ),
                border = BorderStroke(0.dp, Color.Transparent),
            ) {
                // The icon and text tint follow the same non-empty test, black on yellow and white
                // otherwise.
                Icon(
                    painter = painterResource(id = R.drawable.ic_menu_camera),
                    contentDescription = "Leading button icon",
                    tint = if (state.images.isNotEmpty()) Color.Black else Color.White
                )
                Gap(width = 5)
                Text(
                    stringResource(id = R.string.photo_add),
                    color = if (state.images.isNotEmpty()) Color.Black else Color.White,
                    fontSize = 17.sp
                )
            }
    }
}

/**
 * These values are both the radio option ids and the keys the dialog's when compares; any value
 * other than CAMERA falls through to the gallery picker.
 */
const val CAMERA = "CAMERA"
const val GALLERY = "GALLERY"
