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
    // This uses remember, not rememberSaveable, so the dialog's open state is lost on
    // configuration change.
    var showDeleteImageDialog by remember {
        mutableStateOf(false)
    }

    if (showDeleteImageDialog) {
        // On confirm, the dialog is hidden and the delete job is started without waiting, then the
        // viewer closes at once.
        TwoOptionsDialog(
            twoOptionsDialogState = DialogState.TwoOptionsDialogState(
                title = stringResource(R.string.title_dialog_confirmation),
                message = {},
                confirmButtonText = stringResource(R.string.button_accept_confirmation),
                confirmAction = {
                    showDeleteImageDialog = false
                    viewModel.deleteImage(image)
                    onClickClose()
                },
                cancelButtonText = stringResource(R.string.cancel),
                cancelAction = {
                    showDeleteImageDialog = false
                }
            )
        )
    }

    // The delete button appears only for ImagesViewModel; any other view model gets a viewer with
    // no delete.
    ImageViewer(
        selectedImage = image.path,
        onClickClose = onClickClose,
        showDeleteButton = viewModel is ImagesViewModel,
        onDeleteImage = {
            showDeleteImageDialog = true
        },
    )
}
