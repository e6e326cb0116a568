/*
 * Shows one image full screen with a close action. Only for an ImagesViewModel does it add an end
 * button that opens a delete confirmation. Accepting hides the dialog, asks the view model to
 * delete the image, then closes the screen without waiting for the returned job.
 */
package com.tortaro.barcelo.feature_images.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import com.tortaro.barcelo.components.ImageViewer
import com.tortaro.barcelo.compose_components.compose_dialogs.TwoOptionsDialog
import com.tortaro.barcelo.core.R
import com.tortaro.barcelo.feature_images.domain.model.Image
import com.tortaro.barcelo.util.DialogState

@Composable
fun ImageScreen(
    image: Image,
    viewModel: BaseImagesViewModel,
    onClickClose: () -> Unit,
) {
    // Kept across recompositions but not after the screen leaves composition, so the dialog starts
    // hidden each time the screen opens.
    var showDeleteImageDialog by remember {
        mutableStateOf(false)
    }

    if (showDeleteImageDialog) {
        TwoOptionsDialog(
            dialogState = DialogState.TwoOptionsDialogState(
                dialogTitle = stringResource(R.string.title_dialog_confirmation),
                content = {},
                primaryButtonText = stringResource(R.string.button_accept_confirmation),
                onClickPrimary = {
                    showDeleteImageDialog = false
                    viewModel.deleteImage(image)
                    onClickClose()
                },
                secondaryButtonText = stringResource(R.string.cancel),
                onClickSecondary = {
                    showDeleteImageDialog = false
                }
            )
        )
    }

    ImageViewer(
        image = image.path,
        onClickClose = onClickClose,
        showEndButton = viewModel is ImagesViewModel,
        onClickEnd = {
            showDeleteImageDialog = true
        },
    )
}
