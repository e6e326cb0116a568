/*
 * Reacts to the image source dialog by starting either a gallery pick or a camera permission
 * request through the fragment, then closing the dialog. The keyboard is hidden first so it
 * doesn't cover what opens next.
 */
package com.privelix.barcelo.transfers.registry

import android.Manifest
import android.content.Context
import android.content.DialogInterface

import com.google.android.material.snackbar.Snackbar
import com.tortaro.barcelo.losses.utils.Utils
import com.tortaro.barcelo.util.DialogClickListenerImage
import com.tortaro.barcelo.util.ImageOption
import com.privelix.barcelo.transfers.R

class TransferRegistryImageDialogListener(
    private val context: Context,
    private val fragment: TransferRegistryFragment
    ) : DialogClickListenerImage {

    override fun clickContinueButton(dialog: DialogInterface, option: ImageOption) {
        Utils.showKeyboard(context, fragment.binding.root, false)
        when (option) {
            ImageOption.GALLERY -> {
                // This flag is set only on the gallery path, and the camera path leaves it
                // unchanged.
                fragment.goingToTakePicture = true
                fragment.pickImageFromGallery()
            }
            ImageOption.TAKE -> {
                // A launch failure shows a short snackbar instead of escaping the click handler,
                // and the dialog still closes afterwards.
                try {
                    fragment.cameraLauncher.launch(Manifest.permission.CAMERA)

                } catch(e: Exception) {
                    Snackbar.make(
                        fragment.binding.root,
                        fragment.getString(R.string.error_opening_camera), Snackbar.LENGTH_SHORT
                    ).show()
                }
            }
        }

        dialog.dismiss()
    }

    override fun clickCancelButton(dialog: DialogInterface) {
        dialog.dismiss()
    }


}
