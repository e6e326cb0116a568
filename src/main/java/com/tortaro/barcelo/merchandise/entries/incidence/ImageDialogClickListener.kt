/*
 * Routes the image-source dialog's buttons to the incidence fragment: continue opens the gallery
 * picker or the camera, depending on the chosen option.
 */
package com.tortaro.barcelo.merchandise.entries.incidence

import android.content.DialogInterface

import com.tortaro.barcelo.util.DialogClickListenerImage
import com.tortaro.barcelo.util.ImageOption

class ImageDialogClickListener(private val fragment: IncidenceFragment) : DialogClickListenerImage {
    override fun clickContinueButton(dialog: DialogInterface, option: ImageOption) {
        when(option){
            ImageOption.GALLERY -> fragment.pickImageFromGallery()
            ImageOption.TAKE -> fragment.cameraLauncher()
        }
        // The dialog is dismissed after the launch call, whichever option ran.
        dialog.dismiss()
    }

    override fun clickCancelButton(dialog: DialogInterface) {
        dialog.dismiss()
    }
}
